/*
 * Drives one interstitial placement through the static Vungle SDK's load and play calls and turns
 * SDK callbacks into mediation listener events. Load listeners live in a static map keyed by
 * placement id, shared by every instance, and one static load callback resolves them by the id the
 * SDK reports. Starting a new load for a placement cancels the listener still waiting there. Show
 * events go through a per-instance play callback to the listener stored by the last show call that
 * passed the readiness check. Load and show both reject a null or empty placement id before
 * touching the SDK.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class VungleInterstitialAd implements IVungleInterstitialAd {

    /**
     * Holds at most one pending load listener per placement id across all interstitial instances;
     * the rewarded class keeps its own map, so equal ids there never collide with these.
     */
    private static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> loadListenerTracker = new ConcurrentHashMap<>();

    /**
     * Static, so one callback object serves every placement by looking up the listener under the
     * id it receives.
     */
    private static final LoadAdCallback loadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            // Uses remove rather than get, so each listener fires at most once and a repeated
            // callback for the same id finds nothing.
            final IMediationInterstitialLoadListener listener = loadListenerTracker.remove(id);
            if(listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onError(String id, VungleException exception) {
            // Failures also remove the entry, so a retried load starts with no stale listener to
            // cancel.
            final IMediationInterstitialLoadListener listener = loadListenerTracker.remove(id);
            if(listener != null) {
                // Both the mediation error code and the message come from the SDK exception
                // through VungleErrorCode.
                listener.onFailed(VungleErrorCode.parseLoadError(exception), VungleErrorCode.getErrorMessage(exception));
            }
        }
    };

    /**
     * Assigned only after Vungle.canPlayAd passes; while it is null the play callback drops every
     * event.
     */
    private IMediationInterstitialShowListener showListener;

    /**
     * Per instance, unlike the load callback, because it must reach this instance's show listener.
     * Events map as start to onShown, single-argument end to onClosed, click to onClicked, viewed
     * to onImpression and error to onFailed; the rest, including the reward event, are ignored for
     * interstitials.
     */
    private final PlayAdCallback playAdCallback = new PlayAdCallback() {

        @Override
        public void creativeId(String id) {
            // not used
        }

        @Override
        public void onAdStart(String placementId) {
            if (showListener != null) {
                showListener.onShown();
            }
        }

        @Override
        public void onAdEnd(String placementId) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            // not used
        }

        @Override
        public void onAdClick(String placementId) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void onAdLeftApplication(String id) {
            // not used
        }

        @Override
        public void onAdRewarded(String id) {
            // not used
        }

        @Override
        public void onAdViewed(String id) {
            // Impression is reported on the viewed event, separately from onShown at start.
            if (showListener != null) {
                showListener.onImpression();
            }
        }

        @Override
        public void onError(String id, VungleException exception) {
            if (showListener != null) {
                showListener.onFailed(VungleErrorCode.parseShowError(exception), VungleErrorCode.getErrorMessage(exception));
            }
        }
    };

    private final String placementId;

    public VungleInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    private void setLoadListener(@NotNull IMediationInterstitialLoadListener listener) {
        // A listener still pending for this placement is failed with TOO_MANY_REQUESTS before the
        // new one is stored; for example, two loads for "p1" in a row leave only the second to
        // receive the SDK result.
        final IMediationInterstitialLoadListener listenerToReject = loadListenerTracker.remove(placementId);
        if (listenerToReject != null) {
            listenerToReject.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                            "Vungle experienced a load error: Load attempt for placementId: " + placementId + " has been cancelled due to new load started for the placementId " + placementId  + ".");
        }
        loadListenerTracker.put(placementId, listener);
    }

    @Override
    public void loadAd(@NonNull IMediationInterstitialLoadListener listener) {
        // Fails synchronously with ADAPTER_PARAM_FAILURE and never registers the listener or calls
        // the SDK.
        if (placementId == null || placementId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                     "Vungle experienced a load error: " + "PlacementId is empty");
            return;
        }
        // Registered before Vungle.loadAd, so a callback that arrives right away still finds the
        // listener in the map.
        setLoadListener(listener);
        Vungle.loadAd(placementId, loadAdCallback);
    }

    @Override
    public void loadAdForAdm(@NonNull @NotNull String adm, @NonNull @NotNull IMediationInterstitialLoadListener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                    "Vungle experienced a load error: " + "PlacementId is empty");
            return;
        }
        setLoadListener(listener);
        // The adm value goes to the SDK with a null third argument; the result still comes back
        // through the shared static callback by placement id.
        Vungle.loadAd(placementId, adm, null, loadAdCallback);
    }

    @Override
    public void showAd(@NonNull IMediationInterstitialShowListener showListener) {
        // A null or empty placement reports AD_NOT_LOADED here rather than a parameter error.
        if (placementId == null || placementId.isEmpty()) {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Vungle experienced a show error: " + "PlacementId is empty");
            return;
        }
        // Plays only when the SDK reports a ready ad; otherwise it fails at once with
        // AD_NOT_LOADED and the SDK is not asked to play.
        if (Vungle.canPlayAd(placementId)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, null, playAdCallback);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Ad can't be played");
        }
    }

    @Override
    public void showAdForAdm(@NonNull IMediationInterstitialShowListener showListener, @NonNull String adm) {
        if (placementId == null || placementId.isEmpty()) {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Vungle experienced a show error: " + "PlacementId is empty");
            return;
        }
        // Readiness is checked with the same adm value that loadAdForAdm used for this placement.
        if (Vungle.canPlayAd(placementId, adm)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, adm, null, playAdCallback);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Ad can't be played");
        }
    }

}
