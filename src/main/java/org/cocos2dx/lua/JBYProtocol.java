/*
 * Static bridge that forwards payment requests to the AliPayUtils, WXUtil and UnionPayActivity
 * helpers, and declares native callbacks for login, logout and payment results. sdkInit must store
 * the activity first, since most methods post work through _act.runOnUiThread and would throw a
 * NullPointerException while it is null. The WXUtil and UnionPayActivity payment calls run on the
 * UI thread, while GameAlipay calls AliPayUtils directly on the caller's thread. The
 * string-returning methods use "0" as their result.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.cqgtby.fishgame.alipayapi.AliPayUtils;
import com.cqgtby.fishgame.unionapi.UnionPayActivity;
import com.cqgtby.fishking.wxapi.WXUtil;

@SuppressLint("DefaultLocale")
public class JBYProtocol
{
	public static AppActivity _act;
	private static JBYProtocol instance;
	
	static final int USE_BY_PURCHASE = 0;
	
	private JBYProtocol(){
		
	}
	
	public static JBYProtocol getInstance() {
		if (null == instance) {
			instance = new JBYProtocol();
		}
		return instance;
	}
	
	public static void sdkInit(AppActivity act) {
		JBYProtocol._act = act;
	}
	
	public static void onPause() {
		
	}
	
	public static void onResume() {
		
	}
	
	public static void onDestroy() {
		
	}
	
	public static void onStart() {
		
	}
	
	public static void onStop() {
		
	}
	
	public static void onNewIntent(Intent intent) {
		System.out.print("------JBYprotocol onNewIntent-----");
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	/**
	 * Returns "0" at once; the posted runnable runs later on the UI thread, so the return value
	 * does not wait for it.
	 */
	public static String login(String args) {
		_act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			}
		});

		return "0";
	}
	
	public static String logout(String args) {
		_act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		return "0";
	}
	
	public static void pay( String userId, String produceDesc, String productPrice, String purchaseViewTypes, String otherOrderParams )
	{
		_act.runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				
			}
		});
	}
	
	public static native void LoginCallback(String userId, String token,String extra);
	
	public static native void LogoutCallback(String userId);
	
	public static native void PaymentCallback(String orderId, String payResult);
	
	// Game alipay
	public static void GameAlipay(String orderInfo)
	{
		AliPayUtils.aliPayGame(orderInfo);
	}
	
	public static boolean isInstallWX()
	{
		return WXUtil.isWXAppInstalled();
	}
	
	/**
	 * The runnable captures these parameters, which Java allows because they are effectively
	 * final, and WXUtil receives them unchanged.
	 */
	public static void weixinpay(String prepayid, String noncestr, String timestamp, String packagestr, String signstr)
	{
		
		_act.runOnUiThread(new Runnable() {	
			@Override			
			public void run() {
												
				WXUtil.startWxPay(prepayid, noncestr, timestamp, packagestr, signstr);

			}
		});
		
	}
	
	public static void UnionPay(String TN)
	{
		_act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UnionPayActivity.startUnionPay(TN);
			}
		});
		
	}
	
	public static String exit(String args) {
		_act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
			}
		});
		return "0";
	}
	
	public static String isWifi(String args) {
		return "0";
	}
}
