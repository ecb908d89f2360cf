/*
 * Checks that loads issued while the SDK is uninitialized share one init call and its outcome, and
 * that a failed init does not block a later load from initializing again. System.out is captured
 * while the first two loads run, and the stub's printed "Vungle.init" lines are counted. The first
 * ad has an empty app id and the second app1. One init is expected, and both loads receive the
 * empty-id failure, so the first load's app id decides the outcome for both.
 */
package com.unity3d.mediation.vungleadapter;

import static com.unity3d.mediation.vungleadapter.LoggingListener.configuration;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs in a JVM of its own, so the SDK starts uninitialized. */
@RunWith(RobolectricTestRunner.class)
public class SharedInitializationTest {

    @Test
    public void loadsWaitOnOneInitAndALaterLoadInitializesAgain() {
        final Context context = RuntimeEnvironment.getApplication();
        final IMediationInterstitialAd starting = new InterstitialAdapter().createAd(context, configuration("", "i1", null, null, null));
        final IMediationRewardedAd waiting = new RewardedAdapter().createAd(context, configuration("app1", "r1", null, null, null));
        final LoggingListener first = new LoggingListener("first");
        final LoggingListener second = new LoggingListener("second");
        final LoggingListener retry = new LoggingListener("retry");
        // System.out is restored in finally so that a throwing load does not leave later output
        // captured.
        final PrintStream out = System.out;
        final ByteArrayOutputStream sdkCalls = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sdkCalls, true));
        try {
            starting.load(first);
            waiting.load(second);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one equals
        // the number of occurrences; for example, two init lines give three pieces and a count of
        // 2.
        assertEquals(1, sdkCalls.toString().split("Vungle.init", -1).length - 1);
        // The load failure embeds the init error's name and message under INITIALIZATION_ERROR.
        // Both listeners expect this identical string.
        final List<String> failed = List.of("load failed INITIALIZATION_ERROR: Vungle experienced a load error: ADAPTER_AD_NETWORK_ERROR : App id is empty");
        assertEquals(failed, first.events);
        assertEquals(failed, second.events);

        // This reuses the rewarded ad with app1. It is expected to load, so the earlier init
        // failure must not be kept, and a fresh init must run first.
        waiting.load(retry);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), retry.events);
    }
}
