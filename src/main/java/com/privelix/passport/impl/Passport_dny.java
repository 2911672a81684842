/*
 * Passport implementation whose init wires the account and purchase handlers into a PPHandler and
 * passes it to initSDK. It then registers one DelegateDNY instance with the delegate manager for
 * both lifecycle and other callbacks.
 */
package com.privelix.passport.impl;

import android.util.Log;

import com.privelix.handler.PPHandler;
import com.privelix.passport.ASynPassport;

import wyd.adapter.WydDelegateManager;

public class Passport_dny extends ASynPassport {

	public Passport_dny(long nPtr) {
		super(nPtr);
	}

	@Override
	public void init() {
		Log.i("kim","Passport1");
		WYDDNYAccount account = new WYDDNYAccount(getMainActivity());
		WYDDNYPurchase purchase = new WYDDNYPurchase(getMainActivity());
		PPHandler ppHandler = new PPHandler(account, purchase);
		initSDK(ppHandler);
	    DelegateDNY delegateDNY = new DelegateDNY();
	    WydDelegateManager.addDelegate(delegateDNY);
	    WydDelegateManager.addOthersDelegate(delegateDNY);
		Log.i("kim","Passport2");

    }
}
