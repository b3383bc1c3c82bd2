package com.fennotix.android.browser.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Its content follows a horizontal drag. Released past the threshold it calls the slide listener;
 * released short of it, the content springs back.
 */
public class MySildingLayout extends FrameLayout implements View.OnTouchListener {
    private final Scroller scroller;
    // 120 dp in pixels.
    private final int threshold;
    private SlideListener listener;
    private float downX;

    public MySildingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        threshold = (int) (120 * context.getResources().getDisplayMetrics().density);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int dx = (int) (event.getX() - downX);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            scroller.forceFinished(true);
            // Keeps the pager around this layout from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            scrollTo(-dx, 0);
            break;
        case MotionEvent.ACTION_UP:
            if (Math.abs(dx) >= threshold) {
                scrollTo(0, 0);
                listener.onSlide();
                break;
            }
            // fall through: a short drag springs back
        case MotionEvent.ACTION_CANCEL:
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
            invalidate();
            break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
