// Stand-in for the Firebase Realtime Database: a path into the shared in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static long lastPushTime;
    private final Map<String, Object> root;
    private final String path;

    DatabaseReference(Map<String, Object> root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(root, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A child with a new key, made from the time, that sorts after every key pushed before it. */
    public DatabaseReference push() {
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        // Keys are the time in hex only, unlike Firebase push IDs, which also carry random
        // characters.
        return child(String.format("-%013x", lastPushTime));
    }

    /** Replaces what stands at this path; model objects are stored by their fields. */
    public void setValue(Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        // A null value is kept as a key holding null, unlike Firebase, where setting null deletes
        // the location.
        node.put(keys[keys.length - 1], toTree(value));
    }

    /** Calls the listener once, on the main thread, with a copy of what stands here now. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(getKey(), toTree(new DataSnapshot(null, root).child(path).getValue()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node.put(String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
            return node;
        }
        try {
            for (Field field : value.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    node.put(field.getName(), toTree(field.get(value)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return node;
    }
}
