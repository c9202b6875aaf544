/*
 * Provides a network check and a static full-screen flag shared across the process; setFullScreen
 * writes the flag that callers read directly.
 */
package com.syrotia.pakistantv.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ChannelHelper {

    public static boolean fullScreenIsInView = false;

    public static boolean checkConnectionStatus(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Returns true whenever the system reports an active network entry; isConnected() is not
        // consulted.
        return networkInfo != null;
    }

    public static void setFullScreen(boolean fullScreenIsInView) {
        ChannelHelper.fullScreenIsInView = fullScreenIsInView;
    }

}
