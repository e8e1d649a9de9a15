/*
 * Pages the read-more activity's ViewFlipper on horizontal flings. It uses the same thresholds as
 * the main screen, but stops only at the first and last child. After each move, the caption
 * TextView shows the daily caption for the new index plus the current date from hDate.curDate().
 * setCurrentView jumps to a page directly but leaves the caption unchanged.
 */
package com.valrolix.gui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valrolix.R;
import com.valrolix.activity.wReadmoreActivity;
import com.valrolix.core.hDate;

public class wGestureDetector extends GestureDetector.SimpleOnGestureListener {
private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    
    private ViewFlipper viewFlipper;
    private Animation slideLeftIn, slideLeftOut, slideRightIn, slideRightOut;
    private TextView captionView;
    public wReadmoreActivity activity;
	
    
    public wGestureDetector(wReadmoreActivity  a) {
    	activity = a;
    	viewFlipper = (ViewFlipper) activity.findViewById(R.id.horoFlip);
    	slideLeftIn = AnimationUtils.loadAnimation(activity, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
        captionView = (TextView) a.findViewById(R.id.horoCaption);
    }
    
    /**
     * A fling is rejected if it drifts more than 250 px vertically. Otherwise it needs more than
     * 120 px of horizontal travel and more than 200 px/s of speed: leftward pages forward,
     * rightward pages back. This method always returns false, and exceptions are caught and
     * ignored.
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
            // The guard stops showPrevious from wrapping the first page round to the last.
            if(viewFlipper.getDisplayedChild() != 0){
                viewFlipper.showPrevious();
                changeT2caption(viewFlipper.getDisplayedChild());
            }
			
		}
		
		private void ShowNext() {
            viewFlipper.setInAnimation(slideLeftIn);
            viewFlipper.setOutAnimation(slideLeftOut);
            // The only limit is the last child, so every page is reachable.
            if (!(viewFlipper.getDisplayedChild() == (viewFlipper.getChildCount()-1))) {
            	viewFlipper.showNext();
            	changeT2caption(viewFlipper.getDisplayedChild());
            }
		}
		
		private void changeT2caption(int id){
			captionView.setText(getCaption(id));
		}
		public String getCaption(int id){
			String s = "Undefined Error";
			String[] captions;
			// Ids 0 to 6 get an extra word before the line break and date, while id 7 gets only
			// the line break and date. For example, id 0 yields captions[0] + " гороскоп \n на " +
			// the current date. Ids outside 0 to 7 return "Undefined Error".
			if ((id > -1) && (id < 8)){
			  captions = activity.getResources().getStringArray(R.array.dailyCaption);
			  s = captions[id];
			  if (id == 7) {
					s = s + "\n на " + hDate.curDate();
				} else
					s = s + " гороскоп \n на " + hDate.curDate();
			}
			return s;
		}

		/**
		 * ViewFlipper wraps out-of-range ids: a negative id shows the last child, and an id at or
		 * past the child count shows child 0. The caller must set the caption itself, for example
		 * through getCaption.
		 */
		public void setCurrentView(int id){
			viewFlipper.setDisplayedChild(id);
			
		}
	
}
