/*
 * Stand-in for the Vungle ad SDK (an ad service, not rebuilt here), written from the adapter's
 * calls.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String id);

    void onError(String id, VungleException exception);
}
