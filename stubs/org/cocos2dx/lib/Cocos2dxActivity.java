package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): it keeps itself as the
 * engine's context and loads the engine's native library, stubs/jni/cocos2dlua.c.
 */
public class Cocos2dxActivity extends Activity {
	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// Only loads the native library, unlike the engine's activity, which also builds its GL
		// view.
		System.loadLibrary("cocos2dlua");
	}
}
