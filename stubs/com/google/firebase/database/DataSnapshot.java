package com.google.firebase.database;

import org.json.JSONObject;

/** Stand-in for a Firebase Realtime Database snapshot (a server that can't be had here): one JSON value. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public Object getValue() {
        return value;
    }
}
