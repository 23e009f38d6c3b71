package com.unionpay.mobile.android.hce;

/** Stand-in for the rest of the UnionPay HCE module (no registry serves it): a package's result. */
final class d {
	final String pkgName;
	String result;
	String reserved;
	boolean finished;
	boolean failed;

	d(String pkgName) {
		this.pkgName = pkgName;
	}

	void a(String result) {
		this.result = result;
	}

	void b(String reserved) {
		this.reserved = reserved;
	}

	void e() {
		finished = true;
	}

	void f() {
		failed = true;
	}
}
