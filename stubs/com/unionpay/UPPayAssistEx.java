package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Stand-in for the UnionPay plug-in's entry (no registry serves it; payment is not rebuilt): it
 * starts the plug-in stand-in for a result with the TN and mode.
 */
public class UPPayAssistEx {
	public static final int REQUEST_PAY = 10;

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, PayActivity.class)
				.putExtra("tn", tn).putExtra("mode", mode), REQUEST_PAY);
		// Always returns 0 and ignores spId and sysProvider, unlike the SDK, which reports when
		// the plug-in is missing.
		return 0;
	}
}
