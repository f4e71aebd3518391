package com.nortalix.bsplayeran;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context where the rest of the app reaches it.
 */
public class BPApplication extends Application {
	public static Context appContext;
	public static BPApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
	}
}
