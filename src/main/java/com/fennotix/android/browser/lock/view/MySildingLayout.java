package com.fennotix.android.browser.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

// SKELETON: the lock work fills this in.
public class MySildingLayout extends FrameLayout implements View.OnTouchListener {
    public MySildingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideListener(SlideListener listener) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
