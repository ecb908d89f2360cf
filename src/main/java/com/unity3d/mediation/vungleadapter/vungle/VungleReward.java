/*
 * The reward a rewarded ad hands the host when the SDK reports that the user earned it.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class VungleReward implements IMediationReward {
}
