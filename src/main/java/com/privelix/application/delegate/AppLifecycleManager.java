/*
 * Loads the delegate classes named in the asset lifecycle.properties and fans lifecycle events out
 * to them. Each key is a class name, and its value, "IApplicationDelegate" or "IActivityDelegate",
 * picks the list it joins; other values are ignored. initDelegateConfigs must run first because it
 * sets the shared static context and fills both lists. The other methods then call each delegate
 * in list order, and an exception from one delegate is printed without stopping the rest.
 */
package com.privelix.application.delegate;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * IApplicationDelegate和IActivityDelegate管理器
 */
public class AppLifecycleManager {

	private static final String tag = "AppLifecycleManager";

	private static AppLifecycleManager _this = null;

	private List<IApplicationDelegate> appDelegates = new ArrayList<IApplicationDelegate>();

	private List<IActivityDelegate> activityDelegates = new ArrayList<IActivityDelegate>();

	/**
	 * Created lazily on the first call; later calls return the same instance.
	 */
	public static AppLifecycleManager Instance() {
		if (_this == null) {
			_this = new AppLifecycleManager();
		}
		return _this;
	}

	/**
	 * Null until initDelegateConfigs runs; every delegate receives this same context.
	 */
	private static Context context;

	public void initDelegateConfigs(Context contextApp)
			throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		context = contextApp;
		// The stream is closed on every path; an empty file only logs an error.
		try (InputStream is = contextApp.getAssets().open("lifecycle.properties")) {
			if (is.available() > 0) {
				Properties props = new Properties();
				props.load(is);
				// Properties is a Hashtable, so keys come out in hash order, and delegates are
				// added and later called in that order, which need not match the file.
				Enumeration<Object> e = props.keys();
				while (e.hasMoreElements()) {
					String className = (String) e.nextElement();
					String interfaceName = props.getProperty(className);
					if (interfaceName.equals("IApplicationDelegate")) {
						addAppDelegate(className);
					} else if (interfaceName.equals("IActivityDelegate")) {
						addActivityDelegate(className);
					}
				}
			} else {
				Log.e(tag, "unable read lifecycle.properties");
			}
		}
	}

	private void addAppDelegate(String className)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Class<?> clazz = Class.forName(className);
		// Needs an accessible no-argument constructor. If the class does not implement the
		// interface named in the file, the cast throws an unchecked ClassCastException that
		// escapes initDelegateConfigs.
		IApplicationDelegate delegate = (IApplicationDelegate) clazz.newInstance();
		appDelegates.add(delegate);
	}

	private void addActivityDelegate(String className)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Class<?> clazz = Class.forName(className);
		IActivityDelegate delegate = (IActivityDelegate) clazz.newInstance();
		activityDelegates.add(delegate);
	}

	public void onCreate() {
		// 应用组件初始化
		for (IApplicationDelegate delegate : this.appDelegates) {
			try {
				delegate.onCreate(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onActivityCreate() {
		// 活动组件初始化
		for (IActivityDelegate delegate : this.activityDelegates) {
			try {
				delegate.onCreate(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	public void onOthers(String event, Object[] otherObject) {
		// 将其他事件转发给活动组件
		for (IActivityDelegate delegate : this.activityDelegates) {
			try {
				delegate.onOthers(context, event, otherObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Does the same forwarding as onOthers: every activity delegate gets the event and arguments
	 * unchanged.
	 */
	public void onActivityOthers(String event, Object[] otherObject) {
		// 将其他事件转发给活动组件
		for (IActivityDelegate delegate : this.activityDelegates) {
			try {
				delegate.onOthers(context, event, otherObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
