/*
 * Covers the settings screen and the about and feedback dialogs. The first test leaves
 * mainActivity stopped while preferencesActivity changes the sign and the start-up update through
 * their change listeners. It then restarts mainActivity and expects the new sign with the loaded
 * content cleared. The second test sends feedback to a temporary file named in a system property
 * and checks that the text arrives transliterated.
 */
package com.valrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ImageView;

import com.valrolix.HoroscopeTestBase;
import com.valrolix.R;
import com.valrolix.core.hDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Settings, about and feedback. */
public class SettingsTest extends HoroscopeTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void choose(Preference preference, Object value) {
        // Only the listener is called; the preference checks below rely on the listener doing the
        // storing itself.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    @Test
    public void settingsAreStoredAndAppliedOnReturn() {
        ActivityController<mainActivity> controller = Robolectric.buildActivity(mainActivity.class).setup();
        mainActivity main = controller.get();
        main.onContextItemSelected(new RoboMenuItem(R.id.optMonth));
        awaitTask();

        shadowOf(main).clickMenuItem(R.id.m_preferences);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(preferencesActivity.class.getName(), started.getComponent().getClassName());
        // The main screen is paused and stopped as if another activity covered it, so the later
        // restart is what picks up the new settings.
        controller.pause().stop();
        preferencesActivity settings = Robolectric.buildActivity(preferencesActivity.class, started).setup().get();
        choose(settings.findPreference("signPrf"), "7");
        choose(settings.findPreference("uploadPrf"), true);
        // The list value arrives as the string "7" but is stored as the int signId 7.
        assertEquals(7, prefs().getInt("signId", 0));
        assertTrue(prefs().getBoolean("updOnLoad", false));
        controller.restart().resume();

        assertEquals(7, main.curSign);
        // After the restart the period is 111, not the month value that was loaded before.
        assertEquals(111, main.period);
        ImageView icon = main.findViewById(R.id.icHoro);
        assertEquals(R.drawable.s8, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(hDate.curDate(), text(main, R.id.caption));
        // The horoscope texts are emptied and the marks reset to "?" after the change.
        assertEquals("", text(main, R.id.h2));
        assertEquals("?", text(main, R.id.txl4));
    }

    @Test
    public void feedbackReachesTheMailTransliterated() throws Exception {
        File mailbox = folder.newFile();
        // Set before the activity starts, so the feedback is written to this file.
        System.setProperty("starsfeed.mailbox", mailbox.getPath());
        mainActivity main = Robolectric.buildActivity(mainActivity.class).setup().get();

        shadowOf(main).clickMenuItem(R.id.m_about);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msg) != null);
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = feedback.findViewById(R.id.msg);
        field.setText("«Жёлтый ёж», привет!");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field being emptied is taken as the sign that sending has finished.
        await(() -> field.getText().length() == 0);

        // Cyrillic letters are transliterated, while the guillemets, comma and exclamation mark
        // pass unchanged, and a newline ends the text.
        assertEquals("«Zheltyi ezh», privet!\n", new String(Files.readAllBytes(mailbox.toPath()), StandardCharsets.UTF_8));
    }
}
