// Stand-in for firebase-messaging's FirebaseMessagingService (its closure, play-services, is not
// on Maven Central): a plain Service whose messages are handed to onMessageReceived by the caller.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
