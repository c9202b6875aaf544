// Stand-in for the UXCam session recorder (not served by any registry): it records nothing.
package com.uxcam;

import com.uxcam.datamodel.UXConfig;

public class UXCam {
    public static void startWithConfiguration(UXConfig config) {
    }
}
