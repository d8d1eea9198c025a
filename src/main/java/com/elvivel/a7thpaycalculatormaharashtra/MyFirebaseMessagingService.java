/*
 * For each incoming message, hands it to the parent handler first and then posts a notification
 * whose body is the text from message.a().a(). Tapping the notification starts About through a
 * PendingIntent. notify always uses id 0, so each new message replaces the previous notification
 * instead of adding another.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.a.aa;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private void showNotification(String str) {
        Intent intent = new Intent(this, About.class);
        intent.addFlags(67108864);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 1073741824);
        aa.c builder = new aa.c(this);
        builder.a(R.mipmap.ic_launcher);
        builder.a((CharSequence) "Pay Calculator");
        builder.b(str);
        builder.a(true);
        builder.a(RingtoneManager.getDefaultUri(2));
        builder.a(activity);
        ((NotificationManager) getSystemService("notification")).notify(0, builder.a());
    }

    @Override
    public void a(com.google.firebase.messaging.d message) {
        super.a(message);
        showNotification(message.a().a());
    }
}
