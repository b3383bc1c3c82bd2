package com.hello.ads.internal.bean;

import android.content.Context;

/**
 * The device's country, as the configured locale gives it.
 */
public final class LocationInfoBean {
    private final Context context;

    public LocationInfoBean(Context context) {
        this.context = context;
    }

    public String getCountry() {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
