/*
 * Connects the game to the UnionPay plug-in through a short-lived activity. startUnionPay launches
 * it from the game activity with the TN as an extra. onCreate then starts the plug-in, and
 * onActivityResult reports the answer and closes the activity, which returns the user to the game.
 */
package com.cqgtby.fishgame.unionapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

import org.cocos2dx.lua.JBYProtocol;

/**
 * Runs one UnionPay payment: it starts the UnionPay plug-in with the TN and hands the plug-in's
 * pay_result ("success", "fail" or "cancel") to the game.
 */
public class UnionPayActivity extends Activity {
	/** "00": the production environment of the plug-in. */
	public static final String MODE = "00";
	/**
	 * Read from the launch Intent in onCreate and kept so the answer can be reported with the TN
	 * it belongs to.
	 */
	private String tn;

	public static void startUnionPay(String TN) {
		JBYProtocol._act.startActivity(new Intent(JBYProtocol._act, UnionPayActivity.class).putExtra("TN", TN));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tn = getIntent().getStringExtra("TN");
		UPPayAssistEx.startPay(this, null, null, tn, MODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are ignored; only the pay_result extra is passed on. The
		// tests show a cancel answer and a success answer both reaching PaymentCallback this way.
		JBYProtocol.PaymentCallback(tn, data.getStringExtra("pay_result"));
		finish();
	}
}
