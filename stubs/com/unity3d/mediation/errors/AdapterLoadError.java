/*
 * Stand-in for the mediation host's adapter API, written from the adapter's calls; the host
 * program that loads the adapter is not part of this project.
 */
package com.unity3d.mediation.errors;

public enum AdapterLoadError {
    INITIALIZATION_ERROR,
    ADAPTER_PARAM_FAILURE,
    TOO_MANY_REQUESTS,
    AD_NETWORK_ERROR
}
