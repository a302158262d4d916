package com.nd.android.pad.player.task;

import android.os.AsyncTask;

/**
 * A task that thread.ImageProcessTaskPool runs. step: 0 waiting, 1 running, 2 finished; id tells
 * tasks apart (the pool adds no second task with the same id).
 */
public abstract class BasicPoolTask extends AsyncTask<Object, Object, Object> {

	protected volatile int step = 0;

	protected String id;

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public String getId() {
		return id;
	}
}
