/*
 * Checks what mainActivity shows right after creation, with the preferences written before the
 * activity is built. With a saved sign, the screen shows that sign's icon, today's caption and
 * placeholder texts. Updating at start while offline shows the no-connection toast, and updating
 * at start while online loads at once.
 */
package com.valrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.valrolix.HoroscopeTestBase;
import com.valrolix.R;
import com.valrolix.core.hDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start of the main screen. */
public class MainScreenTest extends HoroscopeTestBase {

    @Test
    public void startShowsSavedSignDateAndHints() {
        // commit writes synchronously, so the activity reads signId 5 during creation; it shows as
        // icon s6, one above the stored number.
        prefs().edit().putInt("signId", 5).commit();
        mainActivity main = Robolectric.buildActivity(mainActivity.class).setup().get();

        ImageView icon = main.findViewById(R.id.icHoro);
        assertEquals(R.drawable.s6, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(hDate.curDate(), text(main, R.id.caption));
        assertTrue(text(main, R.id.h1).startsWith("Для получение гороскопа выберите меню 'Обновить'"));
        assertEquals("?", text(main, R.id.txl10));
        assertEquals(5, main.curSign);
        main.findViewById(R.id.info).performClick();
        assertNull(shadowOf(app).getLatestPopupWindow()); // nothing to share before a horoscope has loaded
    }

    @Test
    public void startOfflineSaysNoConnection() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline is set before this, so the start-up update meets no network.
        prefs().edit().putBoolean("updOnLoad", true).commit();
        Robolectric.buildActivity(mainActivity.class).setup();

        assertEquals(app.getString(R.string.e_noconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateOnStartLoadsTodayAtOnce() {
        prefs().edit().putInt("signId", 2).putBoolean("updOnLoad", true).commit();
        mainActivity main = Robolectric.buildActivity(mainActivity.class).setup().get();
        // With updOnLoad on, creation itself starts the download, so the test only has to wait.
        awaitTask();

        assertTrue(main.loaded);
        assertTrue(text(main, R.id.h1).startsWith("Близнецы, "));
        assertEquals(hDate.disparseDate(1001), text(main, R.id.caption));
    }
}
