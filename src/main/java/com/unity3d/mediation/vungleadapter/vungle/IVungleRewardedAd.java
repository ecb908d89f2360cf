/*
 * One rewarded placement's load and show, through the plain or the adm path.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public interface IVungleRewardedAd {

    void loadAd(@NonNull IMediationRewardedLoadListener listener);

    /**
     * The adm comes first here but last in showAdForAdm, so calls to the two methods take their
     * arguments in opposite order.
     */
    void loadAdForAdm(@NonNull String adm, @NonNull IMediationRewardedLoadListener listener);

    void showAd(@NonNull IMediationRewardedShowListener showListener);

    /**
     * The listener comes first here and the adm second, the reverse of loadAdForAdm.
     */
    void showAdForAdm(@NonNull IMediationRewardedShowListener showListener, @NonNull String adm);
}
