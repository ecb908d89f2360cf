/*
 * Stand-in for the Vungle ad SDK (an ad service, not rebuilt here), written from the adapter's
 * calls.
 */
package com.vungle.warren.error;

/** An SDK failure, told apart by its code. */
public class VungleException extends Exception {

    public static final int INVALID_APP_ID = 1;
    public static final int NOT_INITIALIZED = 2;
    public static final int INVALID_ADM = 3;
    public static final int AD_UNPLAYABLE = 4;

    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
