/*
 * Fills a widget's RemoteViews from stored horoscope data: the sign icon, the type title and a
 * shortened text. A new instance is made for each widget event, so state lives in shared
 * preferences through the wDataFactory it builds, not in this object, and updateHoroscopes
 * refreshes that data before setScreen reads it.
 */
package com.valrolix.widget;

import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.valrolix.R;
import com.valrolix.core.hDate;
import com.valrolix.core.netHelper;

public class wControls {

	private Context context;
	private wDataFactory wData;
	
	/**
	 *	Controller for widget Data Factory
	 */
	public wControls(Context context) {
		this.context = context;
		this.wData = new wDataFactory(context);
	}
	
	
	/* Screen layout changing
	 *  Widget frame layout manipulation
	 */ 
	
	public void setScreen(RemoteViews rView) {
		// A full redraw returns to type 0 and stores it, so the next tap moves on to type 1.
		wData.setCurTypeId(0);
		setPrefSign(rView);
		rView.setTextViewText( R.id.wrinfo, wData.getCurType(0) );
		rView.setTextViewText( R.id.wtext, wData.getHoroByType(0) );
	}
	
	public void signClick(RemoteViews rView) {
		int hid = wData.getCurTypeId();
		// Cycles through the eight types: a stored 7 becomes 8 and wraps to 0.
		if (++hid == 8) hid = 0;
		rView.setTextViewText(R.id.wrinfo,wData.getCurType(hid));
		rView.setTextViewText(R.id.wtext, wData.getHoroByType(hid));
		// The id is saved after both texts are set, and the next tap reads it back.
		wData.setCurTypeId(hid);
	}
	
	public void setPrefSign(RemoteViews rView) {
		int sid = wData.getPrefSign();
		setSign(sid, rView);
	}
	
	public void setSign(int sid, RemoteViews rView) {
		// Index 0 to 11 picks one of twelve icons, in the order s1 to s12.
		int signs[] = new int[] {
				R.drawable.s1,R.drawable.s2,R.drawable.s3,R.drawable.s4,
				R.drawable.s5,R.drawable.s6,R.drawable.s7,R.drawable.s8,
				R.drawable.s9,R.drawable.s10,R.drawable.s11,R.drawable.s12};
		
		if (sid > -1 && sid < 12) {
			rView.setImageViewResource(R.id.wicon, signs[sid]);
		}
		else {
			rView.setImageViewResource(R.id.wicon, signs[sid]);
		}

	}
	
	
	/* For update Horoscopes
	 * 
	 *  */
	public void updateHoroscopes() {
		String pDate = wData.getCurDate();
		String tDate = hDate.getCurDate();
		int pSign = wData.getPrefSign();
		int cSign = wData.getCurSign();

		// A fetch is skipped when the stored date equals today's and the preferred sign matches
		// the sign of the last fetch, so changing the sign forces a fetch even on the same day.
		if (pDate.equals(tDate) && pSign==cSign) {
			Log.d("Notice:","Horoscope data not need update");
		}
		else {
        	// Offline, the stored texts stay as they are and a short toast is shown.
        	if (netHelper.isOnline(context))
        		wData.updateHoroscopes();
        	else {
				Toast.makeText(context, "Ошибка обновления. Отсутствует соединение с сетью.", Toast.LENGTH_SHORT).show();
        	}
		}
	}
	
	
	public void updateScreen(RemoteViews remoteViews) {
		updateHoroscopes();
		setScreen(remoteViews);
	}
	
	
}
