package com.mivinex.qv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts activities as the app does and closes them after each test, so that no screen stays
 * subscribed to the shared EventBus.
 */
public final class Screens {

    /**
     * This list is static and shared by every test in the JVM. closeAll empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, as the app does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Starts the activity that the given one opened last, checking its class.
     */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Consumes the intent, so a second call sees the next one. It throws a
        // NullPointerException if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Also runs what the main looper holds, such as ButterKnife's re-enabling of clicks, which is
     * shared by all tests.
     */
    public static void closeAll() {
        // Work posted while the screens are still open runs before they close.
        idle();
        // Closes in reverse order, so that screens opened from earlier ones go first.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
        started.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
