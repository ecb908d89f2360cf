/*
 * Immutable bundle of what SDK initialization needs: app id, GDPR and CCPA consent converted to
 * Vungle consent values, a GDPR consent version and the adm value. create pulls these from a
 * mediation configuration. VungleAds later reads the getters to apply privacy settings before
 * calling Vungle.init.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.vungle.warren.Vungle;

import java.util.Map;

public class InitializationRequestData {

    private final String appId;
    /**
     * Null means no GDPR signal; VungleAds then skips the consent update instead of sending a
     * default.
     */
    private final Vungle.Consent gdprConsent;
    private final String gdprConsentVersion;
    /**
     * Null means no CCPA signal, and the CCPA update is skipped in the same way.
     */
    private final Vungle.Consent ccpaConsent;
    private final String adm;

    public InitializationRequestData(@NonNull String appId,
                                     @Nullable Vungle.Consent gdprConsent,
                                     @Nullable String gdprConsentVersion,
                                     @Nullable Vungle.Consent ccpaConsent,
                                     @Nullable String adm) {
        this.appId = appId;
        this.gdprConsent = gdprConsent;
        this.gdprConsentVersion = gdprConsentVersion;
        this.ccpaConsent = ccpaConsent;
        this.adm = adm;
    }

    public static InitializationRequestData create(MediationAdapterConfiguration configuration) {
        // A law missing from the map gives null from get, which getConsentStatus passes through as
        // null consent.
        final Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();
        final String appId = configuration.getAdapterParameter("appId");
        final Vungle.Consent gdprConsent = getConsentStatus(privacyLawParameters.get(DataPrivacyLaw.GDPR));
        final Vungle.Consent ccpaConsent = getConsentStatus(privacyLawParameters.get(DataPrivacyLaw.CCPA));
        final String adm = configuration.getAdapterParameter("adm");
        // The GDPR consent version is always the fixed string "1.0.0", whatever the configuration
        // holds.
        return new InitializationRequestData(appId, gdprConsent, "1.0.0", ccpaConsent, adm);
    }

    @Nullable
    private static Vungle.Consent getConsentStatus(@Nullable ConsentStatus status) {
        // No status for the law means no consent value, so the matching SDK update is skipped.
        if (status == null) {
            return null;
        }

        // GIVEN maps to OPTED_IN and DENIED to OPTED_OUT.
        switch (status) {
            case GIVEN:
                return Vungle.Consent.OPTED_IN;
            case DENIED:
                return Vungle.Consent.OPTED_OUT;
            // Any other status also maps to null, so nothing is sent to the SDK for that law.
            default:
                return null;
        }
    }

    @Nullable
    public String getAdm() {
        return adm;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    @Nullable
    public Vungle.Consent getCcpaConsent() {
        return ccpaConsent;
    }

    @Nullable
    public Vungle.Consent getGdprConsent() {
        return gdprConsent;
    }

    @Nullable
    public String getGdprConsentVersion() {
        return gdprConsentVersion;
    }

}
