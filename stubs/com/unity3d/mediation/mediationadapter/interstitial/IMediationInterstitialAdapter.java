/*
 * Stand-in for the mediation host's adapter API, written from the adapter's calls; the host
 * program that loads the adapter is not part of this project.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationInterstitialAdapter {
    IMediationInterstitialAd createAd(Context context, MediationAdapterConfiguration configuration);
}
