/*
 * Static entry point for QQ sharing. QQinitActivity keeps the game activity and creates the shared
 * Tencent instance. QQshareToCircleOfFriends starts QQShareActivity when QQ is installed and shows
 * a toast when it is not. QQShareActivity and QQShareResponse read _act and mTencent from here,
 * and QQShareResponse calls the native success callback.
 */
package com.tencent.qq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.tencent.tauth.Tencent;

import java.util.List;

import org.cocos2dx.lua.AppActivity;

public class QQSDK {
    //-------------------------- 字段 ----------------------------
	/** app Activity*/
	public static  AppActivity _act;

	public static final String strQQappID = "YOUR_QQ_APP_ID";

	/*腾讯分享接口实例*/
	public static Tencent mTencent = null;
	
    //-------------------------- 方法----------------------------
	/**
	 * 设置各种对象
	 * @param actQQ
	 */
	public static void QQinitActivity(AppActivity actQQ)
	{
		 _act = actQQ;
		 // Only the first call creates the instance. Later calls replace _act but keep the Tencent
		 // object built with the first activity.
		 if (null == mTencent) {
			 mTencent = Tencent.createInstance(QQSDK.strQQappID, QQSDK._act);
		 }
	}
	/** 
	 * 第三方QQ分享 (朋友圈)
	 * 
	 * */
	public static void QQshareToCircleOfFriends()
	{
		 System.out.println("--------QQshareToCircleOfFriends()------begin----------------------------");
    	 if(isQQClientAvailable(AppActivity.getContext()))
     	 {
    		 System.out.println("---if(isQQClientAvailable(AppActivity.getContext())) ==> true QQ客户端已安装-----");
		
             // QQShareActivity shares through QQSDK.mTencent, so QQinitActivity must have run
             // before this.
             Intent intent = new Intent(_act, QQShareActivity.class);
             _act.startActivity(intent);
     	 }
		 else  //未安装QQ
		 {
			 System.out.println("---if(isQQClientAvailable(AppActivity.getContext())) ==> false QQ客户端没有安装-----");
			 _act.runOnUiThread(
                     new Runnable() {
                         public void run() {
                        	 Toast.makeText(_act, "分享失败,请安装QQ!", Toast.LENGTH_SHORT).show();
                         }
                 }
             );
		 }
	 
	}
	
	/**
	 * 判断是否安装QQ有效
	 * @param context 上下文窗口
	 * @return true: 表示安装
	 */
	public static boolean isQQClientAvailable(Context context) {
		// Scans every installed package for exactly com.tencent.mobileqq. A null list counts as
		// not installed.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
			if (pinfo != null) {
				for (int i = 0; i < pinfo.size(); i++) {
					String pn = pinfo.get(i).packageName;
					if (pn.equals("com.tencent.mobileqq")) {
						return true;
					}
				}
			}
		return false;
	}
	
	 /**
     *  QQ接口  第三方QQ分享回调(不是微信回调)
     */
    public static native void QQshareSuccessCallback();
	
     
}
