package com.unionpay.mobile.android.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The HCE session's messages, handled by g. */
@RunWith(RobolectricTestRunner.class)
public class gTest {
	final f session = new f();

	/**
	 * Idling the main looper makes the handler run before the asserts, which requires the handler
	 * to be bound to the main looper.
	 */
	private void send(int what, Object obj) {
		session.handler.obtainMessage(what, obj).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Prefixing the package name with R- and X- lets each entry's result and reserved values be
	 * told apart.
	 */
	private Bundle result(String pkgName, boolean success) {
		Bundle data = new Bundle();
		data.putString("pkgName", pkgName);
		data.putBoolean("success", success);
		data.putString("result", "R-" + pkgName);
		data.putString("reserved", "X-" + pkgName);
		return data;
	}

	@Test
	public void resultKeepsValuesOnlyOnSuccess() {
		send(2003, result("com.bank.a", true));
		send(2003, result("com.bank.b", false));
		// A null Bundle must add no entry, so only the two packages count.
		send(2003, null);
		assertEquals(2, session.u.size());
		d a = session.u.get("com.bank.a");
		assertEquals("R-com.bank.a", a.result);
		assertEquals("X-com.bank.a", a.reserved);
		assertTrue(a.finished);
		d b = session.u.get("com.bank.b");
		// A failed result still gets an entry marked finished, but its result and reserved stay
		// null.
		assertNull(b.result);
		assertNull(b.reserved);
		assertTrue(b.finished);
	}

	@Test
	public void failuresMarkBothEntries() {
		for (int what : new int[] {2005, 2006}) {
			// Both entries are put anew for each code, so the second round cannot pass on flags
			// left by the first.
			session.u.put("com.bank", new d("com.bank"));
			session.v.put("com.bank", new l());
			send(what, "com.bank");
			assertTrue(session.u.get("com.bank").failed && session.v.get("com.bank").failed);
		}
	}

	@Test
	public void requestsReachTheSession() {
		send(2001, null);
		send(2002, "com.bank");
		String logged = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hce_log")) {
			logged += item.msg + ";";
		}
		// The log messages are joined in order with ';'. The expected string therefore also checks
		// that the two 2001 lines come before the 2002 line.
		assertEquals("session access$1700;session b();package com.bank;", logged);
	}
}
