package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the UnionPay plug-in (payment is not rebuilt): every order stays unpaid, "cancel". */
public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Always answers cancel, unlike the real plug-in, which lets the user pay and can return
		// success or fail.
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		finish();
	}
}
