/*
 * Holds per-activity settings: the saved zodiac sign id and update-on-load flag from private
 * shared preferences, and the pair of layout resources chosen for the screen. The constructor
 * picks the layouts once from the display size, density and orientation at that moment. The layout
 * and orientation getters then return those fixed values, while the two preference getters read
 * storage on every call.
 */
package com.valrolix.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.valrolix.R;

public class hPreferences {
	//Sign parameters
	private SharedPreferences prefs;
	
	//Client parameters
	private int prfSign;
	private boolean prfUpdOnLoad;
	private int portraitLayout;
	private int landscapeLayout;
	private int orientation;
	private int curLayout;
	
	public hPreferences(Activity pActivity){
		// Values are read later by getpSign and getpOnLoad, so changes saved after construction
		// are still seen.
		prefs = pActivity.getSharedPreferences("ignioPreferences",Activity.MODE_PRIVATE);
		// Default for when the configuration reports neither portrait nor landscape;
		// initResolution overwrites it.
		orientation = Configuration.ORIENTATION_PORTRAIT;
		initResolution(pActivity);
	}
	
	public byte getpSign(){
		prfSign = prefs.getInt("signId",0);
		// Stored as an int and narrowed to byte for hTMapping.makeUrl; 0 when nothing has been
		// saved.
		return (byte) prfSign;
	}

	public boolean getpOnLoad(){
		prfUpdOnLoad = prefs.getBoolean("updOnLoad",false);
		return prfUpdOnLoad;
	}

	public int getPortLayoutId(){
			return portraitLayout;
		}

	public int getLandLayoutId(){
			return landscapeLayout;
	}
	
	public int getOrientation(){	
		return orientation;
	}
	
	public int getCurrentLayout(){
		return curLayout;
	}
	
	private void initResolution(Activity activity) {
		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int density = dm.densityDpi;
		int height = display.getHeight();
		int width = display.getWidth();
		orientation = activity.getResources().getConfiguration().orientation;
		Log.d("height", "" + height);
		Log.d("width", "" + width);
		// Height and width are measured as the screen is held, so the same device reads 240x320 in
		// landscape and 320x240 in portrait; each branch sets both layouts so a later rotation can
		// switch without measuring again.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (height == 240 && width == 320) {
				this.landscapeLayout = R.layout.land_main_lr;
				this.portraitLayout = R.layout.main_lr;
			} else if (height == 320 && width == 480) {
				this.landscapeLayout = R.layout.land_main;
				this.portraitLayout = R.layout.main;
			} else if (height >= 480 && density == DisplayMetrics.DENSITY_MEDIUM) {
				this.landscapeLayout = R.layout.land_main_hr_ld;
				this.portraitLayout = R.layout.main_hr_ld;
			} else if (height == 480 && width == 800 || height == 480 && width == 854) {
				this.landscapeLayout = R.layout.land_main_hr;
				this.portraitLayout = R.layout.main_hr;
			} else {
				this.landscapeLayout = R.layout.land_main;
				this.portraitLayout = R.layout.main;
			}
			this.curLayout = this.landscapeLayout;
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (height == 320 && width == 240) {
				this.landscapeLayout = R.layout.land_main_lr;
				this.portraitLayout = R.layout.main_lr;
			} else if (height == 480 && width == 320) {
				this.landscapeLayout = R.layout.land_main;
				this.portraitLayout = R.layout.main;
			} else if (height >= 800 && density == DisplayMetrics.DENSITY_MEDIUM) {
				this.landscapeLayout = R.layout.land_main_hr_ld;
				this.portraitLayout = R.layout.main_hr_ld;
			} else if (height == 800 && width == 480 || height == 854 && width == 480) {
				this.landscapeLayout = R.layout.land_main_hr;
				this.portraitLayout = R.layout.main_hr;
			} else {
				this.landscapeLayout = R.layout.land_main;
				this.portraitLayout = R.layout.main;
			}
			this.curLayout = this.portraitLayout;
		}
	}
	
	public int getLayoutByOrient(int orient){
		// Any orientation other than landscape, undefined included, yields the portrait layout.
		int res = this.portraitLayout;
		
		if(orient == Configuration.ORIENTATION_PORTRAIT){
			res = this.portraitLayout;
		}
		else if(orient == Configuration.ORIENTATION_LANDSCAPE){
			res = this.landscapeLayout;
		}
		
		return res;
	}
	
}
