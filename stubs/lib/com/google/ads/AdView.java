/*
 * Stand-in for the ad network's banner view (an ad service is not rebuilt here): a plain empty
 * view that layouts can inflate and the app can hide. It loads and shows no ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF555555);
	}
}
