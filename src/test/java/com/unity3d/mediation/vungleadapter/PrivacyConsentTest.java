/*
 * Checks how the privacy statuses in a configuration reach the SDK stub's static consent state.
 * The first test loads two ads back to back with opposite GDPR and CCPA statuses and reads the
 * stub after each load, expecting the second load to replace the first's values. The second test
 * checks that InitializationRequestData keeps no consent for NOT_DETERMINED or for a missing
 * status.
 */
package com.unity3d.mediation.vungleadapter;

import static com.unity3d.mediation.vungleadapter.LoggingListener.configuration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs in a JVM of its own, so the SDK starts uninitialized and every load asks for an init. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Test
    public void givenAndDeniedReachTheSdkOnEveryInitialize() {
        final Context context = RuntimeEnvironment.getApplication();
        new InterstitialAdapter().createAd(context, configuration("app1", "i1", null, ConsentStatus.GIVEN, ConsentStatus.DENIED))
                .load(new LoggingListener("first"));
        // The looper is never idled before these checks, so the consent must be written during
        // load itself, not in a posted callback.
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
        assertEquals("1.0.0", Vungle.getConsentMessageVersion());
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getCCPAStatus());

        // This load reverses the first's statuses: GDPR DENIED is expected as OPTED_OUT and CCPA
        // GIVEN as OPTED_IN.
        new RewardedAdapter().createAd(context, configuration("app1", "r1", null, ConsentStatus.DENIED, ConsentStatus.GIVEN))
                .load(new LoggingListener("second"));
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getCCPAStatus());
    }

    @Test
    public void otherOrMissingStatusesSendNothing() {
        // GDPR NOT_DETERMINED and an absent CCPA entry must both come out as null, so neither
        // status is passed on.
        final InitializationRequestData data = InitializationRequestData.create(
                configuration("app1", "i1", null, ConsentStatus.NOT_DETERMINED, null));
        assertNull(data.getGdprConsent());
        assertNull(data.getCcpaConsent());
    }
}
