/*
 * Stand-in for the Firebase Cloud Messaging client (com.google.firebase:firebase-messaging): the
 * push service and its project credentials can't be had here, and the served builds need AndroidX.
 * It keeps the topics that the app subscribes to; no message ever arrives.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
