// Stand-in for the Baidu game SDK, a sign-in and billing service that is not rebuilt here. Each call
// that takes an IResponse answers at once with the result code in its field: init and login answer
// 0, pay answers unpaid (-31). The listeners, the float view, the order sent and destroy are kept,
// so that the SDK's later events can be played and what it was asked can be read.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	public static int initResult = 0;
	public static int loginResult = 0;
	public static int payResult = -31;

	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	public static boolean floatViewShown;
	public static PayOrderInfo lastOrder;
	public static boolean destroyed;

	private static String accessToken;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		response.onResponse(initResult, null, null);
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void login(IResponse<Void> response) {
		accessToken = loginResult == 0 ? UUID.randomUUID().toString() : null;
		response.onResponse(loginResult, null, null);
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void logout() {
		accessToken = null;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		lastOrder = order;
		response.onResponse(payResult, null, order);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void destroy() {
		destroyed = true;
	}
}
