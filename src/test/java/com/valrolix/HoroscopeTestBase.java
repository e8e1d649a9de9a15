package com.valrolix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import starsfeed.StarsFeed;

/** What the tests share: the feed replacement, the app's preferences, waiting, gestures. */
@RunWith(RobolectricTestRunner.class)
public abstract class HoroscopeTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startFeed() throws Exception {
        StarsFeed.start();
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("ignioPreferences", 0);
    }

    /** Runs the main looper until the condition holds; the downloads run on their own threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            SystemClock.sleep(10);
        }
    }

    /** Waits until the download that the progress dialog shows for has ended. */
    protected static void awaitTask() {
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A horizontal fling over the activity: leftwards shows the next page. */
    protected static void fling(Activity activity, boolean leftwards) {
        for (MotionEvent event : swipe(leftwards, 200)) activity.onTouchEvent(event);
    }

    /** The same fling over the view, dispatched from the window down as the screen does. */
    protected static void fling(View over, boolean leftwards) {
        int[] at = new int[2];
        over.getLocationInWindow(at);
        for (MotionEvent event : swipe(leftwards, at[1] + over.getHeight() / 2f)) over.getRootView().dispatchTouchEvent(event);
    }

    private static MotionEvent[] swipe(boolean leftwards, float y) {
        float from = leftwards ? 280 : 40;
        float to = leftwards ? 40 : 280;
        long t = SystemClock.uptimeMillis();
        return new MotionEvent[] {MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0)};
    }
}
