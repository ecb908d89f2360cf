/*
 * Stand-in for the Vungle ad SDK (an ad service, not rebuilt here), written from the adapter's
 * calls.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The SDK's static entry point. Every callback comes later on the main thread; each call is
 * printed, so a run shows what reached the SDK.
 */
public final class Vungle {

    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Loaded placements and the adm each was loaded with (null for a plain load), until played. */
    private static final Map<String, String> loadedAds = new HashMap<>();
    private static volatile boolean initialized;
    private static Consent consentStatus;
    private static String consentMessageVersion;
    private static Consent ccpaStatus;

    private Vungle() {
    }

    /**
     * The stub succeeds for any non-empty app id without contacting the ad service, whereas the
     * real SDK initializes against its servers.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        System.out.println("Vungle.init appId=" + appId);
        mainHandler.post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onError(new VungleException(VungleException.INVALID_APP_ID, "App id is empty"));
            } else {
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        System.out.println("Vungle.updateConsentStatus " + status + " version=" + consentMessageVersion);
        consentStatus = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }

    public static Consent getConsentStatus() {
        return consentStatus;
    }

    public static String getConsentMessageVersion() {
        return consentMessageVersion;
    }

    public static void updateCCPAStatus(Consent status) {
        System.out.println("Vungle.updateCCPAStatus " + status);
        ccpaStatus = status;
    }

    public static Consent getCCPAStatus() {
        return ccpaStatus;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loadAd(placementId, null, null, callback);
    }

    /** config: ad settings; the adapter passes none. */
    public static void loadAd(String placementId, String adm, Object config, LoadAdCallback callback) {
        System.out.println("Vungle.loadAd " + placementId + " adm=" + adm);
        mainHandler.post(() -> {
            if (!initialized) {
                callback.onError(placementId, new VungleException(VungleException.NOT_INITIALIZED, "SDK is not initialized"));
            } else if (adm != null && adm.isEmpty()) {
                callback.onError(placementId, new VungleException(VungleException.INVALID_ADM, "Adm is empty"));
            } else {
                loadedAds.put(placementId, adm);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return canPlayAd(placementId, null);
    }

    public static boolean canPlayAd(String placementId, String adm) {
        return loadedAds.containsKey(placementId) && Objects.equals(loadedAds.get(placementId), adm);
    }

    public static void playAd(String placementId, Object config, PlayAdCallback callback) {
        playAd(placementId, null, config, callback);
    }

    /**
     * The stub plays nothing: for a loaded placement it only posts start, viewed, rewarded and end
     * callbacks to the main thread. The real SDK opens the ad's full-screen player and reports
     * events as the user watches.
     */
    public static void playAd(String placementId, String adm, Object config, PlayAdCallback callback) {
        System.out.println("Vungle.playAd " + placementId + " adm=" + adm);
        if (!canPlayAd(placementId, adm)) {
            mainHandler.post(() -> callback.onError(placementId, new VungleException(VungleException.AD_UNPLAYABLE, "Ad is not loaded")));
            return;
        }
        loadedAds.remove(placementId);
        mainHandler.post(() -> {
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId);
        });
    }
}
