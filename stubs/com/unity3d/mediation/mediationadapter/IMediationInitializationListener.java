/*
 * Stand-in for the mediation host's adapter API, written from the adapter's calls; the host
 * program that loads the adapter is not part of this project.
 */
package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;

public interface IMediationInitializationListener {
    void onInitialized();

    void onFailed(AdapterInitializationError adapterInitializationError, String msg);
}
