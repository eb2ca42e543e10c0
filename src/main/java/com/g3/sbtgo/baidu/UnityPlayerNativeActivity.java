/*
 * Hosts the Unity player inside a NativeActivity and holds back creating it until the Baidu SDK,
 * through Plugin.init, reports successful initialization. Until then mUnityPlayer is null, which
 * is why each lifecycle and input override checks it first and input is reported as unhandled.
 * Lifecycle ends are forwarded to Plugin: finish closes the SDK float view and onDestroy shuts the
 * SDK down after Unity quits.
 */
package com.g3.sbtgo.baidu;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends NativeActivity {
	/**
	 * Null until the init callback runs, and stays null if SDK init fails.
	 */
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, because NativeActivity sets its content view there and
		// window features cannot be requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		Plugin.getInstance().init(this, new InitCompleted() {

			@Override
			public void onInitCompleted() {
				// Stops NativeActivity from taking the window surface so the UnityPlayer view can
				// render into it.
				getWindow().takeSurface(null);
				setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
				getWindow().setFormat(PixelFormat.RGBX_8888);
				mUnityPlayer = new UnityPlayer(UnityPlayerNativeActivity.this);
				// The status bar is hidden unless the player's settings set hide_status_bar to
				// false.
				if (mUnityPlayer.getSettings().getBoolean("hide_status_bar",
						true))
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);

				setContentView(mUnityPlayer);
				mUnityPlayer.requestFocus();

			}
		});

	}

	// Quit Unity
	@Override
	protected void onDestroy() {
		if (mUnityPlayer != null)
			mUnityPlayer.quit();
		super.onDestroy();
		Plugin.getInstance().OnDestroy();
	}

	@Override
	public void finish() {
		// Runs on every finish call, including the one Plugin.init makes when SDK init fails.
		super.finish();
		Plugin.getInstance().Onfinish();
	}

	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
		if (mUnityPlayer != null)
			mUnityPlayer.pause();
	}

	// Resume Unity
	@Override
	protected void onResume() {
		super.onResume();
		if (mUnityPlayer != null)
			mUnityPlayer.resume();
	}

	// Notify Unity of the configuration change.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mUnityPlayer != null)
			mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mUnityPlayer != null)
			mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Force injection of multiple key events by overriding dispatchKeyEvent().
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events are injected here; others take the normal dispatch path to
		// onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns false, leaving the key unhandled, while the player does not exist yet.
		return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false;
	}

}
