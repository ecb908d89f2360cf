/*
 * One interstitial placement's load and show, through the plain or the adm path.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public interface IVungleInterstitialAd {

    void loadAd(@NonNull IMediationInterstitialLoadListener listener);

    /**
     * The adm comes first here but last in showAdForAdm, so calls to the two methods take their
     * arguments in opposite order.
     */
    void loadAdForAdm(@NonNull String adm, @NonNull IMediationInterstitialLoadListener listener);

    void showAd(@NonNull IMediationInterstitialShowListener showListener);

    /**
     * The listener comes first here and the adm second, the reverse of loadAdForAdm.
     */
    void showAdForAdm(@NonNull IMediationInterstitialShowListener showListener, @NonNull String adm);
}
