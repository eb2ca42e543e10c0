/*
 * Base class whose @Before sets every BDGameSDK and UnityPlayer static back to its starting value;
 * subclass @Before methods run after it.
 */
package com.g3.sbtgo.baidu;

import com.baidu.gamesdk.BDGameSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;

/**
 * The stand-ins keep static state, which Robolectric keeps from one test to the next: each test
 * starts from the SDK's default answers, with nothing kept.
 */
public abstract class SdkReset {
	@Before
	public void resetStandIns() {
		BDGameSDK.initResult = 0;
		BDGameSDK.loginResult = 0;
		BDGameSDK.payResult = -31;
		BDGameSDK.changeAccountListener = null;
		BDGameSDK.sessionInvalidListener = null;
		BDGameSDK.floatViewShown = false;
		BDGameSDK.lastOrder = null;
		BDGameSDK.destroyed = false;
		// The token is private and has no setter, so logout is the only way to clear it.
		BDGameSDK.logout();
		UnityPlayer.messages.clear();
		// A test then sees only an activity that it launched itself, which GeTuiTest relies on.
		UnityPlayer.currentActivity = null;
	}
}
