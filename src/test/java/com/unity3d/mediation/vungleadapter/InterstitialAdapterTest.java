/*
 * Checks the interstitial adapter against the Vungle stub by comparing the event strings a
 * LoggingListener records. Every ad uses app id app1 and no privacy statuses. The stub posts its
 * results to the main looper, so loadAndShow idles the looper after load and again after show;
 * each phase's callbacks therefore arrive before the next step. The cases cover the plain and adm
 * paths, a missing placement id, two loads on one placement, a show with no load, and an SDK load
 * error.
 */
package com.unity3d.mediation.vungleadapter;

import static com.unity3d.mediation.vungleadapter.LoggingListener.configuration;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private IMediationInterstitialAd createAd(String placementId, String adm) {
        return new InterstitialAdapter().createAd(context, configuration("app1", placementId, adm, null, null));
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Load and show share one listener, so the returned list holds the load events followed by the
     * show events, in order of arrival.
     */
    private List<String> loadAndShow(String placementId, String adm) {
        final IMediationInterstitialAd ad = createAd(placementId, adm);
        final LoggingListener listener = new LoggingListener("interstitial " + ad.getAdSourceInstance());
        ad.load(listener);
        runMainLooper();
        ad.show(context, listener);
        runMainLooper();
        return listener.events;
    }

    @Test
    public void loadsAndShowsThroughThePlainAndTheAdmPath() {
        // The first line takes the plain path with a null adm, the second the adm path with "bid".
        // No clicked event is expected, because the stub's play never reports a click.
        assertEquals(List.of("loaded", "shown", "impression", "closed"), loadAndShow("i1", null));
        assertEquals(List.of("loaded", "shown", "impression", "closed"), loadAndShow("i2", "bid"));
    }

    @Test
    public void missingPlacementIdFailsLoadAndShowWithoutTheSdk() {
        final IMediationInterstitialAd ad = createAd(null, null);
        // A null placement id yields an empty ad source instance. The next call passes an empty id
        // and expects load and show both to fail with the adapter's PlacementId message rather
        // than an SDK error code.
        assertEquals("", ad.getAdSourceInstance());
        assertEquals(List.of("load failed ADAPTER_PARAM_FAILURE: Vungle experienced a load error: PlacementId is empty",
                "show failed AD_NOT_LOADED: Vungle experienced a show error: PlacementId is empty"), loadAndShow("", null));
    }

    @Test
    public void newLoadCancelsThePendingOne() {
        final LoggingListener first = new LoggingListener("first");
        final LoggingListener second = new LoggingListener("second");
        // Both i3 loads are issued before the looper runs. The earlier one is expected to be
        // cancelled with TOO_MANY_REQUESTS, and only the later one loads.
        createAd("i3", null).load(first);
        createAd("i3", null).load(second);
        runMainLooper();
        assertEquals(List.of("load failed TOO_MANY_REQUESTS: Vungle experienced a load error: Load attempt for placementId: i3"
                + " has been cancelled due to new load started for the placementId i3."), first.events);
        assertEquals(List.of("loaded"), second.events);
    }

    @Test
    public void showOfAnAdTheSdkCannotPlayFails() {
        final LoggingListener listener = new LoggingListener("unloaded");
        // The looper is never idled here, so the expected failure must be reported during show
        // itself. Its message is also not the stub's "Ad is not loaded".
        createAd("i4", null).show(context, listener);
        assertEquals(List.of("show failed AD_NOT_LOADED: Ad can't be played"), listener.events);
    }

    @Test
    public void sdkLoadErrorReachesTheListenerThroughVungleErrorCode() {
        // An empty adm makes the stub fail the load with INVALID_ADM. VungleErrorCode maps that to
        // ADAPTER_PARAM_FAILURE and puts the exception's code into its "Vungle error" message. The
        // show that follows is expected to fail as unplayable.
        assertEquals(List.of("load failed ADAPTER_PARAM_FAILURE: Vungle error 3: Adm is empty",
                "show failed AD_NOT_LOADED: Ad can't be played"), loadAndShow("i5", ""));
    }
}
