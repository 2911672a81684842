/*
 * Registers with the delegate manager as both a lifecycle delegate and an "others" delegate, yet
 * each callback here, including the static activityOnCreate, has an empty body. Lifecycle and
 * other events routed to this instance therefore do nothing.
 */
package com.privelix.passport.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import wyd.adapter.IOthersDelegate;
import wyd.adapter.WydDelegateBase;

public class DelegateDNY implements WydDelegateBase, IOthersDelegate {
    static boolean bisinit = false;

    public static void activityOnCreate(Bundle savedInstanceState, Activity ac, String js) {
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onOthers(String methodName, Object[] args) {

    }

}
