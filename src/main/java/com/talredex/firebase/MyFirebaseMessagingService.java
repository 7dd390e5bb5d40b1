/*
 * Turns the notification payload of incoming push messages into app behaviour. A body of Chef
 * Deleted, in any letter case, forces a logout. Any other body asks HomeActivity to reload
 * notifications. In both cases handleNotification then posts a system notification that reopens
 * HomeActivity. The service reaches the screen only through static listener fields on
 * HomeActivity, which are null when nothing is registered. isAppIsInBackground is a standalone
 * helper that inspects running processes.
 */
package com.talredex.firebase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.talredex.R;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.NotificationUtils;
import com.facebook.login.LoginManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * The builder and the channel created on Android 8.0 and later both use this ID, so the two
     * must stay equal.
     */
    private static final String CHANNEL_ID = "default";

    private NotificationUtils notificationUtils;
    private CustomSharePrefManager customSharePrefManager;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        customSharePrefManager = new CustomSharePrefManager(getApplicationContext());
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            if ("Chef Deleted".equalsIgnoreCase(remoteMessage.getNotification().getBody())) {
                // With no registered listener, logout happens locally: preferences are wiped, any
                // Facebook login session is ended and the process is terminated.
                if (HomeActivity.notificationLisnear2 != null) {
                    HomeActivity.notificationLisnear2.callChefDeleteLogoutApi();

                } else {
                    customSharePrefManager.setIntPref("user_id", 0);
                    customSharePrefManager.clear();
                    LoginManager.getInstance().logOut();
                    System.exit(0);
                }
            } else {

                if (HomeActivity.notificationLisnear != null) {
                    Log.e(TAG, "Notification listener: " + remoteMessage.getNotification().getBody());
                    HomeActivity.notificationLisnear.callNotificationApi();
                }
            }
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // Runs after both branches, so the account-deleted message is also shown, unless
            // System.exit above has already ended the process.
            handleNotification(remoteMessage.getNotification().getBody());
        }
    }


    private void handleNotification(String msg) {

        Intent notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the fixed request code 1410 with FLAG_ONE_SHOT, so the intent can fire once.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing HomeActivity.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, 1410, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_launcher_icon)
                .setContentTitle("BR Restaurant")
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(notificationSoundUri)
                .setContentIntent(notificationPendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so repeating this on every
            // message only keeps it in place. Before Android 8.0 there are no channels and the
            // builder's channel ID is ignored.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "BR Restaurant", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A constant ID makes each push replace the previous notification instead of stacking it.
        // For example, two messages leave only the second visible.
        int notificationId = 1410;
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Returns true unless the app's package is found in the foreground. On API 21 and later, any
     * process at IMPORTANCE_FOREGROUND whose package list contains it counts. On older versions
     * only the package of the most recent task's top activity is checked.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for(String activeProcess : processInfo.pkgList) {
                        if(activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if(componentInfo.getPackageName().equals(context.getPackageName()) ) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }


}
