/*
 * Drives the cleaner tab of MainActivity under Robolectric, reaching its fragment through its
 * views or, once, by swapping its private packageList through reflection. The scan runs on its own
 * thread and the clean runs on real timers, so waitFor sleeps in real time while it advances the
 * paused main looper. idleFor then moves the looper past the fixed steps that follow. Permission
 * answers go straight into onRequestPermissionsResult after the permission is granted on the
 * shadow application. Each test ends with Screens.closeAll, which closes every screen it started.
 */
package com.mivinex.qv;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivinex.qv.ui.activity.MainActivity;
import com.mivinex.qv.ui.entity.Package;
import com.mivinex.qv.ui.fragement.CleanFragment;
import com.qw.soul.permission.InitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import static com.mivinex.qv.Screens.idle;
import static com.mivinex.qv.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cleaner tab: score, permission, scan of external storage and the clean.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    /**
     * Built fresh in setUp for each test and closed in tearDown through Screens.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Android creates the manifest's providers with the application; Robolectric does not.
        Robolectric.setupContentProvider(InitProvider.class);
        // Screens records the controller so tearDown can close it. Child 2 of layout_tabs is the
        // cleaner tab, the one that shows btn_cleanAll.
        main = Screens.start(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.layout_tabs)).getChildAt(2).performClick();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void scanFindsApkFilesAndCleanDeletesThem() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Two .apk files, one in a subfolder and one at the root, plus a .txt file. The .txt file
        // shows that only apk files are picked up and deleted.
        File first = write(new File(root, "Download/first.apk"), 1000);
        File second = write(new File(root, "second.apk"), 2500);
        File other = write(new File(root, "Download/notes.txt"), 4000);

        main.findViewById(R.id.btn_cleanAll).performClick();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // Right after the grant, the button shows the checking label before the scan thread has
        // reported anything.
        assertEquals("正在检测中", text(R.id.btn_cleanAll));
        // Only the two apk files count: 1000 + 2500 = 3500 bytes, and 3500 / 1024 = 3.418, which
        // the size text shows with two decimals as 3.42KB. The 4000-byte txt file would change
        // this total if it were counted.
        waitFor(R.id.tv_apk, "3.42KB");
        // The steps add up to 21000 ms of looper time, after which the uninstall row and the
        // optimise label are expected.
        idleFor(1000 + 5000 + 1000 + 7000 + 1000 + 5000 + 1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_uninstall).getVisibility());
        assertEquals("立即优化", text(R.id.btn_cleanAll));

        // The same button now starts the clean. The files are checked right after the click, so
        // the deletion has to happen within the click itself.
        main.findViewById(R.id.btn_cleanAll).performClick();
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(other.exists());
        assertEquals("优化中请稍后", text(R.id.tv_hit));
        waitFor(R.id.tv_hit, "清理完成，手机很健康");
        int score = Integer.parseInt(text(R.id.tv_progress));
        // After the clean, the score has to land between 92 and 95, inclusive at both ends.
        assertTrue(score >= 92 && score <= 95);
        assertEquals("立即检测", text(R.id.btn_cleanAll));
        // The latest dialog is the one shown at the end of the clean. Pressing its sure button has
        // to dismiss it.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btn_sure).performClick();
        assertFalse(offer.isShowing());
    }

    @Test
    public void leavingDuringTheScanEndsItWithoutACrash() throws Exception {
        write(new File(Environment.getExternalStorageDirectory(), "first.apk"), 1000);
        // found opens when the scan thread reaches its first add, and left holds that thread until
        // the screens are closed. The one-element arrays let the anonymous list write values that
        // the test reads afterwards.
        CountDownLatch found = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        Thread[] scan = new Thread[1];
        Throwable[] crash = new Throwable[1];
        // The scan thread waits at its first find until the screen is gone.
        Field list = CleanFragment.class.getDeclaredField("packageList");
        list.setAccessible(true);
        // Index 2 of the fragment list is taken to be the cleaner fragment, matching the tab
        // index.
        list.set(main.getSupportFragmentManager().getFragments().get(2), new ArrayList<Package>() {
            @Override
            public boolean add(Package apk) {
                scan[0] = Thread.currentThread();
                // The handler is installed on the scan thread itself, so any exception it throws
                // after its release is stored in crash[0] instead of failing somewhere else.
                scan[0].setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
                found.countDown();
                try {
                    left.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return super.add(apk);
            }
        });

        main.findViewById(R.id.btn_cleanAll).performClick();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // Order matters: the screens are closed while the scan is parked inside add, and only then
        // is the scan released. This makes it resume against a closed screen.
        found.await();
        Screens.closeAll();
        left.countDown();
        // join waits until the scan thread has finished, so the null check below sees its final
        // outcome.
        scan[0].join();
        assertNull(crash[0]);
    }

    @Test
    public void refusedPermissionShowsTheSettingsDialog() {
        main.findViewById(R.id.btn_cleanAll).performClick();
        answerPermission(PackageManager.PERMISSION_DENIED);
        // With the permission denied, the latest dialog must be the settings prompt, and the
        // button keeps its idle label.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals("获取存储权限失败，将导致部分功能无法正常使用，需要到设置页面手动授权",
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        assertEquals("立即检测", text(R.id.btn_cleanAll));
    }

    @Test
    public void hintFollowsTheScoreBand() {
        String[] hints = {main.getString(R.string.cation_more), main.getString(R.string.danger),
                main.getString(R.string.caton), main.getString(R.string.safe)};
        Set<Integer> seen = new HashSet<>();
        // The score is random for each new fragment, so up to 300 fragments are created until all
        // four bands have appeared. Bands: below 60, 60 to 69, 70 to 85, above 85. For example, a
        // score of 85 expects the caton hint and 86 expects safe.
        for (int i = 0; i < 300 && seen.size() < 4; i++) {
            Fragment fragment = new CleanFragment();
            // commitNow builds the view synchronously, so the score text can be read on the next
            // line.
            main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
            int score = Integer.parseInt(((TextView) fragment.getView().findViewById(R.id.tv_progress)).getText().toString());
            int band = score < 60 ? 0 : score < 70 ? 1 : score <= 85 ? 2 : 3;
            assertTrue(score >= 40 && score <= 95);
            assertEquals(hints[band], ((TextView) fragment.getView().findViewById(R.id.tv_hit)).getText().toString());
            seen.add(band);
            // Each fragment is removed before the next one is added, so views from earlier
            // fragments do not pile up in fl_content.
            main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        assertEquals(4, seen.size());
    }

    private void answerPermission(int result) {
        // Checks that the last request asked for WRITE_EXTERNAL_STORAGE before answering it.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded on the application first, so a permission check made during
            // the callback already sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        // Runs the work that the callback posted to the main looper.
        idle();
    }

    /**
     * Waits for the scan thread or the clean timer, which run in real time.
     */
    private void waitFor(int id, String expected) throws InterruptedException {
        // Up to 600 rounds, each with 50 ms of real sleep and 100 ms of looper time: about 30 s of
        // real time and 60 s of looper time before the assert below fails.
        for (int i = 0; i < 600 && !expected.equals(text(id)); i++) {
            Thread.sleep(50);
            idleFor(100);
        }
        assertEquals(expected, text(id));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static File write(File file, int size) throws IOException {
        // Creates any missing folders, then fills the file with size zero bytes. The file length
        // is exactly size.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
