/*
 * Keeps the widget's data in the private preferences file "ignioPreferences": eight horoscope
 * texts, the shown type id, the fetch date and the sign of the last fetch, read next to the user's
 * "signId". The texts are also cached in the horoscopes field at construction and replaced after a
 * successful fetch, where hTMapping builds the URL for the preferred sign and hResolver downloads
 * and splits the result. Each getter opens the preferences anew, so separate instances see each
 * other's committed writes.
 */
package com.valrolix.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrolix.core.hDate;
import com.valrolix.core.hResolver;
import com.valrolix.core.hTMapping;

public class wDataFactory {

	
	private Context context;
	private String[] horoscopes;
	private String curType;
	/**
	 * Titles indexed by type id 0 to 7; the same range bounds the eight stored texts.
	 */
	private String[] type = new String[] 
			{"Общий гороскоп","Любовный гороскоп","Гороскоп здоровья","Бизнес гороскоп",
	        "Эротический гороскоп","Кулинарный гороскоп","Мобильный гороскоп","Антигороскоп" };
	
	public  wDataFactory(Context context) {
		this.context = context;
		// Read once here; getHoroByType and getFullHoro use this copy, not the preferences.
		this.horoscopes = getCurHoroscopes();
	}

    // type
	
	public String getCurType(int id) {
		if (id > -1 && id < 8) return type[id];
		return "undefined";
	}
	
	public String getHoroByType(int id) {
		if (id > -1 && id < 8) {
			// Any exception while shortening is printed and the method falls through to
			// "undefined".
			try {
				// Texts shorter than 78 characters are taken whole.
				String s = horoscopes[id].substring(0, Math.min(78, horoscopes[id].length()));
				int point = s.indexOf(".");
				// If the first period is at index 20, the result is those 20 characters plus
				// "...". With no period, or one at index 0, that prefix is kept.
				if (point>0) s = s.substring(0,point);
				s += "...";
				return s;
			} catch (Exception e) { e.printStackTrace(); }
		} 
		return "undefined";
	}
	
	public String getFullHoro(int id) {
		if (id > -1 && id < 8) return horoscopes[id];
		return "undefined";
	}

	
	// horoscopes (string)
	
	public void setCurHoroscopes(String[] horos) {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = ignioPrefs.edit();
		for (int i=0;i<8;++i) {
			// Keys run "wHoro0" to "wHoro7"; horos needs at least eight entries, or this throws
			// before commit and nothing is written.
			editor.putString("wHoro"+i, horos[i]);
		}
	    editor.commit(); // write & apply changes
	}
	
	public String[] getCurHoroscopes() {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		String[] horos = new String[8];
		for (int i=0;i<8;++i) {
			// Missing keys read as "undefined", the same text the getters return for an id out of
			// range.
			horos[i] =ignioPrefs.getString("wHoro"+i, "undefined");
		}
		return horos;
	}

	
	// current type (int)
	
	public void setCurTypeId(int id) {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = ignioPrefs.edit();
		editor.putInt("wCurType", id);
		editor.commit(); // write & apply changes
	}
	
	public int getCurTypeId() {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		// Defaults to type 0 when nothing was stored.
		return ignioPrefs.getInt("wCurType", 0);
	}
	
	
	// current date
	
	public void setCurDate() {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = ignioPrefs.edit();
		// Stores today's date string from hDate; wControls compares it with hDate.getCurDate() to
		// decide whether to fetch.
		editor.putString("wCurDate", hDate.getCurDate());
		editor.commit(); // write & apply changes
	}
	

	public String getCurDate() {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		return ignioPrefs.getString("wCurDate", "");
	}
	
	
	
	// id zodiacSign from Preferences
	
	public int getPrefSign() {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);

		if (!isSignInPref()) setCurSign(0);
		// "signId" holds the user's chosen sign and reads as 0 when absent.
		return ignioPrefs.getInt("signId", 0);
	}
	
	public boolean isSignInPref() {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		return ignioPrefs.contains("signId");
	}
	
	public void setCurSign(int id) {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = ignioPrefs.edit();
		// "wCurSign" records which sign the stored texts belong to, kept apart from "signId".
		editor.putInt("wCurSign", id);
		editor.commit(); // write & apply changes
	}
	
	public int getCurSign() {
		SharedPreferences ignioPrefs = context.getSharedPreferences("ignioPreferences",
				Context.MODE_PRIVATE);
		return ignioPrefs.getInt("wCurSign", 0);
	}
	
	
	// horoscopes web
	
	public String[] getHorosopesFromWeb() {
    	
        // Stays eight nulls unless the fetch succeeds, which updateHoroscopes detects through
        // horo[0].
        String[] horo = new String[8];
    	try {
    		hTMapping dtTransform = new hTMapping(hTMapping.HT_DAILY, hTMapping.HD_TODAY);
    		hResolver h = new hResolver();
    		// The sign id is narrowed to a byte for makeUrl; ids 0 to 11 fit.
    		byte signID = (byte)getPrefSign();
    		
    		if ( h.getHoroscopes(dtTransform.makeUrl(signID))) {
    			horo = h.hGetDailyArray(); // horoscope list
    			// Recorded only when getHoroscopes reports success.
    			setCurSign(signID);
    		}
    	}
    	catch (Exception e) { e.printStackTrace(); }
    	return horo;
    }

    public void updateHoroscopes() {
    	String[] horo = getHorosopesFromWeb();
    	// After a failed fetch the stored horoscopes and date stay, so the next check fetches again.
    	if (horo[0] == null) return;
    	// Replaces the cached copy so this instance's getters show the new texts without rereading
    	// the preferences.
    	horoscopes = horo;
    	setCurDate();
    	setCurHoroscopes(horoscopes);
    }

}
