/*
 * Lays out its children as full-height pages stacked downward and lets a vertical drag swap the
 * first two. onInterceptTouchEvent notes each press and takes the gesture once canDrag accepts the
 * move. onTouchEvent then shifts the pages through mOffset and, on release, may flip mShowSecond.
 * onLayout places every child from those two fields alone, so the touch code only changes them and
 * calls requestLayout.
 */
package com.cybevia.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Holds two pages, one above the other, each as tall as this layout. Dragging up past the end of
 * the first page brings in the second; dragging down at the top of the second goes back.
 */
public class DragLayout extends ViewGroup {
    private int mTouchSlop;
    /**
     * Y of the latest press, noted in onInterceptTouchEvent; every drag is measured from it.
     */
    private float mDownY;
    private boolean mDragging;
    private boolean mShowSecond;
    /**
     * Live drag shift in pixels, clamped toward the other page and reset to 0 on release.
     */
    private int mOffset;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Example: with height 1000, the second page on show and a 200 px drag down, top is -800,
        // so the pages span -800..200 and 200..1200.
        int top = (mShowSecond ? -height : 0) + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, top + i * height, r - l, top + (i + 1) * height);
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollView || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findScrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canDrag(float dy) {
        if (getChildCount() < 2) {
            return false;
        }
        // Switching needs a move past the touch slop toward the other page while the page on show,
        // if it holds a ScrollView or list, can't scroll further that way; a page without one
        // drags at once.
        View page = findScrollable(getChildAt(mShowSecond ? 1 : 0));
        if (mShowSecond) {
            return dy > mTouchSlop && (page == null || !page.canScrollVertically(-1));
        }
        return dy < -mTouchSlop && (page == null || !page.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canDrag(ev.getY() - mDownY)) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = (int) (mShowSecond ? Math.max(0, dy) : Math.min(0, dy));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With height 1000 the finger must end more than 200 px from the press.
                if (mDragging && Math.abs(dy) > getHeight() / 5) {
                    mShowSecond = !mShowSecond;
                }
                mDragging = false;
                mOffset = 0;
                requestLayout();
                return true;
        }
        return false;
    }
}
