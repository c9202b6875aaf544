// Stand-in for the Fast Android Networking library: a failed request.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;

    public ANError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
