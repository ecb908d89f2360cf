/*
 * Checks the rewarded adapter against the Vungle stub: one full load and show through the adm
 * path, and the load rules the interstitial tests also check. Every ad uses app id app1 and no
 * privacy statuses. The main looper is idled after each phase so the stub's posted callbacks are
 * delivered before the assertions.
 */
package com.unity3d.mediation.vungleadapter;

import static com.unity3d.mediation.vungleadapter.LoggingListener.configuration;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private IMediationRewardedAd createAd(String placementId, String adm) {
        return new RewardedAdapter().createAd(context, configuration("app1", placementId, adm, null, null));
    }

    @Test
    public void showRewardsTheUser() {
        final IMediationRewardedAd ad = createAd("r1", "bid");
        final LoggingListener listener = new LoggingListener("rewarded");
        ad.load(listener);
        shadowOf(Looper.getMainLooper()).idle();
        ad.show(context, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The stub's play posts start, viewed, rewarded and end in that order. The expected list
        // mirrors it: shown, impression, the reward by class name, then closed.
        assertEquals(List.of("loaded", "shown", "impression", "rewarded VungleReward", "closed"), listener.events);
    }

    @Test
    public void loadRulesHoldForRewardedAds() {
        final LoggingListener missing = new LoggingListener("missing");
        final LoggingListener first = new LoggingListener("first");
        final LoggingListener second = new LoggingListener("second");
        // All three loads are issued before the looper runs. The missing id is expected to fail
        // with the adapter's own parameter message. Of the two r2 loads, the earlier is expected
        // to be cancelled in favour of the later.
        createAd(null, null).load(missing);
        createAd("r2", null).load(first);
        createAd("r2", null).load(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load failed ADAPTER_PARAM_FAILURE: Vungle experienced a load error: PlacementId is empty"), missing.events);
        assertEquals(List.of("load failed TOO_MANY_REQUESTS: Vungle experienced a load error: Load attempt for placementId: r2"
                + " has been cancelled due to new load started for the placementId r2."), first.events);
        assertEquals(List.of("loaded"), second.events);
    }
}
