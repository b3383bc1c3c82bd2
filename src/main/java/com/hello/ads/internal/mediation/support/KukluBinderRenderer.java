package com.hello.ads.internal.mediation.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmefen.nativeads.ad;
import com.zenmefen.nativeads.r;

/**
 * Renders a Zenmefen native ad through the binder set before the ad view is created.
 */
public final class KukluBinderRenderer implements r {
    private ViewBinder binder;

    public void setBinder(ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public View a(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    @Override
    public void a(View view, ad ad) {
        binder.fill(view, ad.getTitle(), ad.getText());
    }
}
