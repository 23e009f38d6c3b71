package com.unionpay.mobile.android.hce;

/** Stand-in for the rest of the UnionPay HCE module (no registry serves it): a package's entry. */
final class l {
	boolean failed;

	void f() {
		failed = true;
	}
}
