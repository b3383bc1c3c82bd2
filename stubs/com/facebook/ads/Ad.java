// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no network, only what the app calls.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
