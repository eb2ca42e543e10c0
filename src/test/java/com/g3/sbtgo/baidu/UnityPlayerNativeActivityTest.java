package com.g3.sbtgo.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.gamesdk.BDGameSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest extends SdkReset {

	private static ActivityController<UnityPlayerNativeActivity> launch() {
		// setup runs create, start, postCreate, resume and then makes the activity visible.
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
	}

	@Test
	public void launchBuildsUnityPlayerOnceInitSucceeds() {
		UnityPlayerNativeActivity activity = launch().get();

		UnityPlayer player = activity.mUnityPlayer;
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The player has to be the first child of the content view.
		assertSame(player, content.getChildAt(0));
		assertNotEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void failedInitFinishesWithoutPlayer() {
		BDGameSDK.initResult = -1;
		// The float view is set up front so that the assert below proves a failed launch closes
		// it.
		BDGameSDK.floatViewShown = true;

		UnityPlayerNativeActivity activity = launch().get();

		assertEquals("failed", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(activity.mUnityPlayer);
		assertFalse(BDGameSDK.floatViewShown);
		// With no player, key and touch events are not handled.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
	}

	@Test
	public void lifecycleFocusConfigurationAndInputReachUnity() {
		ActivityController<UnityPlayerNativeActivity> controller = launch();
		UnityPlayerNativeActivity activity = controller.get();
		UnityPlayer player = activity.mUnityPlayer;
		// Launch has already told the player things, so those are cleared and only the calls below
		// are checked.
		player.told.clear();

		controller.pause().resume();
		activity.onWindowFocusChanged(false);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Robolectric recreates the activity unless the activity declares that it handles the
		// change, so the same instance means onConfigurationChanged reached the player.
		controller.configurationChange(landscape);
		assertSame(activity, controller.get());
		// Expected order: pause, resume, focus false, then the new configuration.
		assertEquals(Arrays.asList("pause", "resume", false), player.told.subList(0, 3));
		assertEquals(Configuration.ORIENTATION_LANDSCAPE,
				((Configuration) player.told.get(3)).orientation);

		player.told.clear();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		// A multiple-character KeyEvent, ACTION_MULTIPLE with "ab", also has to be forwarded.
		KeyEvent multiple = new KeyEvent(0, "ab", 0, 0);
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		MotionEvent generic = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
		assertTrue(activity.dispatchKeyEvent(down));
		assertTrue(activity.dispatchKeyEvent(up));
		assertTrue(activity.dispatchKeyEvent(multiple));
		assertTrue(activity.onTouchEvent(touch));
		assertTrue(activity.onGenericMotionEvent(generic));
		assertEquals(Arrays.asList(down, up, multiple, touch, generic), player.told);
	}

	@Test
	public void finishClosesFloatViewAndDestroyQuitsUnityAndSdk() {
		ActivityController<UnityPlayerNativeActivity> controller = launch();
		UnityPlayer player = controller.get().mUnityPlayer;
		// Set so that finish's closing of the float view can be seen.
		BDGameSDK.floatViewShown = true;

		controller.get().finish();
		assertFalse(BDGameSDK.floatViewShown);

		controller.destroy();
		// Destroy must tell Unity to quit, and it also destroys the SDK.
		assertEquals("quit", player.told.get(player.told.size() - 1));
		assertTrue(BDGameSDK.destroyed);
	}
}
