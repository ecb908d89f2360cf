/*
 * Stand-in for the mediation host's adapter API, written from the adapter's calls; the host
 * program that loads the adapter is not part of this project.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

/** The reward that a rewarded ad hands the host when the user has earned it. */
public interface IMediationReward {
}
