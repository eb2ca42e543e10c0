package com.g3.sbtgo.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginTest extends SdkReset {
	/**
	 * Plugin is a single shared instance, so tests rely on SdkReset rather than on a fresh plugin
	 * to start clean.
	 */
	private final Plugin plugin = Plugin.getInstance();

	@Before
	public void launch() {
		// Launching again after the reset sets UnityPlayer.currentActivity, which the reset
		// cleared.
		Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
	}

	private static void assertLastMessage(String method, String data) {
		// Only the newest message is compared, as {object, method, data}; this throws if nothing
		// was sent.
		String[] last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
		assertArrayEquals(new String[] { "BaiduPluginProxy", method, data }, last);
	}

	private static String tokenJson(int code) {
		return "{\"code\":" + code + ",\"access_token\":\"" + BDGameSDK.getLoginAccessToken() + "\"}";
	}

	@Test
	public void loginMapsResultAndRegistersListenersOnSuccessOnly() {
		// The SDK's login codes are mapped to the plugin's own codes: -20 becomes 1 and -3 becomes
		// 2. A failed login must not register listeners or show the float view.
		BDGameSDK.loginResult = -20;
		plugin.login();
		assertLastMessage("OnLogin", "{\"code\":1}");
		BDGameSDK.loginResult = -3;
		plugin.login();
		assertLastMessage("OnLogin", "{\"code\":2}");
		assertNull(BDGameSDK.changeAccountListener);
		assertNull(BDGameSDK.sessionInvalidListener);
		assertFalse(BDGameSDK.floatViewShown);

		// Code 0 reports 0 together with the new token. Only this path shows the float view and
		// registers both listeners.
		BDGameSDK.loginResult = 0;
		plugin.login();
		assertNotNull(BDGameSDK.getLoginAccessToken());
		assertLastMessage("OnLogin", tokenJson(0));
		assertTrue(BDGameSDK.floatViewShown);
		assertNotNull(BDGameSDK.changeAccountListener);
		assertNotNull(BDGameSDK.sessionInvalidListener);
	}

	@Test
	public void accountSwitchMapsResult() {
		// loginResult is 0 after the reset, so this login registers the listener that is replayed
		// below.
		plugin.login();
		IResponse<Void> listener = BDGameSDK.changeAccountListener;
		listener.onResponse(0, null, null);
		assertLastMessage("OnChangeAccount", tokenJson(0));
		listener.onResponse(-20, null, null);
		assertLastMessage("OnChangeAccount", "{\"code\":1}");
		listener.onResponse(-21, null, null);
		assertLastMessage("OnChangeAccount", "{\"code\":2}");
		// -1 has no mapping, so an equal count proves nothing was sent.
		int sent = UnityPlayer.messages.size();
		listener.onResponse(-1, null, null);
		assertEquals(sent, UnityPlayer.messages.size());
	}

	@Test
	public void invalidSessionLogsInAgainOnlyOnZero() {
		plugin.login();
		String token = BDGameSDK.getLoginAccessToken();
		int sent = UnityPlayer.messages.size();
		// A non-zero code is ignored.
		BDGameSDK.sessionInvalidListener.onResponse(-1, null, null);
		assertEquals(sent, UnityPlayer.messages.size());

		// Code 0 sends SessionInvalid with null data and logs in again, which is shown by a new
		// token that differs from the old one.
		BDGameSDK.sessionInvalidListener.onResponse(0, null, null);
		assertLastMessage("SessionInvalid", null);
		assertNotEquals(token, BDGameSDK.getLoginAccessToken());
	}

	@Test
	public void logoutReportsSuccess() {
		plugin.login();
		plugin.logout();
		assertLastMessage("OnLogout", "{\"success\":true}");
		// Logout also clears the SDK's token.
		assertNull(BDGameSDK.getLoginAccessToken());
	}

	@Test
	public void purchaseSendsOrderAndMapsPayResult() {
		Plugin.PurchaseInfo info = new Plugin.PurchaseInfo();
		info.orderId = "order-1";
		info.productId = "gems";
		info.transNo = "trans-1";
		info.price = 0.99f;
		info.productName = "Gems";

		// After the reset payResult is -31, which maps to code 7 and carries no ids.
		plugin.purchase(info);
		assertLastMessage("OnPurchase", "{\"code\":7}");
		PayOrderInfo order = BDGameSDK.lastOrder;
		assertEquals("order-1", order.cooperatorOrderSerial);
		assertEquals("Gems", order.productName);
		// The order keeps orderId as its serial, ratio 1 and transNo in extInfo, and 0.99 becomes
		// 99 cents.
		assertEquals(1, order.ratio);
		assertEquals("trans-1", order.extInfo);
		assertEquals(99, order.totalPriceCent);

		BDGameSDK.payResult = 0;
		plugin.purchase(info);
		// Only success (0) reports 5 together with product_id and order_id; -30 maps to 6 and -32
		// maps to 4.
		assertLastMessage("OnPurchase", "{\"code\":5,\"product_id\":\"gems\",\"order_id\":\"order-1\"}");
		BDGameSDK.payResult = -30;
		plugin.purchase(info);
		assertLastMessage("OnPurchase", "{\"code\":6}");
		BDGameSDK.payResult = -32;
		plugin.purchase(info);
		assertLastMessage("OnPurchase", "{\"code\":4}");
		// -1 has no mapping, so no OnPurchase is sent.
		int sent = UnityPlayer.messages.size();
		BDGameSDK.payResult = -1;
		plugin.purchase(info);
		assertEquals(sent, UnityPlayer.messages.size());
	}
}
