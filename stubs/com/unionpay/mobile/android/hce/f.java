package com.unionpay.mobile.android.hce;

import android.os.Handler;
import android.os.Looper;

import com.unionpay.mobile.android.utils.j;

import java.util.HashMap;

/**
 * Stand-in for the rest of the UnionPay HCE module (no registry serves it): the HCE session, whose
 * Handler takes its messages through g.
 */
final class f {
	final HashMap<String, d> u = new HashMap<>();
	final HashMap<String, l> v = new HashMap<>();
	final Handler handler = new Handler(Looper.getMainLooper(), new g(this));

	void b() {
		j.c("hce_log", "session b()");
	}

	static void access$1700(f session) {
		j.c("hce_log", "session access$1700");
	}

	static void access$2100(f session, String pkgName) {
		d info = session.u.get(pkgName);
		j.c("hce_log", "package " + pkgName + (info == null ? "" : " finished=" + info.finished + " failed=" + info.failed));
	}
}
