/*
 * Starts the app under Robolectric in two ways, as the launched activity and as a home-screen
 * widget. It then prints every visible non-empty text and renders the result to a PNG. The widget
 * test creates a widget, drives its configure screen and runs the update service that the
 * configuration started. show draws the view to a bitmap, and print walks the view tree depth
 * first.
 */
package com.valrolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrolix.activity.wPreferencesActivity;
import com.valrolix.widget.widgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.FileOutputStream;

import starsfeed.StarsFeed;

/**
 * The start: runs the app in Robolectric as Android would, prints the texts on the screen and
 * writes a picture of it under target/. Run by name (README), not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The launcher activity from the manifest's MAIN/LAUNCHER entry, brought to the screen. */
    @Test
    public void app() throws Exception {
        StarsFeed.start();
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry; if there were none, this would be null and
        // the next line would throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views are
        // attached to a window that has a size.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Runs work posted to the main looper during start-up before the screen is read.
        shadowOf(activity.getMainLooper()).idle();
        show(activity.getWindow().getDecorView(), "target/start.png");
    }

    /** Widget mode: the home screen's host places a widget of the manifest's provider. */
    @Test
    public void widget() throws Exception {
        StarsFeed.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        int id = host.createWidget(widgetProvider.class, R.layout.widget);
        // The host opens the configure screen with the widget's id, and the user picks Овен.
        PreferenceActivity configure = Robolectric.buildActivity(wPreferencesActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ListPreference sign = (ListPreference) configure.findPreference("signPrf");
        // As a preference UI does: the value is stored only if the change listener accepts it.
        if (sign.getOnPreferenceChangeListener().onPreferenceChange(sign, "0")) sign.setValue("0");
        shadowOf(app.getMainLooper()).idle();
        Intent service = null;
        // Drains the started-service queue and keeps the last intent; if nothing was started,
        // service stays null.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) service = next;
        // create and then startCommand run the service's lifecycle synchronously on the test
        // thread, with start id 1.
        Robolectric.buildService(widgetProvider.UpdateService.class, service).create().startCommand(0, 1);
        View view = host.getViewFor(id);
        float density = app.getResources().getDisplayMetrics().density;
        // The widget view sits in no window, so it is measured and laid out by hand at 320 by 110
        // dp; at density 1.5 that is 480 by 165 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec((int) (320 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (110 * density), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        show(view, "target/widget.png");
    }

    private static void show(View view, String picture) throws Exception {
        print(view);
        // The bitmap takes the laid-out size; a view of zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + picture);
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
