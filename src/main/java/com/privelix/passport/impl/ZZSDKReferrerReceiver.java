/*
 * Passes each install-referrer broadcast first to Kochava's ReferralCapture and then to the parent
 * SDK receiver, so both handle the same intent.
 */
package com.privelix.passport.impl;

import android.content.Context;
import android.content.Intent;

import com.kochava.android.tracker.ReferralCapture;
import com.zz.sdk2.ReferrerReceiver;

public class ZZSDKReferrerReceiver extends ReferrerReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		new ReferralCapture().onReceive(context, intent);
		super.onReceive(context, intent);
	}
}
