/*
 * Stand-in for the mediation host's adapter API, written from the adapter's calls; the host
 * program that loads the adapter is not part of this project.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.errors.ShowError;

public interface IMediationInterstitialShowListener {
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onFailed(ShowError showError, String msg);
}
