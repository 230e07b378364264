package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Stand-in for a Firebase Realtime Database location (a server that can't be had here): a path
 * into the JSON file that FirebaseDatabase names.
 */
public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /** Reads the file once and hands this location's snapshot, or the failure, to the main thread. */
    public void addValueEventListener(ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            DataSnapshot snapshot = new DataSnapshot(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.database.file"))), StandardCharsets.UTF_8)));
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
            DataSnapshot result = snapshot;
            mainHandler.post(() -> listener.onDataChange(result));
        } catch (Exception e) {
            mainHandler.post(() -> listener.onCancelled(new DatabaseError()));
        }
    }
}
