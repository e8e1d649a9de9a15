/*
 * Drives a home-screen horoscope widget. onUpdate starts UpdateService, which builds the whole
 * layout with wControls, attaches click intents to the icon, the text and the read-more view, and
 * replaces every instance's views. Those clicks return to onReceive as custom broadcasts: an icon
 * tap advances the horoscope type, read-more opens wReadmoreActivity, and the update action
 * refreshes data and text. The type and update actions only merge changes into the views already
 * shown, so the click intents set by the service stay in place. The service also swaps between
 * portrait and landscape layouts when the orientation changes.
 */
package com.valrolix.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.valrolix.R;
import com.valrolix.activity.wReadmoreActivity;

public class widgetProvider extends AppWidgetProvider {

	/**
	 * These strings match the broadcasts built in buildUpdate; onReceive compares them with
	 * equals.
	 */
	public static String ACTION_WIDGET_RECEIVER = "ActionHDWidget";
	public static String ACTION_WIDGET_READMORE = "ActionHDReadMore";
	public static String ACTION_WIDGET_UPDATE = "ActionHDUpdate";
	
	public widgetProvider() {
		super();
	}


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Work goes to the service, which rebuilds views for all instances at once, so
		// appWidgetIds is not used.
		context.startService(new Intent(context, UpdateService.class));
		
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			final String action = intent.getAction();
			if (ACTION_WIDGET_RECEIVER.equals(action)) {
				
				// A fresh portrait layout holds only the tap's text changes and is merged into the
				// views of every instance of this provider.
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
				wControls wCtrl = new wControls(context);
				wCtrl.signClick(remoteViews);
				ComponentName widgetName = new ComponentName(context,widgetProvider.class);
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(widgetName), remoteViews);
			}


			// Starting an activity from a broadcast context needs FLAG_ACTIVITY_NEW_TASK;
			// SINGLE_TOP reuses an instance already on top.
			if (ACTION_WIDGET_READMORE.equals(action)) {
				Intent  readmoreIntent = new Intent(context, wReadmoreActivity.class);
				readmoreIntent.setAction(Intent.ACTION_VIEW);
				readmoreIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				readmoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(readmoreIntent);
			}

			
			if (ACTION_WIDGET_UPDATE.equals(action)) {
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
				wControls wCtrl = new wControls(context);
				// Fetches if needed, then resets to type 0 and redraws the icon and texts.
				wCtrl.updateScreen(remoteViews);
				ComponentName widgetName = new ComponentName(context,widgetProvider.class);
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(widgetName), remoteViews);
			}
		} catch (NullPointerException e) { Log.e("Error", "msg = null"); }

		// Lets the base class dispatch the standard widget broadcasts, such as the update that
		// reaches onUpdate.
		super.onReceive(context, intent);
	}
	
	
	public static class UpdateService extends Service {
		@Override
		public void onStart(Intent intent, int startId) {
			// Each start rebuilds in the portrait layout whatever the current orientation.
			updateWidget();
			}

			@Override
			public IBinder onBind(Intent intent) {
			// The service is only started, never bound.
			return null;
			}

			@Override
		public void onConfigurationChanged(Configuration newConfig) {

			// Any orientation other than landscape falls back to the portrait layout.
			if ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {
				updateWidget();
			}
			else if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ){
				updateWidgetLand();
			}
			else {updateWidget();}
		}

		

			@Override
			public void onDestroy() {
			Log.d("hwidget service", "service destroyed");
				super.onDestroy();
			}

		public void updateWidget() {
			Log.d("Update widget", "porttrait position");
			RemoteViews updateViews = buildUpdate(UpdateService.this, R.layout.widget);
			ComponentName thisWidget = new ComponentName(UpdateService.this, widgetProvider.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(UpdateService.this);
			// A full update replaces all views of every instance, so the layout chosen here holds
			// until the next full update.
			manager.updateAppWidget(thisWidget, updateViews);
		}
		

		public void updateWidgetLand() {
			Log.d("Update widget", "landscape position");
			RemoteViews updateViews = buildUpdate(UpdateService.this, R.layout.widget_land);
			ComponentName thisWidget = new ComponentName(UpdateService.this, widgetProvider.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(UpdateService.this);
			manager.updateAppWidget(thisWidget, updateViews);
		}

		
		public RemoteViews buildUpdate(Context context, int layoutId) {
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
			wControls wCtrl = new wControls(context);
			wCtrl.updateHoroscopes();
			wCtrl.setScreen(remoteViews);

			// inner Receiver
			Intent iconIntent = new Intent(context, widgetProvider.class);
			iconIntent.setAction(widgetProvider.ACTION_WIDGET_RECEIVER);
			// Both broadcasts use request code 0 but differ in action, so the system keeps them as
			// separate PendingIntents.
			PendingIntent iconPendingIntent = PendingIntent.getBroadcast(context, 0, iconIntent, 0);
			remoteViews.setOnClickPendingIntent(R.id.wicon, iconPendingIntent);

			Intent readmoreIntent = new Intent(context, widgetProvider.class);
			readmoreIntent.setAction(widgetProvider.ACTION_WIDGET_READMORE);
			PendingIntent readmorePendingIntent = PendingIntent.getBroadcast(context, 0, readmoreIntent, 0);
			remoteViews.setOnClickPendingIntent(R.id.wrmore, readmorePendingIntent);

			
			// Tapping the text opens the read-more activity directly, without the broadcast round
			// trip that wrmore takes.
			remoteViews.setOnClickPendingIntent(R.id.wtext,setReadmore(context));
			return remoteViews;
		}
		
		
		private PendingIntent setReadmore (Context context) {

			// pending intent to launch the read-more Activity
			Intent readmoreIntent = new Intent(Intent.ACTION_PICK_ACTIVITY, null);
			readmoreIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName component = new ComponentName(context, wReadmoreActivity.class);

			// The explicit component picks the target activity, so the PICK_ACTIVITY action and
			// launcher category do not select it.
			readmoreIntent.setComponent(component);
			readmoreIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			return PendingIntent.getActivity(context, 0, readmoreIntent, 0);
		}
	}
}
