/*
 * The game activity lets UnityPlayerActivity handle each event first, then forwards it. Creation,
 * activity results and permission results go to the app-lifecycle activity delegates. Lifecycle
 * calls, activity results, new intents and finish go to WydDelegateManager's delegates. An
 * activity result reaches both, app-lifecycle first.
 */
package com.unity.wydsdk;

import android.content.Intent;
import android.os.Bundle;

import com.privelix.application.delegate.AppLifecycleManager;
import com.unity3d.player.UnityPlayerActivity;

import wyd.adapter.WydDelegateManager;

/**
 * The game activity: hands its lifecycle to the activity delegates and to the wyd delegates.
 */
public class FxUnityPlayerActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLifecycleManager.Instance().onActivityCreate();
		WydDelegateManager.onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		WydDelegateManager.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		WydDelegateManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WydDelegateManager.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		WydDelegateManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		WydDelegateManager.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		WydDelegateManager.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity delegates get the result by event name, with the request code, result code and
		// intent boxed in that order in args.
		AppLifecycleManager.Instance().onActivityOthers("onActivityResult", new Object[]{requestCode, resultCode, data});
		WydDelegateManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only element 0 of permissions and of grantResults is passed on, together with the
		// request code. Permission results are not sent to WydDelegateManager.
		AppLifecycleManager.Instance().onActivityOthers("onRequestPermissionsResult",
				new Object[]{requestCode, permissions[0], grantResults[0]});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WydDelegateManager.onNewIntent(intent);
	}

	@Override
	public void finish() {
		super.finish();
		WydDelegateManager.onFinish();
	}
}
