/*
 * Receives Firebase Cloud Messaging callbacks for the app. Each new registration token is posted
 * to the server against the employee id read from the session. Each incoming message becomes a
 * system notification that opens Activity_ALogin when tapped. onMessageReceived sends data
 * payloads to handleDataPayload and notification payloads to showNotification; both build their
 * notification on the "admin_channel" channel and post it with id 1. UpdateRefId uploads the token
 * asynchronously through the Retrofit UserServices client, and onNewToken keeps the session
 * manager and employee id in fields.
 */
package com.alrolix.pocketwala.CommonClasses;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alrolix.pocketwala.Activity.User.Activity_ALogin;
import com.alrolix.pocketwala.R;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;
import com.alrolix.pocketwala.Session.SessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {

    /**
     * Employee id string taken from the session in onNewToken; it stays null until a token
     * callback has run.
     */
    String Emp_Id;
    /**
     * Created in onNewToken from the application context, not when the service is constructed.
     */
    SessionManager sessionManager;

    /**
     * Same value as the literal channel ids in showNotification and handleDataPayload, so
     * notifications built with any of them share one channel.
     */
    private final String ADMIN_CHANNEL_ID ="admin_channel";
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.d("Token Id",s);
        sessionManager= new SessionManager(getApplicationContext());
        HashMap<String, String> data = sessionManager.getUserDetails();
        // The next call's Integer.parseInt needs EMP_ID to hold a decimal integer string; a
        // missing key yields null, and parseInt then throws NumberFormatException.
        Emp_Id  = data.get("EMP_ID");
        UpdateRefId(Integer.parseInt(Emp_Id),s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with both a data map and a notification part runs both branches. Each posts
        // with id 1, so the notification from the second branch replaces the first on screen.
        if (remoteMessage.getData().size() > 0) {
            String dataTitle = remoteMessage.getData().get("title");
            String dataMessage = remoteMessage.getData().get("message");
            // Data-only messages carry no notification part; fall back to the data fields
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String titleone = notification != null ? notification.getTitle() : dataTitle;
            String bodyone = notification != null ? notification.getBody() : dataMessage;
            handleDataPayload(remoteMessage.getData(),titleone,bodyone );
        }
        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getTitle();
            remoteMessage.getNotification().getBody();
            String titleone = remoteMessage.getNotification().getTitle();
            String bodyone = remoteMessage.getNotification().getBody();
            showNotification(titleone, bodyone);
        }
    }

    private void sendNotification(String title,String body) {
        Intent intent = new Intent(this, Activity_ALogin.class);
        intent.putExtra("N_Type", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0 ,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,ADMIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationBuilder.setColor(ContextCompat.getColor(this,R.color.red_1));

        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(ADMIN_CHANNEL_ID,title,importance);
            notificationChannel .setDescription(body);
            notificationChannel .enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(1,notificationBuilder.build());
    }


    /**
     * Shows a notification with the given title and message; tapping it opens Activity_ALogin with
     * no extras.
     */
    public void showNotification(String title, String message) {
        // Pass the intent to switch to the login activity
        Intent intent
                = new Intent(this, Activity_ALogin.class);
        // Assign channel ID
        String channel_id = "admin_channel";
        // Here FLAG_ACTIVITY_CLEAR_TOP flag is set to clear
        // the activities present in the activity stack,
        // on the top of the Activity that is to be launched
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Pass the intent to PendingIntent to start the
        // next Activity
        PendingIntent pendingIntent
                = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Create a Builder object using NotificationCompat
        // class. This will allow control over all the flags
        NotificationCompat.Builder builder
                = new NotificationCompat
                .Builder(getApplicationContext(),
                channel_id)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);

        // Create an object of NotificationManager class to
        // notify the
        // user of events that happen in the background.
        NotificationManager notificationManager
                = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Check if the Android Version is Oreo or later
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.O) {
            // Oreo and later need a channel. Creating one with an existing id updates its name to
            // this title, but Android keeps the importance set at first creation, so
            // IMPORTANCE_HIGH only takes effect if this call creates the channel.
            NotificationChannel notificationChannel
                    = new NotificationChannel(
                    channel_id, title, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(
                    notificationChannel);
        }
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(1, builder.build());
    }

    /**
     * Works like showNotification, but copies the data value under key_1 into the tap intent as
     * extra key_1 so Activity_ALogin can read it; if the key is absent, the extra is null.
     */
    private void handleDataPayload(Map<String, String> data, String Title, String Body) {
        String channel_id = "admin_channel";
        String customKey = data.get("key_1");

        Intent intent = new Intent(this, Activity_ALogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_1",customKey);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent
                = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Create a Builder object using NotificationCompat
        // class. This will allow control over all the flags
        NotificationCompat.Builder builder
                = new NotificationCompat
                .Builder(getApplicationContext(),
                channel_id)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(Title)
                .setContentText(Body)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);

        // Create an object of NotificationManager class to
        // notify the
        // user of events that happen in the background.
        NotificationManager notificationManager
                = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Check if the Android Version is Oreo or later
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.O) {
            // Names the shared admin_channel channel web_app, so the channel's visible name
            // depends on which of the two methods created or updated it last.
            NotificationChannel notificationChannel
                    = new NotificationChannel(
                    channel_id, "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(
                    notificationChannel);
        }

        notificationManager.notify(1, builder.build());
    }
    /**
     * Posts the messaging token to Update_ReferenceNumber, passing User_Id as both EmpId and
     * UserId. enqueue returns at once and the request runs on Retrofit's background thread, so
     * nothing is reported back to the caller.
     */
    public void UpdateRefId(int User_Id, final String Ref_Id) {

        try {
            UserServices apiService = APIClient.getClient().create(UserServices.class);
            Call<Void> call = apiService.Update_RefId(User_Id, Ref_Id,User_Id);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                    response.body();
                    response.code();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });

        } catch (Exception ex) {
            // Only exceptions thrown while building the client or enqueuing reach this catch;
            // network failures are delivered to onFailure instead.
            Toast.makeText(this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
