package com.zenretro.bombspeedtw;

import android.app.Application;

import com.privelix.application.delegate.AppLifecycleManager;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// A failure while reading the delegate configuration is printed and swallowed, so
			// onCreate below still runs.
			AppLifecycleManager.Instance().initDelegateConfigs(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppLifecycleManager.Instance().onCreate();
	}
}
