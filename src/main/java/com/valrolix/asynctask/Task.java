/*
 * Background job that fetches one horoscope for a sign, type and time. doInBackground turns type
 * and time into a URL through hTMapping, fetches and parses it with hResolver, and stores the
 * results in public fields. Callers read those fields after completion. A progress tracker can be
 * attached at any time: it gets the current message at once, and onComplete too if the task has
 * already finished. Cancellation or completion detaches the tracker.
 */
package com.valrolix.asynctask;

import android.os.AsyncTask;

import com.valrolix.core.hDate;
import com.valrolix.core.hResolver;
import com.valrolix.core.hTMapping;

public final class Task extends AsyncTask<Void, String, Boolean>{
	private IProgressTracker mProgressTracker;
    /**
     * Stays null until onPostExecute, which lets setProgressTracker tell whether the task has
     * already finished.
     */
    private Boolean mResult;
    public int horocopeType;
    private int horocopeTime;
    private String mProgressMessage;
    public  byte signID;
    public  boolean isError=false;
    public  boolean cancelation=false;
    public String[] horoArray;
    public String[] luckArray;
    public String date;
    public String week;
    public String month;

	public Task(byte signId,int type,int time)
	{
		super();
		signID=signId;
		horocopeType=type;
		horocopeTime=time;
        mProgressMessage="Отправка запроса";
	}
	
    public void setProgressTracker(IProgressTracker progressTracker) {
        mProgressTracker = progressTracker;
        if (mProgressTracker != null) {
            mProgressTracker.onProgress(mProgressMessage);
            // A tracker attached after the task has finished still gets onComplete, so it is not
            // left waiting.
            if (mResult != null) {
                 mProgressTracker.onComplete();      
            }
        }
    }
    @Override
    protected void onCancelled() {
            cancelation=true;
            // Dropping the tracker means no callback reaches it once the task is cancelled.
            mProgressTracker = null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
            mProgressMessage = values[0];
            if (mProgressTracker != null) {
                 mProgressTracker.onProgress(mProgressMessage);
            }
    }

    @Override
    protected void onPostExecute(Boolean result) {
            mResult = result;
            if (mProgressTracker != null) {
                 mProgressTracker.onComplete();
            }
            mProgressTracker = null;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
    	caseTask();
    	// The result is always true; failure shows up only as isError set and an empty horoArray.
    	return true;    	    	
    }
    
    private void caseTask(){
        hTMapping dtTransform=new hTMapping(horocopeType,horocopeTime);
        hResolver h=new hResolver();
        if(h.getHoroscopes(dtTransform.makeUrl(signID))){
            // Set directly rather than through publishProgress, so an attached tracker sees this
            // text only when it is next re-attached.
            mProgressMessage = "Обработка результата";
            isError=h.haveError;
        // Any type other than daily, weekly or monthly yields an empty array.
        switch(horocopeType) {
            case hTMapping.HT_DAILY:
            // show Daily horoscopes
            horoArray = h.hGetDailyArray();
            luckArray = h.hGetLuckArray();
            // Only daily results get a date string and luck values; weekly sets week and monthly
            // sets month instead.
            date = hDate.disparseDate(horocopeTime);
            break;

            case hTMapping.HT_WEEKLY:
            // Show Weekly Horoscopes
            horoArray = h.hGetWeeklyArray();
            week = h.getWeek();
            break;
            case hTMapping.HT_MONTHLY:
            // Show Monthly Horoscopes
            horoArray = h.hGetMonthlyArray();
            // should return month string.
            month = hDate.getMonthString(Integer.parseInt(hDate.encodeMonth()));
            break;
            default:
            horoArray = new String[0];
            break;
        } }else {horoArray = new String[0];  isError=true;}
    }
}
