// Stand-in for Firebase Realtime Database (not served by any registry): a working database held in
// this process. Data is a tree of maps; listeners hear the current data and every later change on
// the main looper, as the real client delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, Object> root = new TreeMap<>();
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());
    boolean online = true;
    private long lastPushTime;
    private int pushCounter;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** While offline, reads are refused: a listener added then is cancelled. */
    public void goOffline() {
        online = false;
    }

    public void goOnline() {
        online = true;
    }

    /** Keys that sort after every key pushed before: the time, then a counter within it. */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            pushCounter = 0;
        }
        return String.format("-%013d%06d", lastPushTime, pushCounter++);
    }
}
