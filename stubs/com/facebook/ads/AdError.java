// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no network, only what the app calls.
package com.facebook.ads;

public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
