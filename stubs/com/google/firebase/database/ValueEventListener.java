package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database value listener (a server that can't be had here). */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
