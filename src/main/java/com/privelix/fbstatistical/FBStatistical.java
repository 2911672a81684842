/*
 * Forwards game-side analytics calls to the Facebook app-events logger. Each event builds a fresh
 * logger on the current Unity activity. The delegate callbacks and init only log, and nothing is
 * kept between calls, so the static event methods need no setup order.
 */
package com.privelix.fbstatistical;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.unity3d.player.UnityPlayer;
import com.privelix.application.delegate.IActivityDelegate;

import java.math.BigDecimal;
import java.util.Currency;

public class FBStatistical implements IActivityDelegate {
	@Override
	public void onCreate(Context mainActivity) {
		Log.i("WydFBStatistical", "onCreate");
	}
	public static void init() {
		Log.i("WydFBStatistical", "init");
	}
	@Override
	public void onOthers(Context context, String event, Object[] args) {
	}
	public static void FBEvent(String EventName) {
		Log.i("WydFBStatistical", "FBEvent----" + EventName);
		AppEventsLogger logger = AppEventsLogger.newLogger(UnityPlayer.currentActivity);
		logger.logEvent(EventName);
	}

	public static void FBPurchaseEvent(String amount,String currency_t) {
		Log.i("WydFBStatistical", "FBPurchaseEvent----" + amount+","+currency_t);
		AppEventsLogger logger = AppEventsLogger.newLogger(UnityPlayer.currentActivity);
		// The amount is parsed as a double before becoming a BigDecimal, so "4.99" works but a
		// non-numeric amount throws; currency must be an ISO 4217 code or Currency.getInstance
		// throws.
		logger.logPurchase(BigDecimal.valueOf(Double.valueOf(amount)), Currency.getInstance(currency_t));
	}
}
