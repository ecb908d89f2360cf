/*
 * Checks VungleErrorCode with one listed and one unlisted code for each method. A code with its
 * own case maps to its specific error. A code that only the other method lists falls to the
 * network error. Each exception is built directly, so neither the SDK nor the looper is involved.
 */
package com.unity3d.mediation.vungleadapter;

import static org.junit.Assert.assertEquals;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.vungleadapter.vungle.VungleErrorCode;
import com.vungle.warren.error.VungleException;

import org.junit.Test;

public class VungleErrorCodeTest {

    @Test
    public void mapsSdkCodesAndFallsBackToTheNetworkError() {
        assertEquals(AdapterLoadError.INITIALIZATION_ERROR,
                VungleErrorCode.parseLoadError(new VungleException(VungleException.NOT_INITIALIZED, "not initialized")));
        assertEquals(AdapterLoadError.AD_NETWORK_ERROR,
                VungleErrorCode.parseLoadError(new VungleException(VungleException.AD_UNPLAYABLE, "unplayable")));
        assertEquals(ShowError.AD_NOT_LOADED,
                VungleErrorCode.parseShowError(new VungleException(VungleException.AD_UNPLAYABLE, "unplayable")));
        assertEquals(ShowError.AD_NETWORK_ERROR,
                VungleErrorCode.parseShowError(new VungleException(VungleException.NOT_INITIALIZED, "not initialized")));
    }
}
