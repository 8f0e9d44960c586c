/*
 * Walks the start sequence with real activities: GuideActivity, then LauncherActivity with its
 * policy and permission dialogs, then MainActivity. Each next screen is built from the intent the
 * previous one started, through startNext. Both ad switches in Constants are turned off before
 * each test, because they are static and the launcher's callbacks change them. The IS_FIRST_START
 * flag in SharedPreUtils decides whether the launcher shows its dialogs.
 */
package com.mivinex.qv;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivinex.qv.ad.activity.LauncherActivity;
import com.mivinex.qv.ad.activity.UserAgreementActivity;
import com.mivinex.qv.ad.util.Constants;
import com.mivinex.qv.ad.util.SharedPreUtils;
import com.mivinex.qv.ui.activity.GuideActivity;
import com.mivinex.qv.ui.activity.MainActivity;
import com.mivinex.qv.ui.activity.WebActivity;
import com.mivinex.qv.ui.event.GuideEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mivinex.qv.Screens.idle;
import static com.mivinex.qv.Screens.startNext;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: guide pages, the policy and permission dialogs, the ad switches and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void setUp() {
        // Both switches are static and the last test changes them, so every test starts with both
        // off.
        Constants.AD_JRTT_OFF = true;
        Constants.AD_Tencent_OFF = true;
    }

    @Test
    public void firstStartGoesThroughGuideAndDialogsToMain() {
        GuideActivity guide = Screens.start(GuideActivity.class, null);
        EventBus.getDefault().post(new GuideEvent());
        // Two GuideEvent posts are expected to bring up the page whose type argument is 2, the one
        // holding iv_start.
        EventBus.getDefault().post(new GuideEvent());
        idle();
        View start = null;
        // If no page has type 2, start stays null and the visibility check below fails.
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("type") == 2) {
                start = page.getView().findViewById(R.id.iv_start);
            }
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(guide.isFinishing());

        LauncherActivity launcher = startNext(guide, LauncherActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.tv_user_agreement).performClick();
        // The policy's two links open the user agreement screen and WebActivity with flg 1, the
        // privacy text.
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        policy.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("flg", 0));
        policy.findViewById(R.id.btn_sure).performClick();
        // Accepting the policy stores IS_FIRST_START as true, the value that
        // laterStartShowsNoDialog sets up to skip the dialogs.
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));

        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        permission.findViewById(R.id.btn_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[1]);
        // One permission is granted and one denied, yet the launcher still finishes and opens the
        // main screen.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(launcher.isFinishing());
        MainActivity main = startNext(launcher, MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_wifi).getVisibility());
    }

    @Test
    public void laterStartShowsNoDialog() {
        // Set before the launcher starts, so it goes straight on without any dialog.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        LauncherActivity launcher = Screens.start(LauncherActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        // Runs the start of MainActivity that the launcher posted, after which it is finishing.
        idle();
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPolicyKeepsLauncherAndStoresNothing() {
        LauncherActivity launcher = Screens.start(LauncherActivity.class, null);
        Dialog policy = ShadowDialog.getLatestDialog();
        // Refusing the policy dismisses the dialog but leaves the launcher open and starts
        // nothing.
        policy.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(policy.isShowing());
        assertFalse(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
    }

    @Test
    public void onlyOneSetsASwitchAndAFailureKeepsIt() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        LauncherActivity launcher = Screens.start(LauncherActivity.class, null);
        // Only a value of 1 turns a switch on: 2 and 0 turn it off, and a failure leaves the
        // current value in place.
        launcher.onOffSuccess(2);
        assertFalse(Constants.AD_JRTT_OFF);
        launcher.onOffFail(500, "error");
        assertFalse(Constants.AD_JRTT_OFF);
        launcher.onOffSuccess(1);
        assertTrue(Constants.AD_JRTT_OFF);
        launcher.onTencentOffSuccess(0);
        assertFalse(Constants.AD_Tencent_OFF);
        launcher.onTencentOffFail(500, "error");
        assertFalse(Constants.AD_Tencent_OFF);
        launcher.onTencentOffSuccess(1);
        assertTrue(Constants.AD_Tencent_OFF);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }
}
