package com.g3.sbtgo.baidu.getui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.g3.sbtgo.baidu.SdkReset;
import com.g3.sbtgo.baidu.UnityPlayerNativeActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeTuiTest extends SdkReset {
	private final PushManager push = PushManager.getInstance();

	@Test
	public void pushStartsWithUnityActivityAndTakesSilentHours() {
		Activity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();

		GeTui.getInstance().InitGeTui();
		// Push was started with the launched Unity activity as its context.
		assertSame(activity, push.context);
		GeTui.getInstance().SetSillent(22);
		// {beginHour, duration}: SetSillent gives a duration of 1, and DisableSillent below gives
		// 0.
		assertArrayEquals(new int[] { 22, 1 }, push.silentTime);
		GeTui.getInstance().DisableSillent(22);
		assertArrayEquals(new int[] { 22, 0 }, push.silentTime);
	}

	@Test
	public void silentHoursWaitForUnityActivity() {
		// PushManager is a single instance that SdkReset does not reset, so this clears what
		// earlier tests left. With no activity launched, the null left afterwards proves
		// SetSillent did nothing.
		push.silentTime = null;
		GeTui.getInstance().SetSillent(22);
		assertNull(push.silentTime);
	}
}
