/*
 * Records each callback of the four host listener interfaces as one string in events and prints it
 * with the listener's name. Tests compare these lists, and the example prints readable output.
 * Load and show failures share the name onFailed through overloading: the AdapterLoadError form
 * writes "load failed", the ShowError form "show failed", each followed by the enum name and the
 * message. The static configuration helper builds a host configuration from plain values.
 */
package com.unity3d.mediation.vungleadapter;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's side for the tests and the example: builds configurations, and listens to an ad's
 * load and show, printing and keeping each call.
 */
class LoggingListener implements IMediationInterstitialLoadListener, IMediationInterstitialShowListener,
        IMediationRewardedLoadListener, IMediationRewardedShowListener {

    /**
     * Package-visible so tests read it directly. It grows in callback order and is never cleared,
     * so one listener used for both load and show gives one combined list.
     */
    final List<String> events = new ArrayList<>();
    private final String name;

    LoggingListener(String name) {
        this.name = name;
    }

    /**
     * Every adapter parameter is put into the map even when null. HashMap accepts null values, so
     * getAdapterParameter returns null for a missing value. A privacy status is added only when
     * non-null, so a null gdpr or ccpa leaves that law out.
     */
    static MediationAdapterConfiguration configuration(String appId, String placementId, String adm,
                                                       ConsentStatus gdpr, ConsentStatus ccpa) {
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("appId", appId);
        parameters.put("placementId", placementId);
        parameters.put("adm", adm);
        // EnumMap rejects null keys and iterates in declaration order, GDPR before CCPA.
        final Map<DataPrivacyLaw, ConsentStatus> privacyLaws = new EnumMap<>(DataPrivacyLaw.class);
        if (gdpr != null) {
            privacyLaws.put(DataPrivacyLaw.GDPR, gdpr);
        }
        if (ccpa != null) {
            privacyLaws.put(DataPrivacyLaw.CCPA, ccpa);
        }
        return new MediationAdapterConfiguration(parameters, privacyLaws);
    }

    private void log(String event) {
        System.out.println(name + ": " + event);
        events.add(event);
    }

    @Override
    public void onLoaded() {
        log("loaded");
    }

    @Override
    public void onFailed(AdapterLoadError adapterLoadError, String msg) {
        // Joins the enum name and the message, for example "load failed TOO_MANY_REQUESTS: ...",
        // the exact form the tests assert.
        log("load failed " + adapterLoadError + ": " + msg);
    }

    @Override
    public void onShown() {
        log("shown");
    }

    @Override
    public void onImpression() {
        log("impression");
    }

    @Override
    public void onClicked() {
        log("clicked");
    }

    @Override
    public void onClosed() {
        log("closed");
    }

    @Override
    public void onUserRewarded(IMediationReward reward) {
        // Logs only the reward's class name: a VungleReward gives "rewarded VungleReward". A null
        // reward would throw NullPointerException here.
        log("rewarded " + reward.getClass().getSimpleName());
    }

    @Override
    public void onFailed(ShowError showError, String msg) {
        log("show failed " + showError + ": " + msg);
    }
}
