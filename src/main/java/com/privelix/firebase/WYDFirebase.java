/*
 * On activity creation, asks Firebase Dynamic Links for any link carried by the current Unity
 * activity's intent and logs the result. The static methods send analytics events through the
 * FirebaseAnalytics instance of that same activity. No state is held, so each call stands alone,
 * but every path relies on UnityPlayer.currentActivity being set.
 */
package com.privelix.firebase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.unity3d.player.UnityPlayer;
import com.privelix.application.delegate.IActivityDelegate;

public class WYDFirebase implements IActivityDelegate {
	@Override
    public void onCreate(Context mainActivity) {
        Log.i("WYDFirebaseEvent","onCreate----");
		FirebaseDynamicLinks.getInstance().getDynamicLink(UnityPlayer.currentActivity.getIntent())
				.addOnSuccessListener(UnityPlayer.currentActivity, new OnSuccessListener<PendingDynamicLinkData>() {
					@Override
					public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
						Uri deepLink = null;
						// The success callback can receive null when the intent carried no dynamic
						// link, so deepLink stays null and is logged as such.
						if (pendingDynamicLinkData != null) {
							deepLink = pendingDynamicLinkData.getLink();
						}
						Log.i("WYDFirebaseEvent", "onSuccess----" + deepLink);
					}
				})
				.addOnFailureListener(UnityPlayer.currentActivity, new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						Log.i("WYDFirebaseEvent", "onFailure----" + e);
					}
				});
    }

	@Override
    public void onOthers(Context mainActivity, String methodName, Object args[]) {

    }

	public static void FirebaseEvent(String EventName) {
		Log.i("WYDFirebaseEvent","FirebaseEvent----" + EventName);
		// A null bundle sends the event with no parameters.
		FirebaseAnalytics.getInstance(UnityPlayer.currentActivity).logEvent(EventName, null);
	}

	public static void FirebasePurchaseEvent(String amount, String currency_t) {
		Log.i("WYDFirebasePurchaseEvent","FirebasePurchaseEvent----" + amount + "," + currency_t);
		Bundle bundle = new Bundle();
		// Amount and currency are passed through unparsed, as string parameters under "price" and
		// "currency" of the add-payment-info event.
		bundle.putString("currency",currency_t);
		bundle.putString("price",amount);
		FirebaseAnalytics.getInstance(UnityPlayer.currentActivity).logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
	}
}
