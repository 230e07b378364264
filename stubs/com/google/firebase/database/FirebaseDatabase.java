package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client (a server that can't be had here): the
 * database is the JSON file that the system property "firebase.database.file" names.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
