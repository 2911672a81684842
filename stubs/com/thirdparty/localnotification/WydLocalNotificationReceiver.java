// Stand-in for the third-party local-notification plug-in: posts the notification that an alarm
// of WydLocalNotification carries.
package com.thirdparty.localnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WydLocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("Title"))
                .setContentText(intent.getStringExtra("Text"))
                .setNumber(intent.getIntExtra("Number", 0))
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(intent.getIntExtra("Code", 0), notification);
    }
}
