/*
 * Shows toasts with an image placed before the text. The image goes in at index 0 of the toast's
 * LinearLayout. An instance reuses one short toast shown at the bottom with a 40 px offset, while
 * showToastLuck builds a one-off long toast in the centre.
 */
package com.valrolix.gui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;


public class hToast  {
	private Toast toast;
	private ImageView emoticon;
	
	public hToast (Context c){
		toast = Toast.makeText(c, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 40);
		emoticon = new ImageView(c);
		// The cast assumes the toast's default view is a LinearLayout; any other view type throws
		// ClassCastException.
		LinearLayout toastView = (LinearLayout) toast.getView();
		toastView.addView(emoticon, 0);
	}
	public void showToast(String s, int imgId){
		toast.setText(s);
		
		toast.show();
		
		// This fetches child 0 again, which is the ImageView inserted by the constructor.
		emoticon = (ImageView) ((LinearLayout) toast.getView()).getChildAt(0);
		emoticon.setImageResource(imgId);
		
		toast.show();
	}
	public static void showToastLuck(Context c, String s, int imgId){
		Toast n = Toast.makeText(c, s, Toast.LENGTH_LONG);
		n.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastView = (LinearLayout) n.getView();
		ImageView image = new ImageView(c);
		image.setImageResource(imgId);
		toastView.addView(image, 0);
		n.show();
		
	}

}
