/*
 * Process-wide wrapper around the static Vungle SDK that merges concurrent initialization requests
 * and creates the per-placement ad objects. initialize applies privacy settings on every call and
 * answers at once when the SDK is already initialized. Otherwise it queues the caller's listener,
 * and only a caller arriving while no init is running starts Vungle.init. The SDK callback then
 * clears the initializing flag and drains the whole queue with success or failure, so a later
 * request can start again.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class VungleAds implements IVungleAds {

    /**
     * Shared instance used by the adapters' default constructors, so they all see the same queue
     * and flag.
     */
    public static final VungleAds vungleAds = new VungleAds();

    /**
     * Starts as null, which isInitializing treats as false; it is set true just before Vungle.init
     * and set false by either callback.
     */
    private final AtomicReference<Boolean> initializing = new AtomicReference<>();
    private final ConcurrentLinkedQueue<IMediationInitializationListener> listenerList = new ConcurrentLinkedQueue<>();

    private boolean isInitializing() {
        Boolean value = initializing.get();
        return value != null && value;
    }

    private void notifyInitializationError(VungleException e) {
        // Cleared before draining, so a listener queued from now on is either polled below or its
        // caller starts a new Vungle.init, for example a retry after this error.
        initializing.set(false);
        // Polls until the queue is empty; poll can still return null if another thread took the
        // last entry after the isEmpty check, hence the null test.
        while (!listenerList.isEmpty()) {
            IMediationInitializationListener initializationListener = listenerList.poll();
            if (initializationListener != null) {
                initializationListener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, e.getLocalizedMessage());
            }
        }
    }

    private void notifyInitializationSuccess() {
        // Cleared here too, though later calls normally take the isSdkInitialized shortcut before
        // this flag is read.
        initializing.set(false);
        while (!listenerList.isEmpty()) {
            IMediationInitializationListener initializationListener = listenerList.poll();
            if (initializationListener != null) {
                initializationListener.onInitialized();
            }
        }
    }

    /**
     * Runs on every initialize call, including when the SDK is already initialized, so consent
     * from a newer configuration is still passed to the SDK.
     */
    private void setPrivacySettings(@NonNull InitializationRequestData initializationRequestData) {
        if (initializationRequestData.getGdprConsent() != null) {
            Vungle.updateConsentStatus(initializationRequestData.getGdprConsent(), initializationRequestData.getGdprConsentVersion());
        }
        if (initializationRequestData.getCcpaConsent() != null) {
            Vungle.updateCCPAStatus(initializationRequestData.getCcpaConsent());
        }
    }

    @NonNull
    @Override
    public IVungleInterstitialAd createInterstitial(String placementId) {
        return new VungleInterstitialAd(placementId);
    }

    @NonNull
    @Override
    public IVungleRewardedAd createRewarded(String placementId) {
        return new VungleRewardedAd(placementId);
    }

    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationRequestData initializationRequestData,
                           @NonNull IMediationInitializationListener listener) {
        setPrivacySettings(initializationRequestData);

        // Already initialized: notify at once without queueing; privacy settings were still
        // applied above.
        if (isSdkInitialized()) {
             listener.onInitialized();
             return;
        }

        // Queued before the initializing check, so a caller arriving while an init is in flight is
        // notified by that init's callback.
        listenerList.add(listener);

        // getAndSet lets only one of two concurrent callers that found the flag clear start the init.
        if (isInitializing() || Boolean.TRUE.equals(initializing.getAndSet(true))) {
            return;
        }

        // Passes the application context rather than the caller's context, which may be an
        // activity.
        Vungle.init(initializationRequestData.getAppId(), context.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                VungleAds.this.notifyInitializationSuccess();
            }

            @Override
            public void onError(VungleException exception) {
                VungleAds.this.notifyInitializationError(exception);
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                // not used
            }
        });
    }

    @Override
    public boolean isSdkInitialized() {
        // Reads the SDK's own state, so it reflects initialization done by any caller.
        return Vungle.isInitialized();
    }
}
