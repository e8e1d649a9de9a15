/*
 * Receives a task's progress messages and its completion.
 */
package com.valrolix.asynctask;

public interface IProgressTracker {
	public void onProgress(String progress);
	public void onComplete();
}
