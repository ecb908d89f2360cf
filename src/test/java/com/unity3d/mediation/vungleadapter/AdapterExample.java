/*
 * Drives both adapters from system properties. The properties interstitial and rewarded list
 * comma-separated placement ids, appId and adm go into every configuration, and gdpr and ccpa,
 * when set, name ConsentStatus constants. The test issues every load first and keeps each show as
 * a Runnable. It then idles the main looper, runs the shows and idles the looper again, so
 * callbacks posted by the loads arrive before any show begins.
 */
package com.unity3d.mediation.vungleadapter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part under Robolectric. Creates an ad for each placement id given in
 * the system properties, loads them all, then shows them all, printing each listener call.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

    /**
     * An unset or empty property gives no placements. Any other value is split on commas with no
     * trimming, so "a, b" yields "a" and " b".
     */
    private static List<String> placements(String property) {
        final String value = System.getProperty(property, "");
        return value.isEmpty() ? List.of() : List.of(value.split(","));
    }

    /**
     * An unset property gives null, which leaves that law out of the privacy map. Any other value
     * must match a ConsentStatus constant exactly, or valueOf throws IllegalArgumentException.
     */
    private static ConsentStatus consent(String property) {
        final String value = System.getProperty(property);
        return value == null ? null : ConsentStatus.valueOf(value);
    }

    @Test
    public void run() {
        final Context context = RuntimeEnvironment.getApplication();
        final List<Runnable> shows = new ArrayList<>();
        for (String placementId : placements("interstitial")) {
            // Each placement gets a fresh adapter and ad. The listener's name carries the ad
            // source instance, so printed lines from different ads can be told apart.
            final IMediationInterstitialAd ad = new InterstitialAdapter().createAd(context, configuration(placementId));
            final LoggingListener listener = new LoggingListener("interstitial " + ad.getAdSourceInstance());
            ad.load(listener);
            // The ad and listener are captured now, but show runs only after the looper has
            // delivered every load result.
            shows.add(() -> ad.show(context, listener));
        }
        for (String placementId : placements("rewarded")) {
            final IMediationRewardedAd ad = new RewardedAdapter().createAd(context, configuration(placementId));
            final LoggingListener listener = new LoggingListener("rewarded " + ad.getAdSourceInstance());
            ad.load(listener);
            shows.add(() -> ad.show(context, listener));
        }
        // Every load is in before the looper runs, so all of them wait on one SDK init.
        shadowOf(Looper.getMainLooper()).idle();
        // Shows run in the order they were added, interstitials before rewarded. The final idle
        // delivers their callbacks.
        shows.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MediationAdapterConfiguration configuration(String placementId) {
        return LoggingListener.configuration(System.getProperty("appId"), placementId, System.getProperty("adm"),
                consent("gdpr"), consent("ccpa"));
    }
}
