/*
 * Builds a popup from the popup_h layout and fills its tracks container with one inflated
 * action_item view per added ActionItem, in the order they were added. Each view shows the item's
 * icon and title and runs the item's click listener. show drops the popup below the anchor, and
 * hide dismisses it.
 */
package com.valrolix.quickactions;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrolix.R;

/**
 * Popup window by an anchor view that lists the added action items side by side.
 */
public class QuickAction {
	private final View anchor;
	private final LayoutInflater inflater;
	private final ViewGroup tracks;
	private final PopupWindow window;

	public QuickAction(View anchor) {
		this.anchor = anchor;
		inflater = LayoutInflater.from(anchor.getContext());
		View root = inflater.inflate(R.layout.popup_h, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem item) {
		// Inflating with tracks as the parent but not attaching gives the view that container's
		// layout params; addView attaches it afterwards.
		View view = inflater.inflate(R.layout.action_item, tracks, false);
		((ImageView) view.findViewById(R.id.icon)).setImageDrawable(item.getIcon());
		((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
		view.setOnClickListener(item.getListener());
		tracks.addView(view);
	}

	public void show() {
		window.showAsDropDown(anchor);
	}

	public void hide() {
		window.dismiss();
	}
}
