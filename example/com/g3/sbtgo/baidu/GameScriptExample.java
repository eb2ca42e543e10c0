package com.g3.sbtgo.baidu;

import com.g3.sbtgo.baidu.getui.GeTui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * What the game's Unity scripts do with the plug-in, with Robolectric as the Android host:
 * mvn -q test -Dtest=GameScriptExample. Each message that reaches BaiduPluginProxy is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {
	@Test
	public void playOneSession() {
		// The activity is resumed first because push setup and silent hours depend on the Unity
		// activity being there.
		ActivityController<UnityPlayerNativeActivity> game = Robolectric
				.buildActivity(UnityPlayerNativeActivity.class).create().start().resume();

		Plugin plugin = Plugin.getInstance();
		plugin.login();

		Plugin.PurchaseInfo item = new Plugin.PurchaseInfo();
		item.orderId = "order-1001";
		item.productId = "gems_60";
		item.transNo = "trans-1001";
		item.price = 6.0f;
		item.productName = "60 Gems";
		plugin.purchase(item);

		GeTui push = GeTui.getInstance();
		push.InitGeTui();
		// This records silent hours {23, 1}, and DisableSillent below records {23, 0}.
		push.SetSillent(23);
		push.DisableSillent(23);

		plugin.logout();
		game.get().finish();
		game.destroy();
	}
}
