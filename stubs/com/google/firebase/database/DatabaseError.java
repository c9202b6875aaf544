// Stand-in for Firebase Realtime Database: why a read was refused.
package com.google.firebase.database;

public class DatabaseError {
    public static final int DISCONNECTED = -4;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
