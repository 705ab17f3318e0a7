/*
 * As a RecyclerView touch listener, it picks the row under a DOWN through Callback, claims the
 * gesture once a mostly horizontal move passes the touch slop, and scrolls that row's content by
 * up to its horizontal range. State lives in mTargetView, the down and last points, and two flags
 * reset on every DOWN. onTouchEvent only receives events after onInterceptTouchEvent returns true.
 * On release, a row dragged past half its range snaps open, otherwise it snaps shut.
 */
package com.cybevia.market.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Slides a RecyclerView row to the left by its menu's width. A tap on the revealed menu reports
 * the row's position; a tap anywhere else closes the open row.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {
    private int mTouchSlop;
    private Callback mCallback;
    /**
     * The row being slid or left open; it stays set after UP so the next DOWN can test whether a
     * row is open.
     */
    private View mTargetView;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mMenuTap;

    public ItemSlideHelper(Context context, Callback callback) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCallback = callback;
    }

    /**
     * Asks the callback for the row's holder and then its range; a range of 0 means the row cannot
     * slide.
     */
    private int getRange(View view) {
        return mCallback.getHorizontalRange(mCallback.getChildViewHolder(view));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mDragging = false;
                mMenuTap = false;
                // While a row is open, every DOWN is claimed: a scrollX above 0 means the row is
                // shifted left.
                if (mTargetView != null && mTargetView.getScrollX() > 0) {
                    // The menu lies in the rightmost scrollX pixels of the row, e.g. right 1080
                    // and scrollX 200 make any x of 880 or more, within the row's top and bottom,
                    // a menu tap.
                    mMenuTap = x >= mTargetView.getRight() - mTargetView.getScrollX()
                            && y >= mTargetView.getTop() && y < mTargetView.getBottom();
                    if (!mMenuTap) {
                        mTargetView.scrollTo(0, 0);
                    }
                    // Claiming the DOWN means a tap elsewhere only closes the open row and reaches
                    // no other view.
                    return true;
                }
                View view = mCallback.findTargetView(x, y);
                // A row with no range is not tracked, so moves on it are left to the RecyclerView.
                mTargetView = view != null && getRange(view) > 0 ? view : null;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only a horizontal drag past the slop is claimed, e.g. with slop 16, dx 20 and dy
                // 5 starts a drag, while dx 20 and dy 30 does not.
                if (mTargetView != null && Math.abs(x - mDownX) > mTouchSlop && Math.abs(x - mDownX) > Math.abs(y - mDownY)) {
                    mDragging = true;
                    mLastX = x;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // RecyclerView forgets the listener that took a DOWN, so a tap ends here.
                return finishMenuTap();
            default:
                return false;
        }
    }

    /**
     * Reads the position before closing the row, then reports it; clearing the flag first makes a
     * second UP report nothing.
     */
    private boolean finishMenuTap() {
        if (!mMenuTap) {
            return false;
        }
        mMenuTap = false;
        int position = mCallback.getTargetViewPosition(mTargetView);
        mTargetView.scrollTo(0, 0);
        mCallback.onMenuClicked(position);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mTargetView == null) {
            return;
        }
        int range = getRange(mTargetView);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Moving the finger left raises scrollX, and the result is clamped to
                    // 0..range, e.g. scrollX 100, last x 500 and new x 460 give 140.
                    int scrollX = (int) (mTargetView.getScrollX() + mLastX - e.getX());
                    mTargetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
                    mLastX = e.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // range / 2 is integer division: a range of 201 gives 100, so a scrollX of 101
                    // or more opens the row fully.
                    mTargetView.scrollTo(mTargetView.getScrollX() > range / 2 ? range : 0, 0);
                }
                // Completes a menu tap whose DOWN was claimed because the row was already open.
                finishMenuTap();
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture closes the row and drops any pending menu tap.
                mTargetView.scrollTo(0, 0);
                mDragging = false;
                mMenuTap = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Supplied by the list's owner; findTargetView may return null when no row lies under the
     * point, which the DOWN handling allows.
     */
    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);

        int getTargetViewPosition(View targetView);

        void onMenuClicked(int position);
    }
}
