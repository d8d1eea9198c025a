/*
 * Drives the app's two push services under Robolectric. deliver builds a messaging intent with a
 * "body" extra, which the messaging stub turns into a RemoteMessage, and runs
 * MyFirebaseMessagingService through create and one start command. The first test sends two
 * messages and checks that one posted notification shows the latest body and that tapping it opens
 * About. The second test reads FirebaseInstanceId's private token field by reflection, because
 * calling getToken would itself create the token. It checks that the field is null before the
 * refresh service runs and set afterwards.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static void deliver(String body) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", body);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void messagePostsNotificationThatOpensAbout() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        deliver("New D.A. rates");
        deliver("Pay list updated");

        // Two deliveries leave a single notification, so the second must be posted under the same
        // id and replace the first. That is why the text checked below is the later body.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(0);
        assertEquals("Pay Calculator", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Pay list updated", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(About.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void refreshAsksForToken() throws Exception {
        Field token = FirebaseInstanceId.class.getDeclaredField("token");
        token.setAccessible(true);
        assertNull(token.get(FirebaseInstanceId.getInstance()));
        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertNotNull(token.get(FirebaseInstanceId.getInstance()));
    }
}
