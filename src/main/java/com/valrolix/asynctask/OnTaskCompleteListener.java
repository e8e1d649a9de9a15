/*
 * Receives a finished task or the news that it was cancelled.
 */
package com.valrolix.asynctask;

public interface OnTaskCompleteListener {
	public void onTaskComplete(Task task);
	public void onTaskCancel();
}
