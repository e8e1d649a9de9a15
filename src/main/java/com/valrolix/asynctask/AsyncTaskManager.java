package com.valrolix.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Runs a Task while a cancelable progress dialog shows its progress text, and hands the finished
 * or cancelled task to the listener. A running task can be retained across recreation.
 */
public final class AsyncTaskManager implements IProgressTracker, DialogInterface.OnCancelListener {
	private final OnTaskCompleteListener mTaskCompleteListener;
	private final ProgressDialog mProgressDialog;
	private Task mAsyncTask;

	public AsyncTaskManager(Activity activity, OnTaskCompleteListener taskCompleteListener) {
		mTaskCompleteListener = taskCompleteListener;
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setOnCancelListener(this);
	}

	public void setupTask(Task asyncTask) {
		mAsyncTask = asyncTask;
		mAsyncTask.setProgressTracker(this);
		mAsyncTask.execute();
	}

	@Override
	public void onProgress(String message) {
		if (!mProgressDialog.isShowing()) mProgressDialog.show();
		mProgressDialog.setMessage(message);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (mAsyncTask == null) return; // the task completed before the cancel arrived
		mAsyncTask.cancel(true);
		mTaskCompleteListener.onTaskCancel();
		mAsyncTask = null;
	}

	@Override
	public void onComplete() {
		mProgressDialog.dismiss();
		mTaskCompleteListener.onTaskComplete(mAsyncTask);
		mAsyncTask = null;
	}

	/** Detaches the running task, if any, so that the next instance can take it over. */
	public Object retainTask() {
		mProgressDialog.dismiss();
		if (mAsyncTask != null) mAsyncTask.setProgressTracker(null);
		return mAsyncTask;
	}

	/** Reattaches a task kept by retainTask; the task replays its progress and completion. */
	public void handleRetainedTask(Object instance) {
		if (instance instanceof Task) {
			mAsyncTask = (Task) instance;
			mAsyncTask.setProgressTracker(this);
		}
	}
}
