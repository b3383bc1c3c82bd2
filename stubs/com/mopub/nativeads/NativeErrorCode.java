// Stand-in for the MoPub native ads SDK (com.mopub.nativeads): no network, only what the app calls.
package com.mopub.nativeads;

public enum NativeErrorCode {
    UNSPECIFIED
}
