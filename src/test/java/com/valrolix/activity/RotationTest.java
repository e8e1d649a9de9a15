/*
 * Checks that orientation changes and recreation keep mainActivity's state, and checks the hidden
 * tap sequence that removes the ad view. turn switches Robolectric's resource qualifiers and then
 * reports the new configuration through the controller. The loaded texts, marks and caption must
 * survive the change. Another test recreates the activity while its download is held on a paused
 * executor and expects the result on the new instance.
 */
package com.valrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.valrolix.HoroscopeTestBase;
import com.valrolix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The hidden ad switch, and rotation. */
public class RotationTest extends HoroscopeTestBase {

    private static void turn(ActivityController<mainActivity> controller, String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        // The configuration is copied from the resources after setQualifiers, so it carries the
        // new orientation.
        controller.configurationChange(new Configuration(controller.get().getResources().getConfiguration()));
    }

    @Test
    public void turningKeepsTextsMarksAndCaption() {
        ActivityController<mainActivity> controller = Robolectric.buildActivity(mainActivity.class).setup();
        mainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.m_update);
        awaitTask();
        String horoscope = text(main, R.id.h3);
        String mark = text(main, R.id.txl9);
        String caption = text(main, R.id.caption);

        // The checks below read the same main object, so they rely on the change being handled in
        // place rather than by recreating the activity.
        turn(controller, "+land");
        BitmapDrawable background = (BitmapDrawable) main.findViewById(R.id.mainlayout).getBackground();
        // The landscape background bitmap is wider than it is tall.
        assertTrue(background.getBitmap().getWidth() > background.getBitmap().getHeight());
        assertEquals(horoscope, text(main, R.id.h3));
        assertEquals(mark, text(main, R.id.txl9));
        assertEquals(caption, text(main, R.id.caption));

        main.onContextItemSelected(new RoboMenuItem(R.id.optWeek));
        awaitTask();
        String week = text(main, R.id.caption);
        turn(controller, "+port");
        assertEquals(week, text(main, R.id.caption));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txl1).getVisibility());
    }

    @Test
    public void aRunningDownloadReachesTheRecreatedScreen() {
        ActivityController<mainActivity> controller = Robolectric.buildActivity(mainActivity.class).setup();
        PausedExecutorService download = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(download);
        shadowOf(controller.get()).clickMenuItem(R.id.m_update);
        // Recreation happens while the download is still queued, so the task started by the old
        // instance has to report to the new one.
        controller.recreate();
        mainActivity fresh = controller.get();
        download.runAll();
        awaitTask();

        assertTrue(fresh.loaded);
        assertTrue(text(fresh, R.id.h1).startsWith("Овен, "));
    }

    @Test
    public void threeFinanceTapsThenTheSignIconHideTheAd() {
        mainActivity main = Robolectric.buildActivity(mainActivity.class).setup().get();
        View finance = main.findViewById(R.id.txl2);
        View ad = main.findViewById(R.id.adView);
        // Four finance taps before the icon leave the ad shown; three taps, in the next round,
        // hide it.
        for (int i = 0; i < 4; i++) finance.performClick();
        main.findViewById(R.id.icHoro).performClick();
        assertEquals(View.VISIBLE, ad.getVisibility());

        for (int i = 0; i < 3; i++) finance.performClick();
        main.findViewById(R.id.icHoro).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals("Реклама отключена!!!", ShadowToast.getTextOfLatestToast());
    }
}
