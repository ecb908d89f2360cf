/*
 * Adapts Vungle rewarded ads to the mediation rewarded interface, following the same flow as the
 * interstitial adapter. createAd captures the placement id, the optional adm value and an
 * initialization request, and creates one IVungleRewardedAd. The returned mediation ad's load
 * initializes the SDK through the shared wrapper when needed before loading. Its show plays
 * through the matching plain or adm path. Reward events come from the Vungle rewarded ad object's
 * play callback, not from this class.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleRewardedAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class RewardedAdapter implements IMediationRewardedAdapter {

    /**
     * Shared by all ads this adapter creates; it supplies SDK initialization state and the
     * rewarded ad objects.
     */
    private final IVungleAds vungleAds;

    /**
     * default constructor using the shared vungle ads wrapper
     */
    public RewardedAdapter() {
        // Uses the same static wrapper as the interstitial adapter, so both ad types wait on a
        // single SDK initialization.
        this(VungleAds.vungleAds);
    }

    /**
     * internal constructor taking a vungle ads wrapper
     *
     * @param vungleAds vungle ads wrapper
     */
    RewardedAdapter(@NonNull IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @NonNull
    @Override
    public IMediationRewardedAd createAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration){
        // Captured once, so repeated load calls on this ad reuse the same app id and consent
        // values.
        final InitializationRequestData initializationRequest = InitializationRequestData.create(configuration);
        final String placementId = configuration.getAdapterParameter("placementId");
        // A null adm chooses the placement-only calls; a non-null adm is passed through to both
        // loading and playing.
        final String adm = configuration.getAdapterParameter("adm");
        // One rewarded ad object per created ad; a null or empty placement id only fails later, in
        // load or show.
        final IVungleRewardedAd rewardedAd = vungleAds.createRewarded(placementId);

        return new IMediationRewardedAd() {

            @NonNull
            @Override
            public String getAdSourceInstance() {
                // An empty string stands for a missing placement id, so callers never receive
                // null.
                return placementId == null ? "" : placementId;
            }

            @Override
            public void load(@NonNull IMediationRewardedLoadListener listener) {
                // An initialized SDK skips the queue and loads immediately.
                if (vungleAds.isSdkInitialized()) {
                    loadAd(adm, listener);
                    return;
                }
                // The listener runs once initialization completes, whether this call started it or
                // joined one already in flight.
                vungleAds.initialize(context, initializationRequest, new IMediationInitializationListener() {
                    @Override
                    public void onInitialized() {
                        loadAd(adm, listener);
                    }

                    @Override
                    public void onFailed(AdapterInitializationError adapterInitializationError, String msg) {
                        // No load is attempted after a failed initialization; the load listener
                        // gets INITIALIZATION_ERROR with the init error and message.
                        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR,
                                "Vungle experienced a load error: " + adapterInitializationError + " : " + msg);
                    }
                });
            }

            // Called with the captured adm from both paths, keeping load consistent with show.
            private void loadAd(@Nullable String adm, @NonNull IMediationRewardedLoadListener listener) {
                if (adm == null) {
                    rewardedAd.loadAd(listener);
                } else {
                    rewardedAd.loadAdForAdm(adm, listener);
                }
            }

            @Override
            public void show(@NonNull Context context, @NonNull IMediationRewardedShowListener listener) {
                // Mirrors the null test in loadAd so an adm-loaded ad is played with the same adm
                // value.
                if (adm == null) {
                    rewardedAd.showAd(listener);
                } else {
                    rewardedAd.showAdForAdm(listener, adm);
                }
            }
        };
    }

}
