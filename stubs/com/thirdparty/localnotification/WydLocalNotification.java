// Stand-in for the third-party local-notification plug-in: schedules each notification as an
// AlarmManager alarm whose broadcast WydLocalNotificationReceiver posts. Time is "HH:mm"; PushType
// "1" repeats daily, "2" weekly on Weekday (1 = Sunday ... 7 = Saturday), anything else fires once.
package com.thirdparty.localnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class WydLocalNotification {
    private static final String PREFS = "wyd_local_notification";
    private final Context context;

    public WydLocalNotification(long nPtr) {
        context = UnityPlayer.currentActivity.getApplicationContext();
    }

    private PendingIntent alarmIntent(int code, JSONObject config) {
        Intent intent = new Intent(context, WydLocalNotificationReceiver.class);
        if (config != null) {
            intent.putExtra("Code", code)
                    .putExtra("Title", config.optString("Title"))
                    .putExtra("Text", config.optString("Text"))
                    .putExtra("Number", config.optInt("Number", 0));
        }
        return PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void createNotification(String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        int code = config.getInt("Code");
        String[] time = config.getString("Time").split(":");
        Calendar when = Calendar.getInstance();
        when.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        when.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        String pushType = config.optString("PushType");
        long interval = 0;
        if (pushType.equals("1")) {
            interval = AlarmManager.INTERVAL_DAY;
        } else if (pushType.equals("2")) {
            interval = AlarmManager.INTERVAL_DAY * 7;
            when.set(Calendar.DAY_OF_WEEK, config.getInt("Weekday"));
        }
        while (when.getTimeInMillis() <= System.currentTimeMillis()) {
            when.add(Calendar.DAY_OF_MONTH, pushType.equals("2") ? 7 : 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (interval > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), interval, alarmIntent(code, config));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), alarmIntent(code, config));
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> codes = new HashSet<String>(prefs.getStringSet("codes", new HashSet<String>()));
        codes.add(String.valueOf(code));
        prefs.edit().putStringSet("codes", codes).apply();
        Log.i("WydLocalNotification", "scheduled " + code + " at " + when.getTime());
    }

    public void cancelAll(String msg) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (String code : prefs.getStringSet("codes", new HashSet<String>())) {
            alarmManager.cancel(alarmIntent(Integer.parseInt(code), null));
        }
        prefs.edit().remove("codes").apply();
    }
}
