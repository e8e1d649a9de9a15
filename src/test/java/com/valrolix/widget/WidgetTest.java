/*
 * Robolectric tests of the home-screen widget: placing and configuring it, when an update
 * refetches texts, cycling types by tapping the icon, opening the read-more screen and refreshing
 * from the main screen. Each test places a widget through the shadow AppWidgetManager, changes the
 * preferences that prefs() returns, drives the widget with a broadcast, tap or activity, then
 * reads the views the host holds. The provider starts an update service that Robolectric records
 * but does not run, so every path that should redraw the widget ends in runUpdateService. Sign ids
 * count from 0 and icons from 1, so sign 3 is Рак with s4.
 */
package com.valrolix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolix.HoroscopeTestBase;
import com.valrolix.R;
import com.valrolix.activity.mainActivity;
import com.valrolix.activity.wPreferencesActivity;
import com.valrolix.activity.wReadmoreActivity;
import com.valrolix.core.hDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;

/** The home-screen widget. */
public class WidgetTest extends HoroscopeTestBase {
    /**
     * createWidget has the host call the provider's update, and getViewFor returns the views the
     * provider last applied to that id.
     */
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    /** Runs the update service that the provider started last. */
    private void runUpdateService() {
        // Idling first runs the broadcasts and posted work that call startService, so their
        // intents are recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        // Drains the whole queue and keeps only the newest intent, so starts left over from
        // earlier steps are not run later.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) started = next;
        assertNotNull(started);
        // Creates the service with that intent and calls onStartCommand once (flags 0, start id
        // 1).
        Robolectric.buildService(widgetProvider.UpdateService.class, started).create().startCommand(0, 1);
    }

    /** The host's periodic update of the widget. */
    private void periodicUpdate(int widget) {
        // Sends an explicit update for just this id, as the host's periodic refresh would.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, widgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widget}));
        runUpdateService();
    }

    /** A widget of the given sign, placed and updated. */
    private int placeWidget(int sign) {
        // commit writes synchronously, so the sign is stored before the provider reads it.
        prefs().edit().putInt("signId", sign).commit();
        int widget = host.createWidget(widgetProvider.class, R.layout.widget);
        runUpdateService();
        return widget;
    }

    /**
     * The id must name a TextView; any other view fails the cast.
     */
    private String shown(int widget, int id) {
        return ((TextView) host.getViewFor(widget).findViewById(id)).getText().toString();
    }

    private void tap(int widget, int id) {
        host.getViewFor(widget).findViewById(id).performClick();
        // Idling lets whatever the click queued on the main looper run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placingAWidgetConfiguresAndFillsIt() {
        int widget = host.createWidget(widgetProvider.class, R.layout.widget);
        // Clearing the start made by createWidget means runUpdateService at the end only passes if
        // configuring started a service itself.
        shadowOf(app).clearStartedServices();
        wPreferencesActivity configure = Robolectric.buildActivity(wPreferencesActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)).setup().get();
        // With no choice made yet the result is cancel, so leaving the screen early reports cancel
        // to the host.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());

        ListPreference sign = (ListPreference) configure.findPreference("signPrf");
        // "0" is the first sign, Овен, which the widget text shows below.
        assertTrue(sign.getOnPreferenceChangeListener().onPreferenceChange(sign, "0"));
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(widget, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(configure.isFinishing());
        runUpdateService();

        assertTrue(shown(widget, R.id.wtext).startsWith("Овен, "));
    }

    @Test
    public void updateFetchesOnlyWhenTheDateOrSignDiffers() {
        int widget = placeWidget(3);
        ImageView icon = host.getViewFor(widget).findViewById(R.id.wicon);
        assertEquals(R.drawable.s4, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Общий гороскоп", shown(widget, R.id.wrinfo));
        // The widget shows the stored text only up to its first full stop, plus "...".
        String full = prefs().getString("wHoro0", "");
        assertEquals(full.substring(0, full.indexOf('.')) + "...", shown(widget, R.id.wtext));
        assertEquals(hDate.getCurDate(), prefs().getString("wCurDate", ""));

        String kept = "Сохранённый текст. Он длиннее семидесяти восьми знаков, чтобы виджет мог его сократить.";
        prefs().edit().putString("wHoro0", kept).commit();
        // Date and sign still match the stored ones, so no fetch happens: the edited text shows,
        // cut after "Сохранённый текст".
        periodicUpdate(widget);
        assertEquals("Сохранённый текст...", shown(widget, R.id.wtext));

        // A stale date forces a fetch, whose text replaces the edited one.
        prefs().edit().putString("wCurDate", "01012000").commit();
        periodicUpdate(widget);
        assertTrue(shown(widget, R.id.wtext).startsWith("Рак, "));

        // The date is made stale again, so this update must fetch and can't.
        prefs().edit().putString("wCurDate", "01012000").commit();
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(InetAddress.getLoopbackAddress(), 1))); // the feed can't be reached
        try {
            periodicUpdate(widget);
        } finally {
            // Restored in finally so later tests reach the feed even if the update throws.
            ProxySelector.setDefault(direct);
        }
        assertTrue(shown(widget, R.id.wtext).startsWith("Рак, "));
        // After the failed fetch the old text stays and the stale date is kept, so the next update
        // will fetch again.
        assertEquals("01012000", prefs().getString("wCurDate", ""));
    }

    @Test
    public void tappingTheIconCyclesTheTypes() {
        int widget = placeWidget(3);
        host.setAlwaysRecreateViewsDuringUpdate(true); // the host builds a full update's views afresh
        tap(widget, R.id.wicon);
        assertEquals("Любовный гороскоп", shown(widget, R.id.wrinfo));
        assertTrue(shown(widget, R.id.wtext).contains(" в любви..."));
        ImageView icon = host.getViewFor(widget).findViewById(R.id.wicon);
        assertEquals(R.drawable.s4, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // With the stored type set to 7, one tap shows the general type, so the cycle wraps after
        // type 7.
        prefs().edit().putInt("wCurType", 7).commit();
        tap(widget, R.id.wicon);
        assertEquals("Общий гороскоп", shown(widget, R.id.wrinfo));
    }

    @Test
    public void readMoreShowsTheFullTextsFromTheCurrentType() {
        int widget = placeWidget(3);
        // The icon tap moves to the love type, which the read-more screen must open on.
        tap(widget, R.id.wicon);
        tap(widget, R.id.wrmore);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(wReadmoreActivity.class.getName(), started.getComponent().getClassName());
        // The text view opens the same screen as the read-more button.
        tap(widget, R.id.wtext);
        assertEquals(wReadmoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        wReadmoreActivity more = Robolectric.buildActivity(wReadmoreActivity.class, started).setup().get();
        assertEquals(prefs().getString("wHoro5", ""), ((TextView) more.findViewById(R.id.wh5)).getText().toString());
        assertEquals("Любовный гороскоп\n на " + hDate.curDate(), text(more, R.id.horoCaption));
        // A fling moves the caption on to the next type, health.
        fling(more.findViewById(R.id.wh1), true);
        assertEquals("Здоровья гороскоп \n на " + hDate.curDate(), text(more, R.id.horoCaption));

        // Back moves the task behind others and finishes, rather than returning to a previous
        // screen.
        more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(more).isTaskMovedToBack());
        assertTrue(more.isFinishing());
    }

    @Test
    public void leavingTheMainScreenRefreshesTheWidget() {
        int widget = placeWidget(3);
        host.setAlwaysRecreateViewsDuringUpdate(true);
        // The sign changes without any widget update, so only the pause below can redraw it.
        prefs().edit().putInt("signId", 5).commit();
        Robolectric.buildActivity(mainActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(widget, R.id.wtext).startsWith("Дева, "));
        ImageView icon = host.getViewFor(widget).findViewById(R.id.wicon);
        assertEquals(R.drawable.s6, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The type cycle still starts from general, so one tap gives love.
        tap(widget, R.id.wicon);
        assertEquals("Любовный гороскоп", shown(widget, R.id.wrinfo));
    }
}
