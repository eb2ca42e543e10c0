// Stand-in for the GeTui push SDK, a push service that is not rebuilt here: it keeps the context
// that push was started with and the silent hours asked for.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager instance = new PushManager();

	public Context context;
	/** {beginHour, duration} of the last setSilentTime, or null. */
	public int[] silentTime;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context;
	}

	public void setSilentTime(Context context, int beginHour, int duration) {
		silentTime = new int[] { beginHour, duration };
	}
}
