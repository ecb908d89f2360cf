/*
 * Stand-in for the mediation host's adapter API, written from the adapter's calls; the host
 * program that loads the adapter is not part of this project.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

public interface IMediationInterstitialAd {
    String getAdSourceInstance();

    void load(IMediationInterstitialLoadListener listener);

    void show(Context context, IMediationInterstitialShowListener listener);
}
