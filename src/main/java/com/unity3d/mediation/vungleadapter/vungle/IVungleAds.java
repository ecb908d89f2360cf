/*
 * What the adapters need of the Vungle SDK as a whole: its shared initialization and the ad objects
 * for one placement each.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface IVungleAds {

    @NonNull
    IVungleInterstitialAd createInterstitial(String placementId);

    @NonNull
    IVungleRewardedAd createRewarded(String placementId);

    void initialize(@NonNull Context context,
                    @NonNull InitializationRequestData initializationRequestData,
                    @NonNull IMediationInitializationListener listener);

    boolean isSdkInitialized();
}
