package com.google.firebase.database;

/** Stand-in for a Firebase Realtime Database error (a server that can't be had here). */
public class DatabaseError {
}
