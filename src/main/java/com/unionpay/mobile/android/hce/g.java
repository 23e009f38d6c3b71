/*
 * Dispatches session messages by their what code, updating per-package entries in the session's
 * maps u and v and passing the package name to a session accessor.
 */
package com.unionpay.mobile.android.hce;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * hce消息的handler
 */
final class g implements Handler.Callback{

	final f session;

	g(f session){
		this.session = session;
	}

	@Override
	public final boolean handleMessage(Message msg){
		String pkgName;
		switch(msg.what){
			case 2001:{
				f.access$1700(session);
				session.b();
				break;
			}
			case 2002:{
				pkgName = (String)msg.obj;
				f.access$2100(session, pkgName);
				break;
			}
			case 2003:{
				// 结果数据：包名、是否成功、结果、保留字段
				Bundle data = (Bundle)msg.obj;
				if(data != null){
					pkgName = data.getString("pkgName");
					boolean success = data.getBoolean("success");
					String result = data.getString("result");
					String reserved = data.getString("reserved");
					com.unionpay.mobile.android.utils.j.c("hce_log", "result: " + result);
					// An entry is created when the package has none. Result and reserved are
					// stored only on success, but e() and the put always run.
					d info = session.u.get(pkgName);
					if(info == null){
						info = new d(pkgName);
					}
					if(success){
						info.a(result);
						info.b(reserved);
					}
					info.e();
					session.u.put(pkgName, info);
					f.access$2100(session, pkgName);
				}
				break;
			}
			case 2005:
			case 2006:{
				pkgName = (String)msg.obj;
				// Both maps must already hold this package, since both entries are used without a
				// null check.
				d info = session.u.get(pkgName);
				l entry = session.v.get(pkgName);
				info.f();
				session.u.put(pkgName, info);
				entry.f();
				session.v.put(pkgName, entry);
				f.access$2100(session, pkgName);
				break;
			}
			default:{
				break;
			}

		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
