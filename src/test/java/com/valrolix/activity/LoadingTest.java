/*
 * Drives mainActivity through its download paths against the started feed: the update menu item
 * and its cancellation, feed and connection errors, the context-menu time machine and sign choice,
 * page swipes and the luck-mark toast. Each test gets a fresh activity and waits for the progress
 * dialog to close, so the background download has ended before the screen is checked. One test
 * drives hResolver directly on a local file.
 */
package com.valrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valrolix.HoroscopeTestBase;
import com.valrolix.R;
import com.valrolix.core.hDate;
import com.valrolix.core.hResolver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Update, time machine, sign change, swipes and luck help. */
public class LoadingTest extends HoroscopeTestBase {
    private mainActivity main;

    @Before
    public void launch() {
        // JUnit runs the base class's @Before first, so the feed is up before the activity is
        // built.
        main = Robolectric.buildActivity(mainActivity.class).setup().get();
    }

    /**
     * Selects a context-menu item, then waits until the progress dialog it opened has closed.
     */
    private void pick(int contextItem) {
        main.onContextItemSelected(new RoboMenuItem(contextItem));
        awaitTask();
    }

    @Test
    public void updateLoadsTodaysDailyHoroscope() {
        shadowOf(main).clickMenuItem(R.id.m_update);
        // The dialog is up right after the click, so the download did not finish synchronously.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitTask();

        String today = hDate.disparseDate(1001);
        assertEquals(today, text(main, R.id.caption));
        int[] texts = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6, R.id.h7, R.id.h8};
        for (int id : texts) assertTrue(text(main, id).startsWith("Овен, " + today));
        int[] marks = {R.id.txl1, R.id.txl2, R.id.txl3, R.id.txl4, R.id.txl5,
                R.id.txl6, R.id.txl7, R.id.txl8, R.id.txl9, R.id.txl10};
        // Each of the ten luck marks is exactly one of plus, degree sign or minus.
        for (int id : marks) assertTrue(text(main, id).matches("[+°-]"));
        assertEquals("(1/8) Общий", text(main, R.id.info));
    }

    @Test
    public void cancellingTheProgressDialogCancelsTheDownload() {
        String hint = text(main, R.id.h1);
        PausedExecutorService download = new PausedExecutorService();
        // Background work now queues on the paused executor, so the cancel below lands before the
        // download runs; runAll then lets it end so that awaitTask can return.
        ShadowPausedAsyncTask.overrideExecutor(download); // the download is still running
        shadowOf(main).clickMenuItem(R.id.m_update);
        ShadowDialog.getLatestDialog().cancel();
        download.runAll();
        awaitTask();

        assertEquals(app.getString(R.string.d_cancel), ShadowToast.getTextOfLatestToast());
        // The cancelled result is not shown: the start-up hint stays and loaded remains false.
        assertEquals(hint, text(main, R.id.h1));
        assertFalse(main.loaded);
    }

    @Test
    public void feedErrorAndOfflineAreReported() {
        main.curSign = 12; // the feed knows signs 0..11 only
        shadowOf(main).clickMenuItem(R.id.m_update);
        awaitTask();
        assertEquals(app.getString(R.string.e_cantload), ShadowToast.getTextOfLatestToast());
        assertFalse(main.loaded);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, the menu click is reported as unhandled and the no-connection
        // toast is shown.
        assertFalse(shadowOf(main).clickMenuItem(R.id.m_update));
        assertEquals(app.getString(R.string.e_noconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataAfterTheLuckBlockIsRead() throws Exception {
        Path feed = Files.createTempFile("feed", ".xml");
        Files.write(feed, "<root><common>Общий.</common><luck><person>+</person></luck><love>Любовь.</love></root>"
                .getBytes(StandardCharsets.UTF_8));
        hResolver resolver = new hResolver();
        assertTrue(resolver.getHoroscopes(feed.toUri().toString()));
        // Index 1 holds the text that follows the luck element, so parsing continues past that
        // block.
        assertEquals("Любовь.", resolver.hGetDailyArray()[1]);
    }

    @Test
    public void timeMachineLoadsOtherDaysWeeksAndTheMonth() {
        pick(R.id.optDate3);
        assertEquals(hDate.disparseDate(1002), text(main, R.id.caption));
        assertTrue(text(main, R.id.h1).contains(hDate.disparseDate(1002)));

        pick(R.id.optNextWeek);
        assertTrue(text(main, R.id.caption).matches("\\d\\d\\.\\d\\d - \\d\\d\\.\\d\\d"));
        assertTrue(text(main, R.id.h1).contains(hDate.encodeWeek(hDate.TM_FUTURE) + "-я неделя"));
        // Weekly pages hide the luck marks.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txl1).getVisibility());
        assertEquals(112, main.period);

        pick(R.id.optMonth);
        assertEquals(hDate.getMonthString(Integer.parseInt(hDate.encodeMonth())), text(main, R.id.caption));
        assertEquals(113, main.period);
        assertEquals("(1/5) Общий", text(main, R.id.info));

        pick(R.id.optDate1);
        assertEquals(hDate.disparseDate(1000), text(main, R.id.caption));
        // The dated view shows the marks again after the week and month views.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txl1).getVisibility());
        // Both side areas end with colour 0, which is fully transparent.
        for (int area : new int[] {R.id.leftArea, R.id.rightArea})
            assertEquals(0, ((ColorDrawable) main.findViewById(area).getBackground()).getColor());
    }

    @Test
    public void changingTheSignLoadsItsHoroscope() {
        pick(R.id.optSign5);

        // The menu item and drawable numbers start at 1 and curSign starts at 0, so optSign5 gives
        // curSign 4 and icon s5.
        assertEquals(4, main.curSign);
        assertTrue(text(main, R.id.h1).startsWith("Лев, "));
        ImageView icon = main.findViewById(R.id.icHoro);
        assertEquals(R.drawable.s5, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void swipesTurnPagesWithTheirCaptions() {
        pick(R.id.optDate2);
        fling(main, true);
        assertEquals("(2/8) Любовный", text(main, R.id.info));
        fling(main, false);
        // Two rightward flings from page 2 stay on page 1, so paging stops at the first page
        // instead of wrapping.
        fling(main, false);
        assertEquals("(1/8) Общий", text(main, R.id.info));

        pick(R.id.optMonth);
        // Six leftward flings from page 1 of 5 end on page 5, not on page 2 as wrapping would
        // give, so paging stops at the last page.
        for (int i = 0; i < 6; i++) fling(main, true);
        assertEquals("(5/5) Карьерный", text(main, R.id.info));
    }

    @Test
    public void tappingALuckMarkExplainsIt() {
        pick(R.id.optDate2);
        String mark = text(main, R.id.txl3);
        main.findViewById(R.id.txl3).performClick();

        // The expected name and icon follow the mark read above: plus gives the positive ones,
        // minus the negative ones, and anything else, such as the degree sign, the neutral ones.
        String name = mark.equals("+") ? app.getString(R.string.l_positive)
                : mark.equals("-") ? app.getString(R.string.l_negative) : app.getString(R.string.l_neutral);
        int icon = mark.equals("+") ? R.drawable.plus : mark.equals("-") ? R.drawable.minus : R.drawable.neutral;
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(app.getString(R.string.ct_travel) + ": " + name, ShadowToast.getTextOfLatestToast());
        // The toast view is the platform text-toast LinearLayout that ShadowTextToast supplies;
        // its first child is the icon.
        ImageView shown = (ImageView) ((LinearLayout) toast.getView()).getChildAt(0);
        assertEquals(icon, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }
}
