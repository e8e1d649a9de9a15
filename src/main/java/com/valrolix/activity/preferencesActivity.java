/*
 * Shows the app's preference screen and copies two of its settings into the private
 * "ignioPreferences" store. Each change listener writes the new value under its own key through
 * one shared editor and commits it at once.
 */
package com.valrolix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.valrolix.R;

public class preferencesActivity extends PreferenceActivity{
    private SharedPreferences ignioPrfs;
    private SharedPreferences.Editor editor;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
      // preferences section initializing
        ignioPrfs = getSharedPreferences("ignioPreferences",MODE_PRIVATE);
        editor = ignioPrfs.edit();
        ListPreference signPref = (ListPreference)findPreference("signPrf");
        signPref.setOnPreferenceChangeListener( new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference , Object newValue) {
                // A list preference hands over its entry value as a string, so it is parsed to int
                // here; a non-numeric entry value would throw NumberFormatException.
                editor.putInt("signId",Integer.parseInt(newValue.toString()));
                editor.commit();
                // Returning true accepts the change, so the preference also keeps its own value
                // alongside the copy under "signId".
                return true;
            }
        });

        CheckBoxPreference updonloadPref = (CheckBoxPreference)findPreference("uploadPrf");
        updonloadPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference , Object newValue) {
                // Boolean.parseBoolean yields true only for the text "true", ignoring case, and
                // false for anything else.
                editor.putBoolean("updOnLoad",Boolean.parseBoolean(newValue.toString()));
                editor.commit();
                return true;
            }
        });
    }
}
