/*
 * Stand-in for the Vungle ad SDK (an ad service, not rebuilt here), written from the adapter's
 * calls.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
