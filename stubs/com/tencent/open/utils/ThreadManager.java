package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the QQ (Tencent) SDK (no registry serves it). */
public class ThreadManager {
	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
