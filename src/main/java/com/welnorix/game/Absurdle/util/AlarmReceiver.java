/*
 * Builds and posts the reminder notification when the alarm broadcast arrives. The reminder
 * setting is read through PrefsReader, so the stored value, or the resource default when none is
 * stored, decides whether anything is posted. From API 26 the channel is created before the
 * builder that names it. The notification carries a pending intent back to MainActivity and clears
 * itself once tapped.
 */
package com.welnorix.game.Absurdle.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welnorix.game.Absurdle.MainActivity;
import com.welnorix.game.Absurdle.R;

import prefs.PrefsReader;

/**
 * Fired by the daily alarm; posts the reminder only while the reminder setting is on. Tapping it
 * opens MainActivity.
 */
public final class AlarmReceiver extends BroadcastReceiver {
    /**
     * Channel creation and the builder must use this same id, or on API 26 and up the notification
     * would name a channel that does not exist.
     */
    public static final String CHANNEL_ID = "reminder";
    /**
     * Because the id is fixed, a new reminder replaces one still showing instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;

    @SuppressWarnings("deprecation")
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!PrefsReader.getBoolean(R.string.pk_notification, R.bool.default_notification)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26; older releases take the plain builder.
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id is already registered does not add a second one, so this
            // can run on every alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP brings back
        // an existing MainActivity rather than stacking another copy.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 means each alarm reuses the same pending intent; FLAG_IMMUTABLE sets the
        // mutability that newer releases require.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
