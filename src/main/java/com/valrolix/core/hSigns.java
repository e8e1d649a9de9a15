/*
 * Looks up a zodiac sign name by index in the signArray string resource, returning the literal
 * "null" unless the array has exactly 12 entries and hid is below 12.
 */
package com.valrolix.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.valrolix.R;

public class hSigns {
	
	public static String getSignById(Context pContext, int hid){
		String r = "null";
		Log.d("HID",""+hid);
		Resources res = pContext.getResources();
		String[] hsArray = res.getStringArray(R.array.signArray);
		if((hsArray.length == 12)&&(hid<12)){
			r = hsArray[hid];
		}
		return r;		
	}
 }
