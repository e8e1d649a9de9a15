package com.valrolix.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrolix.R;
import com.valrolix.core.hDate;
import com.valrolix.core.hPreferences;
import com.valrolix.gui.backgroundRotator;
import com.valrolix.gui.wGestureDetector;
import com.valrolix.widget.wDataFactory;

/**
 * The activity working with generic horoscope data.
 * Able to detect gestures and changing current horoscope.
 *
 */
public class wReadmoreActivity extends Activity {
    private View.OnTouchListener gestureListener;
    private wGestureDetector wGest;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        hPreferences options = new hPreferences(this);
        int orient = options.getOrientation();
        setLayout(orient);
        // Must run before setHoroText, which hands the current type id to wGest.
        gestureInit();
        //horo-text filling
        setHoroText();
    }

    /**
     * Fills horo-data using wDataFactory and class
     * and set to special text-views.
     */
    private void setHoroText() {
        wDataFactory wData = new wDataFactory(getBaseContext());
        // The array order fixes the mapping: view wh0 gets getFullHoro(0), up to wh7 with index 7.
        final int[] hwTxt = {R.id.wh0, R.id.wh1, R.id.wh2, R.id.wh3, R.id.wh4, R.id.wh5, R.id.wh6, R.id.wh7};
        for (int i = 0; i < hwTxt.length; i++) {
            TextView tv = (TextView) findViewById(hwTxt[i]);
            String htext = wData.getFullHoro(i);
            tv.setText(htext);
        }
        // setting horocaption
        int cid = wData.getCurTypeId();
        String hcapt = wData.getCurType(cid);
        // The caption is the type name, a line break, then the current date.
        hcapt += "\n на " + hDate.curDate();
        TextView tv = (TextView) findViewById(R.id.horoCaption);
        tv.setText(hcapt);
        // setting current view to gesture_detector
        wGest.setCurrentView(cid);
    }

    /**
     * gesture detector initializing.
     */
    private void gestureInit() {
        wGest = new wGestureDetector(this);
        gestureDetector = new GestureDetector(wGest);
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
    }

    /**
     * Touches anywhere on the activity go to the gesture detector, which decides whether the event
     * is consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Hook for back button.
     * On back, sends the task to the back of the activity stack
     * and finishes self.
     *
     * @param keyCode  button code.
     * @param event    delivered event.
     * @return         true if button handled, super class for other.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back sends the whole task behind other apps instead of just popping this screen,
                // then finishes.
                moveTaskToBack(true);
                finish();
                return true;
            }
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handling rotation events.
     *
     * @param newConfig  - new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super .onConfigurationChanged(newConfig);
        hPreferences options = new hPreferences(this);
        int orient = options.getOrientation();
        // The layout follows the saved orientation preference, not newConfig. It is rebuilt with
        // fresh views, so the gesture detector and texts must be set up again.
        setLayout(orient);
        // handling gesture and filling data
        gestureInit();
        setHoroText();
    }

    @Override
    protected void onPause() {
        super .onPause();
        // The screen never outlives leaving the foreground, so each opening reloads the data.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Create and set layout, using user's preferences for orientation.
     *
     * @param orientation  orientation mode.
     */
    private void setLayout(int orientation) {
        setContentView(getLayoutByOrient(orientation));
        // Landscape reuses the portrait background as a rotated drawable. Other values keep the
        // layout's own background.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.mainlayout).setBackgroundResource(R.drawable.background);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.mainlayout).setBackgroundDrawable(backgroundRotator.rotatedDrawableById(getResources(), R.drawable.background));
        }
    }

    /**
     * Return id of specific layout from user's preferences for orientation.
     *
     * @param orient - orientation.
     * @return       - layout resource id.
     */
    public int getLayoutByOrient(int orient) {
        // The portrait layout also serves any value that is neither portrait nor landscape.
        int res = R.layout.readmore;
        if (orient == Configuration.ORIENTATION_PORTRAIT) {
            res = R.layout.readmore;
        } else if (orient == Configuration.ORIENTATION_LANDSCAPE) {
            res = R.layout.readmore_land;
        }
        return res;
    }
}
