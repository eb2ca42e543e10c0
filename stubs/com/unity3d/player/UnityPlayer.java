// Stand-in for Unity's player, the engine that the game runs in; it is not rebuilt here. It keeps
// what Unity is told, and the messages that Unity's scene objects receive, so that they can be read.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;

	/** Each message as {object, method, data}, in the order sent. */
	public static final List<String[]> messages = new ArrayList<>();

	/** What this player was told, in order: "quit", "pause", "resume", or the object passed in. */
	public final List<Object> told = new ArrayList<>();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	/**
	 * This only records and prints the message; Unity itself would deliver it to the named method
	 * of the named scene object.
	 */
	public static void UnitySendMessage(String object, String method, String data) {
		messages.add(new String[] { object, method, data });
		System.out.println(object + "." + method + " " + data);
	}

	/** The game's player settings: none are set, so the caller's defaults apply. */
	public Bundle getSettings() {
		return new Bundle();
	}

	public void quit() {
		told.add("quit");
	}

	public void pause() {
		told.add("pause");
	}

	public void resume() {
		told.add("resume");
	}

	public void configurationChanged(Configuration newConfig) {
		told.add(newConfig);
	}

	public void windowFocusChanged(boolean hasFocus) {
		told.add(hasFocus);
	}

	public boolean injectEvent(KeyEvent event) {
		told.add(event);
		return true;
	}

	public boolean injectEvent(MotionEvent event) {
		told.add(event);
		return true;
	}
}
