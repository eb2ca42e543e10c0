/*
 * Bridges a Unity game to the Baidu game SDK through one lazily created Plugin, which drives SDK
 * init, login, logout, payment and account listeners and reports results as JSON strings sent with
 * UnitySendMessage to the BaiduPluginProxy object. init must run first, because it stores the
 * Activity that login, the init callback and Onfinish read through GetActivity. A successful login
 * registers the account-switch and session-invalid listeners, so those callbacks only arrive after
 * a login. SDK result codes are translated into the small code sets declared below rather than
 * forwarded.
 */
package com.g3.sbtgo.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class Plugin {
	/**
	 * Values Unity sees in the "code" field of OnLogin and OnChangeAccount. SDK result codes are
	 * mapped onto them, not passed through.
	 */
	private static final int LOGIN_SUCCESS = 0;
	private static final int LOGIN_CANCELED = 1;
	private static final int LOGIN_FAILED = 2;

	/**
	 * Codes sent in the code field of OnPurchase; purchase maps the SDK's 0, -30, -31 and -32 onto
	 * them, so the Unity side must match these numbers, not the SDK's.
	 */
	private static final int PURCHASE_SUCCESS = 5;
	private static final int PURCHASE_CANCELED = 6;
	private static final int PURCHASE_EXPIRED = 4;
	private static final int PURCHASE_FAILED = 7;

	/**
	 * Name of the Unity GameObject that receives each message sent by sendMessage.
	 */
	private static final String PROXY_NAME = "BaiduPluginProxy";

	private String TAG = "baidu";
	/**
	 * Set by init and read through GetActivity; null until init runs.
	 */
	private Activity context;

	/**
	 * Caller-filled order data: orderId and transNo go into the SDK order, price is converted to
	 * cents, and productId only comes back in a successful OnPurchase.
	 */
	public static class PurchaseInfo {
		String orderId;
		String productId;
		String transNo;
		float price;
		String productName;
	}
	
	public static Plugin instance;

	private Plugin() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on each later call.
	 */
	public static Plugin getInstance() {
		if (instance == null) {
			instance = new Plugin();
		}
		return instance;
	}

	private Activity GetActivity() {
		return context;
	}

	public void init(final Activity context, final InitCompleted cb) {
		// Stored first, since the UI-thread task and the SDK callback below both reach the
		// Activity through GetActivity.
		this.context = context;

		// SDK setup is posted to the UI thread, so init returns before initialization finishes and
		// cb runs later from the SDK callback.
		GetActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
				mBDGameSDKSetting.setAppID(0);// 设置appid
				mBDGameSDKSetting.setAppKey("YOUR_BAIDU_APP_KEY");
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
				mBDGameSDKSetting
						.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);

				BDGameSDK.init(GetActivity(), mBDGameSDKSetting,
						new IResponse<Void>() {

							@Override
							public void onResponse(int resultCode,
									String resultDesc, Void extraData) {
								switch (resultCode) {
								// On success the announcement info is requested, then cb runs; a
								// null cb is allowed and simply skipped.
								case 0:
									BDGameSDK.getAnnouncementInfo(GetActivity());
									if (cb != null) {
										cb.onInitCompleted();
									}
									break;
								// Any nonzero code shows a toast and finishes the hosting
								// Activity, so cb never runs.
								default:
									Toast.makeText(GetActivity(), "failed",
											Toast.LENGTH_LONG).show();
									GetActivity().finish();
									break;
								}

							}
						});
			}
		});
	}
	

	/**
	 * Mapping: 0 gives LOGIN_SUCCESS with a token, -20 (cancel) gives LOGIN_CANCELED, and any other
	 * code gives LOGIN_FAILED.
	 */
	public void login() {

		// Requires init to have run, since GetActivity supplies the Activity whose UI thread runs
		// the login call.
		GetActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log.e(TAG, "_login");
				BDGameSDK.login(new IResponse<Void>() {

					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						switch (resultCode) {
						case 0:
							// The float view is shown before OnLogin is sent, and both listeners
							// are registered after it, again on each successful login.
							BDGameSDK.showFloatView(GetActivity());
							sendLoginResult(LOGIN_SUCCESS);
							setSuspendWindowChangeAccountListener();
							setSessionInvalidListener();
							break;
						// 用户取消登录
						case -20:
							sendLoginResult(LOGIN_CANCELED);
							break;
						default:
							sendLoginResult(LOGIN_FAILED);
							break;
						}

					}

				});	
			}
		});
		
	
	}
	
	public void logout() {
		// OnLogout with {"success":true} is sent as soon as BDGameSDK.logout returns, without
		// waiting on any SDK result.
		BDGameSDK.logout();
		JSONObject res = new JSONObject();
		try {
			res.put("success", true);
			
		} catch (JSONException e) {
			Log.e(TAG, "downjoy" + e.getMessage());
		}
		
		sendMessage("OnLogout", res.toString());
	}

	public void purchase(final PurchaseInfo info) {

		PayOrderInfo payOrderInfo = buildOrderInfo(info);
		if (payOrderInfo != null) {
			// info is captured by the callback so sendPurchaseResult can echo its productId and
			// orderId.
			BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {

                @Override
                public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                    // Any code other than 0, -30, -31 and -32 sends no OnPurchase message.
                    switch (resultCode) {
                    // 支付过程中用户取消操作
                    case -30:
              
                        sendPurchaseResult(PURCHASE_CANCELED, info);
                    	break;
                    // 支付成功，交易结束
                    case 0:
     
                        sendPurchaseResult(PURCHASE_SUCCESS, info);
                    	break;
                    // 支付失败
                    case -31:
                
                        sendPurchaseResult(PURCHASE_FAILED, info);
                    	
                    	break;
                    // 订单超时
                    case -32:
               
                        sendPurchaseResult(PURCHASE_EXPIRED, info);
                    	break;
                    default:
                       
                    	break;
                    }

                }
            });
		}

	}
	
	private PayOrderInfo buildOrderInfo(PurchaseInfo info) {
		String cpOrderId = info.orderId;
		String goodsName = info.productName;
		// Price becomes whole cents by rounding to the nearest one, e.g. 6.0 gives 600 and 19.99
		// gives 1999.
		long totalAmount = Math.round(info.price * 100);
		int ratio = 1;
		
		String extInfo = info.transNo;
		
		
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(cpOrderId);
		payOrderInfo.setProductName(goodsName);
		payOrderInfo.setTotalPriceCent(totalAmount);
		payOrderInfo.setRatio(ratio);
		payOrderInfo.setExtInfo(extInfo);

		return payOrderInfo;
	}

	/**
	 * 0 gives LOGIN_SUCCESS with the new account's token, -20 gives LOGIN_CANCELED, and -21 gives
	 * LOGIN_FAILED. Other codes send nothing.
	 */
	private void setSuspendWindowChangeAccountListener() {
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {

				switch (resultCode) {
				case -20: 
					sendChangeAccountResult(LOGIN_CANCELED);
					break;
				case 0: 

					sendChangeAccountResult(LOGIN_SUCCESS);
					break;

				case -21: 
					sendChangeAccountResult(LOGIN_FAILED);
					break;
				default:
					break;
				}

			}

		});
	}
	
	
	private void setSessionInvalidListener(){
		    // When the SDK reports code 0 here it runs login again, and whatever that relogin
		    // returns, Unity gets the same SessionInvalid message with null data; nonzero listener
		    // codes send nothing.
		    BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
        @Override
        public void onResponse(int resultCode, String resultDesc,
        		Void extraData) {
            if (resultCode == 0) {
                BDGameSDK.login(new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc,
                    		Void extraData) {
                            switch(resultCode) {
                        case 0:
                            sendMessage("SessionInvalid", null);
                            break;
                        case -20:
                        	  sendMessage("SessionInvalid", null);
                            break;
                        default:
                        	  sendMessage("SessionInvalid", null);
                            break;
                        }
                    }
                });
            }
        }
    });
	    }
	/**
	 * access_token is read from the SDK at send time; if a put throws, the message still goes out
	 * with the fields added so far.
	 */
	private void sendChangeAccountResult(int code) {
		JSONObject res = new JSONObject();
		try {
			res.put("code", code);
			if (code == LOGIN_SUCCESS) {
				res.put("access_token", BDGameSDK.getLoginAccessToken());
			}
		} catch (JSONException e) {
			Log.e(TAG, "baidu" + e.getMessage());
		}
		sendMessage("OnChangeAccount", res.toString());
	}

	/**
	 * Only a success carries product_id and order_id; other codes send just the code, e.g.
	 * {"code":6} for a cancel.
	 */
	private void sendPurchaseResult(int code, PurchaseInfo info) {
		JSONObject res = new JSONObject();
		try {
			res.put("code", code);
			if (code == PURCHASE_SUCCESS) {
				res.put("product_id", info.productId);
				res.put("order_id", info.orderId);
			}
		} catch (JSONException e) {
			Log.e(TAG, "baidu" + e.getMessage());
		}

		sendMessage("OnPurchase", res.toString());
	}

	private void sendLoginResult(int code) {
		JSONObject res = new JSONObject();
		try {
			res.put("code", code);
			if (code == LOGIN_SUCCESS) {
				res.put("access_token", BDGameSDK.getLoginAccessToken());
			}

			// Sent inside the try, unlike the other senders, so a JSONException means no OnLogin
			// message at all.
			sendMessage("OnLogin", res.toString());

		} catch (JSONException e) {
			Log.e(TAG, "baidu" + e.getMessage());
		}
	}

	private static void sendMessage(String methodName, String data) {
		// Unity calls the method named methodName on the BaiduPluginProxy GameObject with data;
		// SessionInvalid passes null as data.
		UnityPlayer.UnitySendMessage(PROXY_NAME, methodName, data);
	}
	
	public void Onfinish(){
		Log.e(TAG,"close floatvoew");
		// Returns early if init never stored an Activity, since closing the float view needs one.
		if(GetActivity()==null ){
			return;
		}
		BDGameSDK.closeFloatView(GetActivity());
	}
	public void OnDestroy() {
		Log.e(TAG,"Ondestroy");
		// Called from the activity's onDestroy after Unity has quit.
		BDGameSDK.destroy();
	}
}
