// Stand-in for the Google Mobile Ads SDK: an ad that could not load (here: no ad unit id).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
