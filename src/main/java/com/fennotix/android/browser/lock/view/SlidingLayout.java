package com.fennotix.android.browser.lock.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Its content follows a horizontal drag. Released past the threshold it calls the slide listener;
 * released short of it, the content springs back.
 */
public class SlidingLayout extends FrameLayout implements View.OnTouchListener {
    // 120 dp in pixels.
    private final int threshold;
    private SlideListener listener;
    private ObjectAnimator springBack;
    private float downX;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
            if (springBack != null) {
                springBack.cancel();
            }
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
            springBack = ObjectAnimator.ofInt(this, "scrollX", 0);
            springBack.start();
            break;
        }
        return true;
    }
}
