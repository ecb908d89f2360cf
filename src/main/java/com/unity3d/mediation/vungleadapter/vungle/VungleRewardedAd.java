/*
 * Drives one rewarded placement through the static Vungle SDK and forwards its callbacks to
 * mediation listeners, mirroring the interstitial class with an added reward event. A static map
 * shared by all rewarded instances holds one pending load listener per placement id, resolved by a
 * single static load callback. Each instance's play callback reports show progress to the listener
 * saved by its last accepted show call. A null or empty placement id fails load or show
 * immediately, without any SDK call.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class VungleRewardedAd implements IVungleRewardedAd {

    /**
     * One pending load listener per placement id across every rewarded instance; it is separate
     * from the interstitial map.
     */
    private static final  ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListenerTracker = new ConcurrentHashMap<>();

    /**
     * Shared by all rewarded placements, it finds the waiting listener by the id the SDK passes
     * back.
     */
    private static final LoadAdCallback loadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            // Removing the entry means a listener is told of success at most once, and a later
            // callback for the id is ignored.
            final IMediationRewardedLoadListener listener = loadListenerTracker.remove(id);
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onError(String id, VungleException exception) {
            // Errors also clear the entry, so the next load for this placement does not cancel
            // anything.
            final IMediationRewardedLoadListener listener = loadListenerTracker.remove(id);
            if (listener != null) {
                listener.onFailed(VungleErrorCode.parseLoadError(exception), VungleErrorCode.getErrorMessage(exception));
            }
        }
    };

    /**
     * Replaced on each show call that passes the readiness check; null until then, so early
     * callbacks do nothing.
     */
    private IMediationRewardedShowListener showListener;

    /**
     * Per instance, so events reach the listener of the ad that was shown. Start maps to onShown,
     * single-argument end to onClosed, click to onClicked, viewed to onImpression, rewarded to
     * onUserRewarded and error to onFailed.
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
            // A new VungleReward is built for each reward event and passed to onUserRewarded.
            if (showListener != null) {
                showListener.onUserRewarded(new VungleReward());
            }
        }

        @Override
        public void onAdViewed(String id) {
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

    public VungleRewardedAd(String placementId) {
        this.placementId = placementId;
    }

    private void setLoadListener(@NotNull IMediationRewardedLoadListener listener) {
        // Cancels any load still pending for the placement with TOO_MANY_REQUESTS, so only the
        // newest listener gets the SDK outcome; for example, loads A then B for "p1" fail A and
        // keep B.
        final IMediationRewardedLoadListener listenerToReject = loadListenerTracker.remove(placementId);
        if (listenerToReject != null) {
            listenerToReject.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                        "Vungle experienced a load error: Load attempt for placementId: " + placementId + " has been cancelled due to new load started for the placementId " + placementId  + ".");
        }
        loadListenerTracker.put(placementId, listener);
    }

    @Override
    public void loadAd(@NonNull IMediationRewardedLoadListener listener) {
        // Rejects a null or empty id synchronously with ADAPTER_PARAM_FAILURE; nothing is
        // registered and the SDK is not called.
        if (placementId == null || placementId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                     "Vungle experienced a load error: " + "PlacementId is empty");
            return;
        }
        // The listener goes into the map before the SDK call, so even an immediate callback can
        // find it.
        setLoadListener(listener);
        Vungle.loadAd(placementId, loadAdCallback);
    }

    @Override
    public void loadAdForAdm(@NotNull String adm, @NotNull IMediationRewardedLoadListener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                    "Vungle experienced a load error: " + "PlacementId is empty");
            return;
        }
        setLoadListener(listener);
        // Loads with the adm value and a null third argument; completion is routed by placement id
        // through the static callback.
        Vungle.loadAd(placementId, adm, null, loadAdCallback);
    }

    @Override
    public void showAd(@NonNull IMediationRewardedShowListener showListener) {
        // Missing placement ids are reported to the show listener as AD_NOT_LOADED.
        if (placementId == null || placementId.isEmpty()) {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Vungle experienced a show error: " + "PlacementId is empty");
            return;
        }
        // The listener is only stored, and the ad only played, when the SDK reports the placement
        // can play; otherwise the failure is immediate.
        if (Vungle.canPlayAd(placementId)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, null, playAdCallback);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Ad can't be played");
        }
    }

    @Override
    public void showAdForAdm(@NonNull @NotNull IMediationRewardedShowListener showListener,
                             @NonNull @NotNull String adm) {
        if (placementId == null || placementId.isEmpty()) {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Vungle experienced a show error: " + "PlacementId is empty");
            return;
        }
        // Checks readiness with the same adm value the ad was loaded with before storing the
        // listener and playing.
        if (Vungle.canPlayAd(placementId, adm)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, adm, null, playAdCallback);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED,
                    "Ad can't be played");
        }
    }
}
