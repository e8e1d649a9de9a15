/*
 * Reports whether the device has a connected active network, from the system ConnectivityManager;
 * with no active network at all, the answer is offline.
 */
package com.valrolix.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class netHelper {

	/** Whether a network is connected. */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
