// Stand-in for the Meta Audience Network SDK (not served by any registry; ads are outside services).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
