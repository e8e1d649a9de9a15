/*
 * Runs the main horoscope screen. It loads a sign's daily, weekly or monthly readings through an
 * AsyncTaskManager, shows them on eight swipeable text pages with ten luck labels, and lets the
 * user pick a sign and date from context menus. Each completed task is parsed into hControls and
 * copied into the fields hTexts, hLucks, hDateCaption, luckTrigger, curSign and period, which
 * onConfigurationChanged, onResume and the sharing code read back. The current page can be shared
 * by SMS, by e-mail or as a VK status after a login round-trip through onActivityResult. setLayout
 * must run before the other init methods, because they look up views in the current content view.
 */
package com.valrolix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.AdView;
import com.valrolix.R;
import com.valrolix.asynctask.AsyncTaskManager;
import com.valrolix.asynctask.OnTaskCompleteListener;
import com.valrolix.asynctask.Task;
import com.valrolix.core.hControls;
import com.valrolix.core.hDate;
import com.valrolix.core.hHttpClient;
import com.valrolix.core.hPreferences;
import com.valrolix.core.hSigns;
import com.valrolix.core.hTMapping;
import com.valrolix.core.netHelper;
import com.valrolix.gui.backgroundRotator;
import com.valrolix.gui.hGestureDetector;
import com.valrolix.gui.hToast;
import com.valrolix.quickactions.ActionItem;
import com.valrolix.quickactions.QuickAction;
import com.valrolix.vkapi.LoginActivity;
import com.valrolix.widget.widgetProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vk4j.api.VkException;
import vk4j.open.Application;
import vk4j.open.login.Session;
import vk4j.open.requests.SetActivity;

public class mainActivity extends Activity {
	
	//========OUR VIEWS
	private ImageView iconHoro;
	//========QUICKACTION
	private Application app = null;
	//========OPTIONS VARS
	private hPreferences options;
	//========OUR DIALOG CONSTANTS
	private final int MY_ABOUT_DLG_CONSTANT = 77;
	/**
	 * Dialog ids handled by onCreateDialog; showDialog builds each dialog once and reuses it
	 * afterwards.
	 */
	private final int MY_FBACK_DLG_CONSTANT = 78;
	
	//========TOAST OBJECTS
	private Toast toast = null;
	//MY GREAT POP UP TOAST
	private hToast gtoast = null; 
	
	//========CONTEXT MENU ASYNC TASK ENABLE
	public AsyncTaskManager mAsyncTaskManager;
	
	//========OUR HOROSCOPE CONTROLS
	private hControls ctrl;
	//========CURRENT SIGN AND PERIOD
	public  byte period = hGestureDetector.PT_DAYLY;
	/**
	 * curSign holds the zodiac index 0 to 11 set from the sign menu, and period holds one of the
	 * hGestureDetector PT_ constants; the task parsers and onResume both rewrite them.
	 */
	public  byte curSign = 0;
	//========NOADS KEY 8)
	private byte noads = 0;
	//========OUR GESTURES OBJECT
	private GestureDetector gestureDetector;
	private View.OnTouchListener gestureListener;
	/**
	 * One detector, built by gestureInit, is shared by the activity and every page scroller, so a
	 * swipe is recognised wherever it starts.
	 */
	private hGestureDetector hGest;
	
	//========OTHER AUX MUST-BE-SAVED VARS
	protected boolean loaded = false;
	/**
	 * Cleared for weekly and monthly results, which carry no luck array; onConfigurationChanged
	 * passes it to showLuckIcons.
	 */
	protected boolean luckTrigger = true; //used to show or hide event icons
	/**
	 * Holds one text per flipper page h1 to h8; getMsg2Share indexes it with the displayed child,
	 * so its size must match the page count.
	 */
	protected String[] hTexts = new String[8];
	/**
	 * Holds one state per luck label, txl1 to txl10, wired up in dispHelper.
	 */
	protected String[] hLucks = new String[10];
	protected String hDateCaption = "";
	/**
	 * Set when the preferences screen is launched, and read once in onResume to reload options and
	 * reset the screen.
	 */
	protected boolean hFromPreferences = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //parse our prefs
        options = new hPreferences(this);
        // The layout has to exist before initAsyncTask, init and gestureInit call findViewById, or
        // those lookups find nothing.
        setLayout(options.getOrientation());
        // Reattaches any task handed over by onRetainNonConfigurationInstance before the rest of
        // the screen is rebuilt.
        initAsyncTask();
        init();
        // Built after setContentView, and every later step in this method goes through it.
        ctrl = new hControls(this);
        
		// The preferred sign decides the icon and the sign for the first load.
		curSign = options.getpSign();
		ctrl.setSignIcon(curSign);
		//default hTexts
		hLucks = ctrl.getCurLuckStates();
		// The saved fields start from whatever the controls show, so a rotation before the first
		// load restores the same content.
		hTexts = ctrl.getCurhViewsStates();
		
		gestureInit();
        
        //load data at start
        if (!netHelper.isOnline(getBaseContext())) {
        	// When offline, an error is shown and nothing is fetched; when online, a fetch starts
        	// only if the load-on-start preference is set.
        	String msgErr = getString(R.string.e_noconnect);
			Toast.makeText(getBaseContext(), msgErr, Toast.LENGTH_LONG).show();
		}
		else if (options.getpOnLoad()) ctrl.getTodayHoroscope(curSign);
        
        // Must run after ctrl and hGest exist, because initQA's share actions use both.
        initTimeMachine();
        
        //init our toasts
        toast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT);
        // Both toasts are created here, at the end; the ad-hiding click in init only uses toast
        // after user taps, so it is ready by then.
        gtoast = new hToast(getBaseContext());
    	hDateCaption = hDate.curDate();
    }

    /**
     * Registers the date-caption context menu (yesterday to month) and then wires the share
     * button; a repeat call replaces the earlier listeners.
     */
    public void initTimeMachine() {
    	//========REGISTERING OUR DATE CAPTION CONEXT MENU
    	TextView tv = (TextView) findViewById(R.id.caption);
        tv.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
					menu.setHeaderTitle(getString(R.string.datecaption));
				    MenuInflater inflater = getMenuInflater();
				    inflater.inflate(R.menu.date_menu, menu);
			}
        	
        });
        
		//init quick action menu for daa sharing
		initQA();
    }
    
	/**
	 * The completion listener ignores cancelled tasks, shows an error toast for failed ones, and
	 * otherwise parses the result and flips to the first page.
	 */
	private void initAsyncTask() {
		mAsyncTaskManager = new AsyncTaskManager(this, new OnTaskCompleteListener() {

			@Override
			public void onTaskComplete(Task task) {
				// final UI task processing
				if (!task.cancelation) {
					if (!task.isError) {
						// The task's type selects the daily, weekly or monthly parser; it survives
						// recreation, unlike ctrl. Each one updates both the controls and the saved
						// fields that onConfigurationChanged restores.
						switch(task.horocopeType) {
							case hTMapping.HT_DAILY:
								parseDaily(task.date, task.signID, task.horoArray, task.luckArray);
								break;
							case hTMapping.HT_WEEKLY:
								parseWeekly(task.week, task.signID, task.horoArray);
								break;
							case hTMapping.HT_MONTHLY:
								parseMonthly(task.month, task.signID, task.horoArray);
								break;
							default:
								Toast.makeText(getBaseContext(), "Sorry, Undefined error", Toast.LENGTH_LONG).show();
								break;
						}//switch
			    		// Always returns to the first page, because the new result may have
			    		// different content on every page.
			    		hGest.showFirst();
						
						// Once set, this flag enables the share button in initQA; it stays true
						// after later failures.
						loaded = true;
					}//no error
					else {
						Toast.makeText(getBaseContext(), getString(R.string.e_cantload), Toast.LENGTH_LONG).show();
					}//with error
				}//no canceled
			}//onTaskComplete
			
			
			//======PARSERS FOR AYNC TASK OBJECT
			private void parseDaily(String date, int sign, String[] horo, String[] luck) {
				// onResume resets the period to daily as well.
				period = hGestureDetector.PT_DAYLY;
				// Example: a task for sign 4 sets curSign to 4, so later date-menu requests stay
				// on that sign.
				curSign = (byte)sign;
				// Daily results are the only ones with luck states, so only this parser shows the
				// luck icons and updates hLucks.
				luckTrigger = true;
				ctrl.showLuckIcons(true);
				ctrl.sethViewsStates(horo);
				ctrl.setLuckStates(luck);
				ctrl.setDateCaption(date);
				ctrl.setSignIcon(sign);
				hLucks = luck;
				hTexts = horo;
				hDateCaption = date;
			}
			
			// Weekly results have no luck array, so the luck icons are hidden and hLucks keeps its
			// last values for a possible later restore.
			private void parseWeekly(String date, int sign, String[] horo) {
				period = hGestureDetector.PT_WEEKLY;
				curSign = (byte)sign;
				luckTrigger = false;
				ctrl.showLuckIcons(false);
				ctrl.sethViewsStates(horo);
				ctrl.setDateCaption(date);
				ctrl.setSignIcon(sign);
				hTexts = horo;
				hDateCaption = date;
			}
			
			private void parseMonthly(String date, int sign, String[] horo) {
				period = hGestureDetector.PT_MONTHLY;
				curSign = (byte)sign;
				luckTrigger = false;
				ctrl.showLuckIcons(false);
				ctrl.sethViewsStates(horo);
				ctrl.setDateCaption(date);
				ctrl.setSignIcon(sign);
				// Reads the texts back from the controls instead of taking horo directly, so
				// hTexts matches what hControls actually shows.
				hTexts = ctrl.getCurhViewsStates();
				hDateCaption = date;
			}
			
			@Override
			public void onTaskCancel() {
				String msgErr = getString(R.string.d_cancel);
				Toast.makeText(getBaseContext(), msgErr, Toast.LENGTH_LONG).show();
			}
		});
        
		// getLastNonConfigurationInstance returns what onRetainNonConfigurationInstance returned,
		// or null on a fresh start.
		mAsyncTaskManager.handleRetainedTask(getLastNonConfigurationInstance());
	}//init async task
    
    /**
     * Wires the sign icon (tap to hide ads, long-press to open the sign menu), the luck-label
     * tooltips and today's date caption; onConfigurationChanged calls it again for each new
     * layout.
     */
    public void init() {
    	//========MAIN VIEW
    	iconHoro = (ImageView) findViewById(R.id.icHoro);
		iconHoro.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view) {
				// noads counts taps on the finance tooltip in iconClickHelper. Example: three such
				// taps and then a tap on the icon hide the ad view; four taps, or any other count,
				// just reset the counter to 0.
				if (noads == 3) {
					AdView adView = (AdView) findViewById(R.id.adView);
					adView.setVisibility(View.GONE);
					toast.setText("Реклама отключена!!!");
					toast.show();
					noads = 0;
				}
				else {
					noads = 0; 
				}
			}	
		});
		
		//========REGISTERING OUR SIGN IMAGE VIEW CONEXT MENU
    	//we allow to change zodiac sign using context menu
    	registerForContextMenu(iconHoro);
    	//our lovely-dovely tooltips
    	dispHelper();
    	
	
    	TextView tv = (TextView) findViewById(R.id.caption);
    	// Shows the current date until a loaded task replaces it through ctrl.setDateCaption.
    	tv.setText(hDate.curDate());
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Returns true for handled items, but false for an update attempted offline, after showing
    	// the no-connection toast.
    	boolean isProccessed = false;
    	
    	switch (item.getItemId()) {
    	case R.id.m_update:
    		//********************UPDATE****************************
    		if (netHelper.isOnline(getBaseContext())) {
    			isProccessed = true;
    			//today horoscope
    			ctrl.getTodayHoroscope(curSign);
    		}
    		else {
    			isProccessed = false;
    			String msgErr = getString(R.string.e_noconnect);
    			Toast.makeText(getBaseContext(), msgErr, Toast.LENGTH_LONG).show();
    		}
    		
    		break;
    	case R.id.m_preferences:
    		//******************PREFERENCES*************************
    			isProccessed = true;
    			Intent settingsActivity = new Intent(getBaseContext(),
			                                preferencesActivity.class);
    			startActivity(settingsActivity);
    			// The flag is set after starting the activity; onResume reads it when the user
    			// comes back.
    			hFromPreferences = true;
    		
    		break;
    	case R.id.m_about:
    		//********************ABOUT*****************************
    			isProccessed = true;
    			showDialog(MY_ABOUT_DLG_CONSTANT);
    		
    		break;
    	default:
    		return super.onOptionsItemSelected(item);
    	}
    	return isProccessed;
    }
    
	/**
	 * Each page scroller would otherwise consume the touch stream for scrolling, so each one
	 * forwards its events to the shared detector and returns the detector's result.
	 */
	private void gestureInit() {
		hGest = new hGestureDetector(this);
		gestureDetector = new GestureDetector(hGest);
		gestureListener = new View.OnTouchListener() {
			//custom touchlistener iseasy-easy
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		//set all scrollViews touch listener to our custom ancestor
		int scrollViews[] = { R.id.h1Scroller, R.id.h2Scroller, R.id.h3Scroller, R.id.h4Scroller,
							  R.id.h5Scroller, R.id.h6Scroller, R.id.h7Scroller, R.id.h8Scroller };
		for (int i = 0; i < scrollViews.length; i++) {
			ScrollView sv = (ScrollView) findViewById(scrollViews[i]);
			sv.setOnTouchListener(new View.OnTouchListener() {
				//custom touchlistener iseasy-easy
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
		}
		
	}
    
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed also go to the detector.
        return gestureDetector.onTouchEvent(event);
    }
    
    /**
     * Sign items map to indexes 0 to 11 and start a fetch of today's horoscope for that sign. Date
     * items keep the initial 0x17 (23), which fails the 0x0c check, so only their own fetch runs.
     * Example: optSign5 gives num 4 and getTodayHoroscope(4).
     */
    public boolean onContextItemSelected(MenuItem item) {
    	byte num = 0x17;
    	switch (item.getItemId()) {
    	//========SIGN MENU
    	case R.id.optSign1:
    		num = 0x00;
    		break;
    	case R.id.optSign2:
    		num = 0x01;
    		break;
    	case R.id.optSign3:
    		num = 0x02;
    		break;
    	case R.id.optSign4:
    		num = 0x03;
    		break;
    	case R.id.optSign5:
    		num = 0x04;
    		break;
    	case R.id.optSign6:
    		num = 0x05;
    		break;
    	case R.id.optSign7:
    		num = 0x06;
    		break;
    	case R.id.optSign8:
    		num = 0x07;
    		break;
    	case R.id.optSign9:
    		num = 0x08;
    		break;
    	case R.id.optSign10:
    		num = 0x09;
    		break;
    	case R.id.optSign11:
    		num = 0x0a;
    		break;
    	case R.id.optSign12:
    		num = 0x0b;
    		break;
    	//========TIME MACHINE
    	case R.id.optDate1: 
    		ctrl.getYesterdayHoroscope(curSign);
    		break;
    	case R.id.optDate2: 
    		ctrl.getTodayHoroscope(curSign);
    		break;
    	case R.id.optDate3: 
    		ctrl.getTomorrowHoroscope(curSign);
    		break;
    	case R.id.optDate4: 
    		ctrl.getAftTomorrowHoroscope(curSign);
    		break;
    	case R.id.optPrevWeek: 
    		ctrl.getLastWeekHoroscope(curSign);
    		break;
    	case R.id.optWeek: 
    		ctrl.getThisWeekHoroscope(curSign);
    		break;
    	case R.id.optNextWeek: 
    		ctrl.getNextWeekHoroscope(curSign);
    		break;
    	case R.id.optMonth: 
    		ctrl.getMonthHoroscope(curSign);
    		break;
    	default:
    		num = 0x00;
    		break;
    	}
    	// The new sign becomes curSign only when the task completes and parseDaily stores it.
    	if (num <= 0x0c) ctrl.getTodayHoroscope(num); //change icon~get new/~~~~
	    return super.onContextItemSelected(item);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        
        MenuInflater inflater = getMenuInflater();
        // This menu is the sign list, registered on the sign icon in init; the caption's date menu
        // is attached by its own listener in initTimeMachine.
        inflater.inflate(R.menu.context_menu, menu);
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setLayout(newConfig.orientation);
		init();
		ctrl = new hControls(this);
		ctrl.setSignIcon(curSign);
		gestureInit();
		
		initTimeMachine();
		
        ctrl.sethViewsStates(hTexts);
        ctrl.setLuckStates(hLucks);
        ctrl.setDateCaption(hDateCaption);
        // Called last, so luckTrigger decides icon visibility after setLuckStates has filled the
        // labels.
        ctrl.showLuckIcons(luckTrigger);
	}
    
    //================================PREFS===============================
    @Override
    public void onResume() {
    	super.onResume();
    	// Only a return from the preferences screen resets state; other resumes leave the current
    	// horoscope untouched.
    	if (hFromPreferences) {
    		options = new hPreferences(this);
			ctrl.setSignIcon(options.getpSign());
			//in any change curSign and period variables values resets
			curSign = options.getpSign();
			period = hGestureDetector.PT_DAYLY;
			hFromPreferences = false;
			//==========RESET ALL~============
			//clear all
			hTexts = ctrl.resethTexts();
			hLucks = ctrl.resetLucks();
			ctrl.showLuckIcons(true);
			ctrl.setDateCaption(hDate.curDate());
			// Reattaches the caption menu and share button after the reset.
			initTimeMachine();
    	}
    }
    
    //========SAVES STATE~~~
	@Override
	public Object onRetainNonConfigurationInstance() {
		// The retained task survives activity recreation and is picked up again in initAsyncTask.
		return mAsyncTaskManager.retainTask();
	}	
    
    //========EXTRA FUNCTIONS====================
  //our helper's strings~~
	private void dispHelper() {
		iconClickHelper(R.id.txl1, getString(R.string.ct_self));
		iconClickHelper(R.id.txl2, getString(R.string.ct_finance));
		iconClickHelper(R.id.txl3, getString(R.string.ct_travel));
		iconClickHelper(R.id.txl4, getString(R.string.ct_family));
		iconClickHelper(R.id.txl5, getString(R.string.ct_love));
		iconClickHelper(R.id.txl6, getString(R.string.ct_health));
		iconClickHelper(R.id.txl7, getString(R.string.ct_education));
		iconClickHelper(R.id.txl8, getString(R.string.ct_dangerous));
		iconClickHelper(R.id.txl9, getString(R.string.ct_work));
		iconClickHelper(R.id.txl10, getString(R.string.ct_friends));
	}
	//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	//==========THIS FUNC CONTROL ALL ICON BEHAVIOR
	private void iconClickHelper(int view, String capt) {
		TextView v = (TextView) findViewById(view);
		// onClick descr string saver
        final String enCaption = capt; 
        //anonymous listener
        v.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View view) {
    			TextView tv = (TextView) view;   
    			// Example: a finance label showing "+" produces the category caption, ": " and the
    			// positive luck name, with the plus icon.
    			String caption = enCaption + ": " + getLuckName(tv.getText());
    			gtoast.showToast(caption, getLuckIcon(tv.getText()));
    			
    			
    			// Comparing with the localized finance caption identifies the finance label; each
    			// tap advances the ad-hiding counter checked in init.
    			if (enCaption.equals(getString(R.string.ct_finance))) noads++; 
    		}
    	
    		//luck name for the given symbol
    		private String getLuckName(CharSequence sym) {
    			// Symbols other than "+", "-" and "°" fall back to the undefined name, and
    			// getLuckIcon falls back to the question icon.
    			String name = getString(R.string.l_undefine);
    			if (sym.equals("+")) name = getString(R.string.l_positive);
    			else if (sym.equals("-")) name = getString(R.string.l_negative);
    			else if (sym.equals("°")) name = getString(R.string.l_neutral);
    			
    			return name;
    		}
    	
    		//luck icon for the given symbol
    		private int getLuckIcon(CharSequence sym) {
    			int ic = R.drawable.question;
    			if (sym.equals("+")) ic = R.drawable.plus;
    			else if (sym.equals("-")) ic = R.drawable.minus;
    			else if (sym.equals("°")) ic = R.drawable.neutral;
    			
    			return ic;
    		}
    	});
	}
	
	//======================================
	//===set curretn layout, antoher idikity 
	//===for landscape
	//======================================
	//orientation whould be reuse in onConfigurationChange method
	private void setLayout(int orientation) {
		// options picks the layout resource for the orientation. Portrait uses the background as
		// is, landscape uses a rotated copy, and any other orientation value keeps the layout's
		// own background.
		setContentView(options.getLayoutByOrient(orientation));
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			findViewById(R.id.mainlayout).setBackgroundResource(R.drawable.background);
		}
		else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.mainlayout).setBackgroundDrawable(
					backgroundRotator.rotatedDrawableById(getResources(), R.drawable.background));
		}
	}
	
	
	//=================================================================
	//geek factory managing our dialog
	//=================================================================
	protected Dialog onCreateDialog(int id) {
		// Unknown ids return null.
		Dialog dlg = null;
		AlertDialog.Builder adb;
		switch (id) {
		case MY_ABOUT_DLG_CONSTANT:
			adb = new AlertDialog.Builder(this);
			adb.setTitle(R.string.aboutTitle);
			adb.setIcon(android.R.drawable.ic_menu_info_details);
			adb.setPositiveButton("Оставить отзыв", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Opens the feedback dialog from the about dialog's positive button.
					showDialog(MY_FBACK_DLG_CONSTANT);
				}
			});
			adb.setNegativeButton(R.string.aboutClose, null);
			
			LayoutInflater adbInflater = LayoutInflater.from(this);
			View aboutLayout = adbInflater.inflate(R.layout.about, null);
			adb.setView(aboutLayout);
			
			dlg = adb.create();
			
			break;
		case MY_FBACK_DLG_CONSTANT:
			adb = new AlertDialog.Builder(this);
			adb.setTitle(R.string.feedback);
			adb.setIcon(android.R.drawable.ic_menu_info_details);
			adb.setNegativeButton(R.string.feedCancel, null);
			
			LayoutInflater inflated = LayoutInflater.from(this);
			final View feedbackView = inflated.inflate(R.layout.feedback, null);

			adb.setView(feedbackView);
			
			adb.setPositiveButton(R.string.feedSend, 
					  new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					EditText field = (EditText) feedbackView.findViewById(R.id.msg);
					String msg = field.getText().toString();
					
					hHttpClient.postData(msg);
					// showDialog reuses this dialog and its view, so clearing the field keeps the
					// sent text from reappearing next time.
					field.setText("");
				}
				
			});
			dlg = adb.create();
			break;
		default:
			break;
		}
		return dlg; 
	}//on create dialog

	//==============================VK LOGIN=========================================
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked. If the result has no session extras, the
        // exception is printed and app keeps its previous value, so the next VK tap starts another
        // login.
        try {
            Bundle b = data.getExtras();
            String [] sess = b.getStringArray("session");
            // The extras array must hold at least four strings, passed in order to the Session
            // constructor.
            Session session = new Session(sess[0], sess[1], sess[2], sess[3]);
            app = LoginActivity.getApp(getBaseContext());
            app.setSession(session);
            
            // Posting right after login finishes the share the user asked for before the login
            // screen opened.
            postMsg2vk(getMsg2Share());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
	//================================================================================
	
	
	//==============================QuickAction Helper=======================
	//==============our universal listener for all QA items================
	public void initQA() {
		// The share menu is built anew on each tap, and only after a task has loaded content;
		// before that, taps do nothing.
		TextView infoButton = (TextView) findViewById(R.id.info);
		
		infoButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	if (mainActivity.this.loaded)
            	{
                    final QuickAction qa = new QuickAction(v);
                    
                    ActionItem smsItem 	= new ActionItem();
                    smsItem.setTitle("SMS/MMS");
                    smsItem.setIcon(getResources().getDrawable(R.drawable.sms));
                    smsItem.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                        	 Intent smsSendIntent = new Intent(Intent.ACTION_VIEW);
                             smsSendIntent.putExtra("sms_body", getMsg2Share());
                             // Asks for an SMS/MMS composer with the text prefilled; if no
                             // activity handles it, a toast is shown and the menu still closes.
                             smsSendIntent.setType("vnd.android-dir/mms-sms");
                             try {
                                 startActivity(smsSendIntent);
                             } catch (Exception ex) {
                                 Toast.makeText(getBaseContext(), getString(R.string.e_findintent),Toast.LENGTH_LONG).show();
                             }
                             qa.hide();
                        }
                    });
                    
                    ActionItem emailItem 	= new ActionItem();
                    emailItem.setTitle("E-mail");
                    emailItem.setIcon(getResources().getDrawable(R.drawable.email));
                    emailItem.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent emailSendIntent = new Intent(Intent.ACTION_SEND);      
                            emailSendIntent.setType("plain/text");                     
                            emailSendIntent.putExtra(Intent.EXTRA_SUBJECT, "Гороскоп");
                            emailSendIntent.putExtra(Intent.EXTRA_TEXT, getMsg2Share());
                            try {
                            	// The chooser lets the user pick any app that accepts the
                            	// plain-text send.
                            	startActivity(Intent.createChooser(emailSendIntent, "Send mail..."));
                            } catch (Exception e) {
                            	Toast.makeText(getBaseContext(), getString(R.string.e_findintent),Toast.LENGTH_LONG).show();
							}
                            qa.hide();
                            
                        }
                    });
                    
                    //============VKONTAKTE===========
                    ActionItem vkItem 	= new ActionItem();
                    vkItem.setTitle("Вконтакте");
                    vkItem.setIcon(getResources().getDrawable(R.drawable.vk));
                    vkItem.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                        	Intent i = new Intent(getBaseContext(), LoginActivity.class);
                            // app is set by onActivityResult once a login has returned a session.
                            if(app == null) {
                                // Request code 5 starts the login; the session comes back through
                                // onActivityResult, which then posts the message.
                                startActivityForResult (i,5); 
                            } else {
                            	postMsg2vk(getMsg2Share());
                            }
                            qa.hide();
                        }
                    });
                    //================================
                    
                    
                    
                    qa.addActionItem(smsItem);
                    qa.addActionItem(emailItem);
                    qa.addActionItem(vkItem);
                    
                    qa.show();
            	}
            }
        });
	}
	//============END INIT Q. A.============
	
	//=======OUR GOT AUX FUNC
	public String getMsg2Share() {
		// Builds the share text from the page the flipper currently shows, prefixed by the sign
		// name, page caption and date.
		ViewFlipper hFlipper = (ViewFlipper) findViewById(R.id.hFlipper);     
        String curMsg = hTexts[hFlipper.getDisplayedChild()];
        String curType = hGest.getCaption(hFlipper.getDisplayedChild()) + " ";
        //anti-horoscope caption already ends with "гороскоп"
        if (curType.trim().equals("Антигороскоп")) {
        	curType = "Анти";
        }
        //real returned string hook
        if (curMsg.length() == 0) curMsg = "null";
        else curMsg = hSigns.getSignById(this,curSign) + ".\n" + curType +
        				"гороскоп на " + hDateCaption + ".\n" + curMsg;
        return curMsg;
	}
	//========VKONTAKTE!!!
	public void postMsg2vk(String msg) {
        // Does nothing when the session is not logged in. The text is URL-encoded as UTF-8 before
        // it is put into the SetActivity request.
        if (app.isLoggedIn()) {
        	try {
        		String emsg = URLEncoder.encode(msg, "utf-8");
        		app.execute(new SetActivity.Builder().setText(emsg).build());
            	Toast.makeText(getBaseContext(), getString(R.string.vkpost), Toast.LENGTH_LONG).show();
            } catch (VkException e) {
            	Toast.makeText(getBaseContext(), getString(R.string.e_vkerror), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} 
        }
	}

	//force widget to update
	@Override
	protected void onPause() {

		// Broadcasts an update request to the home-screen widget each time the activity is paused.
		Intent intent = new Intent(getBaseContext(), widgetProvider.class);
		intent.setAction(widgetProvider.ACTION_WIDGET_UPDATE);
		sendBroadcast(intent);
		
		super.onPause();
	}
}
