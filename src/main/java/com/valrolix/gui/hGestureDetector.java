/*
 * Turns horizontal flings on the main activity's ViewFlipper into page changes and keeps a caption
 * TextView in step with the shown page. onFling filters the gesture and calls ShowNext or
 * ShowPrev. Each of these sets the slide animations, moves at most one page, and then calls
 * changeT2caption. That caption has the form "(n/total) text". Both the page limit and the caption
 * array depend on the activity's period field, which is compared with the PT_ constants. showFirst
 * resets the flipper to the first page from outside.
 */
package com.valrolix.gui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valrolix.R;
import com.valrolix.activity.mainActivity;

public class hGestureDetector extends GestureDetector.SimpleOnGestureListener {
	
	/**
	 * Distances are in pixels and the velocity is in pixels per second. For example, a fling from
	 * x=400 to x=250 with 30 px of vertical drift at velocityX -600 moves 150 px left, which
	 * passes all three checks and calls ShowNext.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    
    private ViewFlipper viewFlipper;
    private Animation slideLeftIn, slideLeftOut, slideRightIn, slideRightOut;
    /**
     * These are compared against activity.period to pick the caption array and the page limit.
     */
    public static final byte PT_DAYLY = 111;
    public static final byte PT_WEEKLY = 112;
    public static final byte PT_MONTHLY = 113;
    private TextView captionView;
    public mainActivity activity;
	
    
    public hGestureDetector(mainActivity  a) {
    	activity = a;
    	viewFlipper = (ViewFlipper) activity.findViewById(R.id.hFlipper);
    	slideLeftIn = AnimationUtils.loadAnimation(activity, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
        captionView = (TextView) a.findViewById(R.id.info);
    }
    
    /**
     * This always returns false, so the fling is never reported as consumed. Any exception raised
     * while paging is caught and ignored.
     */
    @Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
	
			        	    
   	 try {
        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) 
            return false;
        if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            ShowNext();
        }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            ShowPrev();
        }
    } catch (Exception e) {
        // nothing
    }
	return false;
	}
		private void ShowPrev() {
			viewFlipper.setInAnimation(slideRightIn);
            viewFlipper.setOutAnimation(slideRightOut);
            // ViewFlipper's showPrevious wraps from the first page to the last, so this guard
            // keeps the first page as a hard stop.
            if(viewFlipper.getDisplayedChild() != 0){
                viewFlipper.showPrevious();
                changeT2caption();
            }
			
		}
		
		private void ShowNext() {
            viewFlipper.setInAnimation(slideLeftIn);
            viewFlipper.setOutAnimation(slideLeftOut);
            // the monthly view only has five pages
            if ((!(viewFlipper.getDisplayedChild() == (viewFlipper.getChildCount()-1)))&&(!((activity.period == PT_MONTHLY)&&(viewFlipper.getDisplayedChild() == 4)))) {
            	viewFlipper.showNext();
            	changeT2caption();
            }
		}
		
		/**
		 * The total is 5 for the monthly period and 8 for every other period. For example, daily
		 * mode on child 2 gives "(3/8) " followed by caption 2.
		 */
		private void changeT2caption(){
			String caption = new String();
			switch (activity.period){
				case PT_DAYLY:{
					caption = "(" + (viewFlipper.getDisplayedChild()+1) + "/8) " + getCaption(viewFlipper.getDisplayedChild());
					captionView.setText(caption);
					break;
				}
				case PT_WEEKLY:{
					caption = "(" + (viewFlipper.getDisplayedChild()+1) + "/8) " + getCaption(viewFlipper.getDisplayedChild());
					captionView.setText(caption);
					break;
				}
				case PT_MONTHLY:{
					caption = "(" + (viewFlipper.getDisplayedChild()+1) + "/5) " + getCaption(viewFlipper.getDisplayedChild());
					captionView.setText(caption);
					break;
				}
				default:{
					caption = "(" + (viewFlipper.getDisplayedChild()+1) + "/8) " + getCaption(viewFlipper.getDisplayedChild());
					captionView.setText(caption);
				}
			}
		}
		public String getCaption(int id){
			String s = "Undefined Error";
			String[] captions;
			// Ids outside 0 to 7 return "Undefined Error". Within that range, the chosen array
			// must have at least id+1 entries.
			if ((id > -1) && (id < 8)){
			  switch (activity.period){
				case PT_DAYLY:{
					captions = activity.getResources().getStringArray(R.array.dailyCaption);
					break;
				}
				case PT_WEEKLY:{
					captions = activity.getResources().getStringArray(R.array.weeklyCaption);
					break;
				}
				case PT_MONTHLY:{
					captions = activity.getResources().getStringArray(R.array.monthlyCaption);
					break;
				}
				// Any unrecognised period falls back to the daily captions.
				default:{
					captions = activity.getResources().getStringArray(R.array.dailyCaption);
					break;
				}
			  }
			  s = captions[id];
			}
			return s;
		}
		/**
		 * This jumps straight to page 0 and refreshes the caption, so it reads "(1/8)", or "(1/5)"
		 * for the monthly period.
		 */
		public void showFirst(){
			viewFlipper.setDisplayedChild(0);
			changeT2caption();
		}

}
