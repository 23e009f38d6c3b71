/*
 * Wraps the WeChat Open SDK for the game. WXinitActivity keeps the activity and creates and
 * registers the API under APP_ID. startWxPay builds a PayReq from the server's prepay fields and
 * sends it to the WeChat client.
 */
package com.cqgtby.fishking.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lua.AppActivity;

/**
 * Holds the game activity and the WeChat API. WXinitActivity must run before any other call.
 */
public class WXUtil {
	public static final String APP_ID = "YOUR_WX_APP_ID";
	public static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

	private static AppActivity _act;
	private static IWXAPI api;

	public static void WXinitActivity(AppActivity act) {
		_act = act;
		api = WXAPIFactory.createWXAPI(act, APP_ID);
		api.registerApp(APP_ID);
	}

	public static AppActivity getAppActivity() {
		return _act;
	}

	/**
	 * This uses api, so it throws a NullPointerException if WXinitActivity has not run.
	 */
	public static boolean isWXAppInstalled() {
		return api.isWXAppInstalled();
	}

	/**
	 * The five arguments go into the request exactly as given; only the app and partner ids come
	 * from the constants. The prepay order and its sign must therefore have been made for these
	 * same ids.
	 */
	public static void startWxPay(String prepayid, String noncestr, String timestamp, String packagestr, String signstr) {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = prepayid;
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.packageValue = packagestr;
		req.sign = signstr;
		// sendReq's boolean only says whether the request was handed to the WeChat client, not
		// whether the payment succeeded. The value is printed and otherwise dropped.
		System.out.println("-----WXUtil.startWxPay sendReq = " + api.sendReq(req));
	}
}
