/*
 * Wraps the Getui push SDK for Unity, reaching the current Unity activity through
 * UnityPlayer.currentActivity rather than Plugin's stored one. InitGeTui posts PushManager
 * initialization to that activity's UI thread, and the two silent-time setters pass the caller's
 * value with a fixed last argument of 1 or 0.
 */
package com.g3.sbtgo.baidu.getui;

import android.app.Activity;

import com.igexin.sdk.PushManager;
import com.unity3d.player.UnityPlayer;

public class GeTui {
	private static GeTui instance;
	private GeTui(){
		
	}
	public static GeTui getInstance(){
		if(instance == null){
			instance = new GeTui();
			
		}
		return instance;
	}
	public void InitGeTui(){
		
		getActivity().runOnUiThread(new Runnable() {
				
			@Override
			public void run() {
				PushManager.getInstance().initialize(getActivity());					
			}
		});
	}
	
	public void SetSillent(int t){
		Activity context = getActivity();
		// Does nothing when Unity has no current activity.
		if(context!=null){
			PushManager.getInstance().setSilentTime(getActivity(), t, 1);
		}
	}
	public void DisableSillent(int t){
		Activity context = getActivity();
		if(context!=null){
			PushManager.getInstance().setSilentTime(getActivity(), t, 0);
		}
	}
	
	private Activity getActivity(){
		return UnityPlayer.currentActivity;
	}
}
