/*
 * Stand-in for the Vungle ad SDK (an ad service, not rebuilt here), written from the adapter's
 * calls.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void creativeId(String id);

    void onAdStart(String placementId);

    void onAdEnd(String placementId);

    void onAdEnd(String id, boolean completed, boolean isCTAClicked);

    void onAdClick(String placementId);

    void onAdLeftApplication(String id);

    void onAdRewarded(String id);

    void onAdViewed(String id);

    void onError(String id, VungleException exception);
}
