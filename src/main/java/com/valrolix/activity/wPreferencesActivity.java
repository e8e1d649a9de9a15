/*
 * Widget configuration screen. It reads the widget id from the launching intent and sets a
 * cancelled result up front. When the user picks a sign, it stores the sign id, switches the
 * result to OK, broadcasts an update for that one widget and closes. Without a valid id, picking a
 * sign only stores the value and closes.
 */
package com.valrolix.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.valrolix.R;

/**
 * Panel with widget's preferences.
 * shown while creating new widget and when
 * chnging preferences by menu-item.
 */
public class wPreferencesActivity extends PreferenceActivity{
    private SharedPreferences ignioPrfs;
    private SharedPreferences.Editor editor;
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries the widget id extra.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get sended Intent with extras and set result
        Intent launchIntent = getIntent();
        Bundle extras = launchIntent.getExtras();
        if (extras!=null)   {
           appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
           Intent cancelResultValue = new Intent();
           //prepare and set result (cancel)
           cancelResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
           // The cancelled result is set first, so leaving the screen without choosing a sign
           // reports cancellation for this widget id to the widget host.
           setResult(RESULT_CANCELED, cancelResultValue);
        }
        else {
            // finish() does not return from onCreate, so the preference screen below is still
            // built and its listener still attached.
            finish ();
        }
        addPreferencesFromResource(R.xml.wpreferences);
        // preferences section initializing
        ignioPrfs = getSharedPreferences("ignioPreferences",MODE_PRIVATE);
        editor = ignioPrfs.edit();

        ListPreference signPref = (ListPreference)findPreference("signPrf");
        signPref.setOnPreferenceChangeListener( new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference , Object newValue) {
                editor.putInt("signId",Integer.parseInt(newValue.toString()));
                editor.commit();
                // Runs after commit() so the update broadcast sent by saveWPref sees the new sign.
                saveWPref();
                return true;
            }
        });
    }

    public void saveWPref () {
            // Without a valid widget id, no OK result or update broadcast is sent, and the screen
            // just closes.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // prepare and set result
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                setResult(RESULT_OK, resultValue);
                // prepare update Intent
                Intent widgetUpdate = new Intent();
                widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
                // The update action with a one-element id array asks the widget provider to redraw
                // only this widget.
                sendBroadcast(widgetUpdate);
            }
            finish();
    }

    @Override
    protected void onPause() {
        super .onPause();
    }
}
