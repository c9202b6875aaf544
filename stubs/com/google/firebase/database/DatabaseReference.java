// Stand-in for Firebase Realtime Database: a location in the in-process tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** Writes the value here (null deletes it), then tells every listener on a path it touches. */
    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        database.main.post(() -> {
            // Values other than maps are stored as given; the real client converts objects to
            // plain data.
            write(copy(value));
            result.setResult(null);
            for (Registration registration : new ArrayList<>(database.registrations)) {
                // Every listener on a related path hears each write, even when the data there did
                // not change; the real client sends events only for changes.
                if (related(registration.reference.path)) registration.deliver();
            }
        });
        return result.getTask();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        database.main.post(() -> {
            // The real client does not cancel a listener for being offline; it serves what it has
            // cached.
            if (!database.online) {
                listener.onCancelled(new DatabaseError("The database is offline"));
                return;
            }
            database.registrations.add(registration);
            registration.deliver();
        });
        return listener;
    }

    /** Posted, like the registration, so a listener added and removed at once never hears a change. */
    public void removeEventListener(ValueEventListener listener) {
        database.main.post(() -> database.registrations.removeIf(registration -> registration.listener == listener));
    }

    private boolean related(String other) {
        return other.equals(path) || other.startsWith(path + "/") || path.startsWith(other + "/");
    }

    Object read() {
        Object node = database.root;
        for (String name : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(name);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(Object value) {
        String[] names = path.split("/");
        Map<String, Object> node = database.root;
        for (int i = 0; i < names.length - 1; i++) {
            Object next = node.get(names[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new TreeMap<String, Object>();
                node.put(names[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) node.remove(names[names.length - 1]);
        else node.put(names[names.length - 1], value);
    }

    /** Stored maps are sorted copies, so later changes to the caller's map do not leak in. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(e.getKey()), copy(e.getValue()));
        }
        return copy.isEmpty() ? null : copy;
    }

    static class Registration {
        final DatabaseReference reference;
        final ValueEventListener listener;

        Registration(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }

        void deliver() {
            listener.onDataChange(new DataSnapshot(reference.read()));
        }
    }
}
