/*
 * Maps the codes of the SDK's exceptions to the mediation errors and message that the load and show
 * listeners receive. A code with no mediation counterpart falls to the ad network error.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.vungle.warren.error.VungleException;

public final class VungleErrorCode {

    private VungleErrorCode() {
    }

    @NonNull
    public static AdapterLoadError parseLoadError(@NonNull VungleException exception) {
        switch (exception.getExceptionCode()) {
            case VungleException.NOT_INITIALIZED:
                return AdapterLoadError.INITIALIZATION_ERROR;
            case VungleException.INVALID_ADM:
                return AdapterLoadError.ADAPTER_PARAM_FAILURE;
            default:
                return AdapterLoadError.AD_NETWORK_ERROR;
        }
    }

    @NonNull
    public static ShowError parseShowError(@NonNull VungleException exception) {
        switch (exception.getExceptionCode()) {
            case VungleException.AD_UNPLAYABLE:
                return ShowError.AD_NOT_LOADED;
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }

    @NonNull
    public static String getErrorMessage(@NonNull VungleException exception) {
        return "Vungle error " + exception.getExceptionCode() + ": " + exception.getLocalizedMessage();
    }
}
