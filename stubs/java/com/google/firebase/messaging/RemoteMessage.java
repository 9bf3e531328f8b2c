// Stand-in for firebase-messaging's RemoteMessage: a message with an optional notification payload.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /**
     * The real class is built from a Bundle, but here the notification is passed in.
     */
    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
