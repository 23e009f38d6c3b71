package com.unionpay.mobile.android.utils;

import android.util.Log;

/** Stand-in for the rest of the UnionPay SDK (no registry serves it): its log. */
public final class j {
	public static void c(String tag, String msg) {
		Log.i(tag, msg);
	}
}
