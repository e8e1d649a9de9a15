/*
 * Controls the main screen's views for mainActivity. The constructor looks up every view once, so
 * it must run after the activity's layout is set and its task manager assigned. Each request
 * method stores the chosen type and time in nType and nTime and queues a new Task with the task
 * manager. The other methods set the sign icon, toggle the luck views, and save or restore the
 * text of the luck and horoscope views as string arrays, so that text can be carried across an
 * orientation change.
 */
package com.valrolix.core;

import android.content.res.Resources;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrolix.R;
import com.valrolix.activity.mainActivity;
import com.valrolix.asynctask.AsyncTaskManager;
import com.valrolix.asynctask.Task;
import com.valrolix.gui.backgroundRotator;

/**
 * This class manage main activity views and buttons.
 * Used in maintActivity to quick control elements.
 *
 * @see mainActivity
 *
 */
public class hControls {
    private AsyncTaskManager mAsyncTaskManager;
    private ImageView hSignView;
    /**
     * Hold the type and time of the latest request, so callers can tell which horoscope is on
     * screen.
     */
    public int nType;
    public int nTime;
    private TextView[] luckViews;
    private TextView[] hViews;
    private TextView dateCaption;
    /**
     * Records whether the luck views are visible. It starts true to match the layout, and it makes
     * repeated showLuckIcons calls with the same argument do nothing.
     */
    private boolean luckTrigger;
    private LinearLayout leftA;
    private LinearLayout rightA;
    private Resources resources;

    public hControls (mainActivity main) {
        mAsyncTaskManager  = main.mAsyncTaskManager;
        hSignView = (ImageView)main.findViewById(R.id.icHoro);
        // The array sizes match the id lists below, 10 luck views and 8 horoscope views; the loops
        // rely on that.
        luckViews = new TextView[10];
        hViews = new TextView[8];
        // first fill luckView
        int[] luckId = {R.id.txl1,R.id.txl2,R.id.txl3,R.id.txl4,R.id.txl5,
                        R.id.txl6,R.id.txl7,R.id.txl8,R.id.txl9,R.id.txl10};
        for (int i = 0;i<luckViews.length;i++)
            luckViews[i] = (TextView)main.findViewById(luckId[i]);
        //fill main views
        int[] hViewId = {R.id.h1,R.id.h2,R.id.h3,R.id.h4,R.id.h5,R.id.h6,R.id.h7,R.id.h8};
        for (int i = 0;i<hViewId.length;i++)
            hViews[i] = (TextView)main.findViewById(hViewId[i]);
        dateCaption = (TextView)main.findViewById(R.id.caption);
        luckTrigger = true;
        leftA = (LinearLayout)main.findViewById(R.id.leftArea);
        rightA = (LinearLayout)main.findViewById(R.id.rightArea);
        resources = main.getResources();
    }

    // set horocope type and queue it.
    public void getTodayHoroscope (int sign) {
        // The daily type uses the days HD_YESTERDAY to HD_AFTERTOMORROW, the weekly type
        // HD_PREVWEEK to HD_NEXTWEEK, and the monthly type HD_MONTH.
        nType = hTMapping.HT_DAILY;
        nTime = hTMapping.HD_TODAY;
        // The sign id is narrowed to a byte for Task, which is fine for the twelve signs.
        mAsyncTaskManager.setupTask(new Task((byte)sign, nType, nTime));
    }
    public void getYesterdayHoroscope (int sign) {
        nType = hTMapping.HT_DAILY;
        nTime = hTMapping.HD_YESTERDAY;
        mAsyncTaskManager.setupTask(new Task((byte)sign, nType, nTime));
    }
    public void getTomorrowHoroscope (int sign) {
        nType = hTMapping.HT_DAILY;
        nTime = hTMapping.HD_TOMORROW;
        mAsyncTaskManager.setupTask(new Task((byte)sign, nType, nTime));
    }
    public void getAftTomorrowHoroscope (int sign) {
        nType = hTMapping.HT_DAILY;
        nTime = hTMapping.HD_AFTERTOMORROW;
        mAsyncTaskManager.setupTask(new Task((byte)sign,nType,nTime));
    }
    public void getLastWeekHoroscope (int sign) {
        nType = hTMapping.HT_WEEKLY;
        nTime = hTMapping.HD_PREVWEEK;
        mAsyncTaskManager.setupTask(new Task((byte)sign,nType,nTime));
    }
    public void getThisWeekHoroscope (int sign) {
        nType = hTMapping.HT_WEEKLY;
        nTime = hTMapping.HD_THISWEEK;
        mAsyncTaskManager.setupTask(new Task((byte)sign,nType,nTime));
    }
    public void getNextWeekHoroscope (int sign) {
        nType = hTMapping.HT_WEEKLY;
        nTime = hTMapping.HD_NEXTWEEK;
        mAsyncTaskManager.setupTask(new Task((byte)sign,nType,nTime));
    }
    public void getMonthHoroscope (int sign) {
        nType = hTMapping.HT_MONTHLY;
        nTime = hTMapping.HD_MONTH;
        mAsyncTaskManager.setupTask(new Task((byte)sign,nType,nTime));
    }
    public void setSignIcon (int sid) {
        final int[] signs = {R.drawable.s1,R.drawable.s2,R.drawable.s3,R.drawable.s4,
                            R.drawable.s5,R.drawable.s6,R.drawable.s7,R.drawable.s8,
                            R.drawable.s9,R.drawable.s10,R.drawable.s11,R.drawable.s12};
        // Out-of-range ids fall back to the first icon, so sid 12 or -1 both show s1.
        if (sid > -1 && sid < 12)
            hSignView.setImageResource(signs[sid]);
        else
            hSignView.setImageResource(signs[0]);
    }
    // used for hide and show luck-stone icons and change text
    // hide for usual horocope and show if it was daily.
    public void showLuckIcons (boolean show) {
        if (show) {
             // Only a real change of state touches the views, so showing twice does not redo the
             // work.
             if (!luckTrigger) {
                 for (int i = 0;i<luckViews.length;i++)
                     luckViews[i].setVisibility(TextView.VISIBLE);
                 luckTrigger = true;
                 // Transparent replaces the decorative background shown while the luck icons are
                 // hidden.
                 leftA.setBackgroundColor(Color.TRANSPARENT);
                 rightA.setBackgroundColor(Color.TRANSPARENT);
             }
        } else {
             if (luckTrigger) {
                 for (int i = 0;i<luckViews.length;i++)
                     luckViews[i].setVisibility(TextView.INVISIBLE);
                 luckTrigger = false;
                 leftA.setBackgroundResource(R.drawable.viz);
                 // The right panel uses a flipped copy of the same drawable, so the two sides
                 // mirror each other.
                 rightA.setBackgroundDrawable(backgroundRotator.flipDrawableById(resources,R.drawable.viz));
             }
        }
    }
    // used for storably luck data (transfer between landscape
    // and portrait orientations (changing of static Activities variables
    // doesn't helps.
    public String[] getCurLuckStates () {
        // Sized to the 10 luck views, so setLuckStates can later restore exactly this array.
        String[] res = new String[10];
        for (int i = 0;i<luckViews.length;i++)
            res[i] = (String) luckViews[i].getText();
        return res;
    }
    public void setLuckStates (String[] luckStates) {
        // The input must hold at least 10 entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0;i<luckViews.length;i++)
            luckViews[i].setText(luckStates[i]);
    }
    //simmilarly for hviews
    public String[] getCurhViewsStates () {
        String[] res = new String[8];
        for (int i = 0;i<hViews.length;i++)
            res[i] = (String) hViews[i].getText();
        return res;
    }
    public void sethViewsStates (String[] viewsStates) {
        // Any length is accepted: entries beyond 8 are ignored, and views without an entry keep
        // their text.
        for (int i = 0;i<viewsStates.length;i++)
            if (i < hViews.length)
                hViews[i].setText(viewsStates[i]);
    }
    // setter and getter for caption
    public String getDateCaption () {
        return (String)dateCaption.getText();
    }
    public void setDateCaption (String date) {
        dateCaption.setText(date);
    }
    // reset luck and text views to their default contents
    public String[] resetLucks () {
        // Returns the "?" placeholders as well as showing them, so the caller can keep them as
        // saved state.
        String[] res = {"?","?","?","?","?","?","?","?","?","?"};
        setLuckStates(res);
        return res;
    }
    public String[] resethTexts () {
        // The first view gets the usage instructions and the other seven are blanked; the array is
        // returned for the caller to store.
        String[] res = {"Для получение гороскопа выберите меню 'Обновить' \n\n" +
                " Для переключения типа гороскопа используйте жесты 'вправо/влево'\n\n" +
                "Для получения гороскопа для другого знака нажмите и удерживайте значек гороскопа \n\n" +
                " Для выбора гороскопа на другой день нажмите и удерживайте дату",
                "","","",
                "","","",""};
        sethViewsStates(res);
        return res;
    }
}
