/*
 * Holds the name, URL and icon resource for a shortcut tile, and builds the fixed list of eight
 * default shortcuts in display order. Because the constructor is private, instances come only from
 * getDefaultLinks.
 */
package com.fennotix.android.browser.browser.activity;

import com.fennotix.android.browser.R;

import java.util.ArrayList;
import java.util.List;

public final class QuickLink {
    public String name;

    public String url;

    /**
     * Drawable id from R.mipmap that is shown as the tile icon.
     */
    public int iconRes;


    private QuickLink(String name, String url, int iconRes) {
        this.name = name;
        this.url = url;
        this.iconRes = iconRes;
    }

    /**
     * Builds a new mutable ArrayList on each call, so a caller can change its copy without
     * affecting later calls.
     */
    public static final List<QuickLink> getDefaultLinks() {
        List<QuickLink> items = new ArrayList<>();
        items.add(new QuickLink("Facebook", "https://www.facebook.com",  R.mipmap.ic_facebook));
        items.add(new QuickLink("Google", "https://www.google.com", R.mipmap.ic_google));
        items.add(new QuickLink("Amazon", "https://www.amazon.com", R.mipmap.ic_amazon));
        items.add(new QuickLink("Ebay", "https://m.ebay.com", R.mipmap.ic_ebay));
        items.add(new QuickLink("Twitter", "https://mobile.twitter.com", R.mipmap.ic_twitter));
        items.add(new QuickLink("Yahoo", "https://www.yahoo.com", R.mipmap.ic_yahoo));
        items.add(new QuickLink("Youtube", "https://m.youtube.com", R.mipmap.ic_youtube));
        items.add(new QuickLink("Booking", "https://www.booking.com",  R.mipmap.ic_booking));
        return items;
    }
}
