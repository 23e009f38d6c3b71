/*
 * Reads device, telephony, display, locale and app package details and returns most of them as
 * strings. Most methods are static and reach Android services through the shared _act field, so
 * SystemUtilInit must first be called with a live Activity. SystemUtilInit is the only instance
 * method, so callers reach it through getInstance. The Build, time zone and date methods do not
 * need the Activity.
 */
package com.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SystemUtil extends Activity {
	/**
	 * Shared by every Activity-based method here, and null until SystemUtilInit runs. Any such
	 * call made before then throws NullPointerException.
	 */
	public static Activity _act = null;
	private static SystemUtil _Instance = null;

	public static SystemUtil getInstance() {
		if (_Instance == null) {
			_Instance = new SystemUtil();
		}
		return _Instance;
	}
	
	public void SystemUtilInit(Activity act) {
		_act = act;
	}

	/**
	 * Concatenating with "" turns a null value from the service into the text "null" instead of
	 * returning null. The other telephony getters do the same, except getNetworkOperator.
	 */
	public static String getLine1Number() {// 获得自己的电话号码
		TelephonyManager tm = (TelephonyManager) _act
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getLine1Number() + "";
	}

	public static String getDeviceId_2() {// 获得IMEI号--手机串号
		TelephonyManager tm = (TelephonyManager) _act
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getDeviceId() + "";
	}

											
	public static String getNetworkOperatorName() {
		TelephonyManager tm = (TelephonyManager) _act
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getNetworkOperatorName() + "";
	}

	public static String getSimSerialNumber() {// 获得sim卡的序列号，即sim卡ICCID
		TelephonyManager tm = (TelephonyManager) _act
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getSimSerialNumber() + "";
	}

	public static String getSubscriberId() {// 获得用户的IMSI
		TelephonyManager tm = (TelephonyManager) _act
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getSubscriberId() + "";
	}

	public static String getNetworkCountryIso() {// 获得网络所在国家的iso编码
		TelephonyManager tm = (TelephonyManager) _act
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getNetworkCountryIso() + "";
	}

	public static String getNetworkOperator() {// MCC+MNC 手机所在国家及网络运营商
		TelephonyManager tm = (TelephonyManager) _act
				.getSystemService(Context.TELEPHONY_SERVICE);
		// There is no "" concatenation here, so this returns null when the service reports no
		// operator.
		return tm == null ? "" : tm.getNetworkOperator();
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getPhoneProduct() {
		// Returns the manufacturer brand from Build.BRAND, not Build.PRODUCT.
		return Build.BRAND;
	}

	public static String getMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Height comes first, so a screen 1080 wide and 1920 tall gives "1920*1080".
		return dm.heightPixels + "*" + dm.widthPixels;
	}
	
	public static String getTimeZone(){
		TimeZone timeZone = TimeZone.getDefault();
		String timeZoneName = timeZone.getID();
		// Also prints the zone ID, such as "Asia/Shanghai", to standard output.
		System.out.println(timeZoneName);
		return timeZoneName;
	}
	
	public static String getDateAndTime(){
		// HH gives a 24-hour clock, and the default locale and time zone apply.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间     
		return formatter.format(curDate);
	}
	
	public static String getLanguage(){
		Locale loc = _act.getResources().getConfiguration().locale;
		// Returns "0" for a language code ending in "zh" and "1" for anything else, such as "en".
		if(loc.getLanguage().endsWith("zh"))return "0";
		else return "1";

	}
	
	public static String getSystemVersion(){
		return Build.VERSION.RELEASE;
	}
	
	// 获取包名
	public static String getAppPackageName(){
		PackageInfo info = null;
		try {
			// Flags 0 requests no extra package data. Both version getters repeat this same lookup
			// of the app's own package.
			info = _act.getPackageManager().getPackageInfo(_act.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.packageName;
	}
	
	// 获取版本号code
	public static int getAppVersionCode(){//直接采用java获取版本号的接口。
		PackageInfo info = null;
		try {
			info = _act.getPackageManager().getPackageInfo(_act.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionCode;
	}
	
	// 获取版本号name
	public static String getAppVersionName(){ //直接采用java获取版本名
		PackageInfo info = null;
		try {
			info = _act.getPackageManager().getPackageInfo(_act.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionName;
	}
}
