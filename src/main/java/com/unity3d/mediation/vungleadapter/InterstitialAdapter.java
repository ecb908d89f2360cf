/*
 * Adapts Vungle interstitial ads to the mediation interstitial interface. createAd reads the
 * placement id and the optional adm value from the configuration. It builds the initialization
 * request and one IVungleInterstitialAd up front, then returns a mediation ad object that closes
 * over them. That object's load first makes sure the shared IVungleAds wrapper has initialized the
 * SDK, initializing on demand and loading only after success is reported. Its show picks the plain
 * or adm play path with the same adm test that chose the load path, so load must come before show.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleInterstitialAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class InterstitialAdapter implements IMediationInterstitialAdapter {

    /**
     * Wrapper that every ad created here uses for SDK initialization and for creating the Vungle
     * ad object.
     */
    private final IVungleAds vungleAds;

    /**
     * default constructor using the shared vungle ads wrapper
     */
    public InterstitialAdapter() {
        // Delegates to the static shared instance, so every adapter built this way shares one
        // initialization flag and listener queue.
        this(VungleAds.vungleAds);
    }

    /**
     * internal constructor taking a vungle ads wrapper
     *
     * @param vungleAds vungle ads wrapper
     */
    InterstitialAdapter(@NonNull IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @NonNull
    @Override
    public IMediationInterstitialAd createAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration){
        // Built once per created ad, not per load, so every initialize call this ad makes sends
        // the app id and consent captured here.
        final InitializationRequestData initializationRequest = InitializationRequestData.create(configuration);
        final String placementId = configuration.getAdapterParameter("placementId");
        // A null adm selects the plain placement path for both load and show; any non-null value,
        // even an empty one, selects the adm path.
        final String adm = configuration.getAdapterParameter("adm");
        // Created even when the placement id is null; the Vungle ad object rejects a null or empty
        // id only when load or show is called.
        final IVungleInterstitialAd interstitialAd = vungleAds.createInterstitial(placementId);

        return new IMediationInterstitialAd() {

            @NonNull
            @Override
            public String getAdSourceInstance() {
                // Never returns null: a missing placement id is reported as an empty string.
                return placementId == null ? "" : placementId;
            }

            @Override
            public void load(@NonNull IMediationInterstitialLoadListener listener) {
                // Fast path: when the SDK already reports initialized, load at once without going
                // through the initialization queue.
                if (vungleAds.isSdkInitialized()) {
                    loadAd(adm, listener);
                    return;
                }
                // Otherwise register with the shared initializer; if an initialization is already
                // running, this listener is queued and called when it finishes.
                vungleAds.initialize(context, initializationRequest, new IMediationInitializationListener() {
                    @Override
                    public void onInitialized() {
                        loadAd(adm, listener);
                    }

                    @Override
                    public void onFailed(AdapterInitializationError adapterInitializationError, String msg) {
                        // Initialization failure is reported to the load listener as
                        // INITIALIZATION_ERROR, with the init error and message appended, and no
                        // load is attempted.
                        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR,
                                         "Vungle experienced a load error: " + adapterInitializationError + " : " + msg);
                    }
                });
            }

            // Both callers pass the captured adm, so the load path chosen here matches the one
            // show will use.
            private void loadAd(@Nullable String adm, @NonNull IMediationInterstitialLoadListener listener) {
                if (adm == null) {
                    interstitialAd.loadAd(listener);
                } else {
                    interstitialAd.loadAdForAdm(adm, listener);
                }
            }

            @Override
            public void show(@NonNull Context context, @NonNull IMediationInterstitialShowListener listener) {
                // Uses the same null test on adm as loadAd, so an ad is shown through the path it
                // was loaded through.
                if (adm == null) {
                    interstitialAd.showAd(listener);
                } else {
                    interstitialAd.showAdForAdm(listener, adm);
                }
            }
        };
    }

}
