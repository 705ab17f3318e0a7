// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which no reachable
// registry serves: a container around one scrollable view that reports pulls at its edges.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private int mTouchSlop;
    private float mDownY;
    private int mPulling; // 1 = from the start, -1 = from the end

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        // Only clears the flag that blocks new pulls; the library also hides its loading layout
        // when this is called.
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mPulling != 0) {
            int direction = mPulling;
            mPulling = 0;
            // A refresh fires on release once the drag has passed twice the touch slop; unlike the
            // library, no header or footer is drawn and the content does not follow the finger.
            if (Math.abs(event.getY() - mDownY) > 2 * mTouchSlop && mListener != null) {
                mRefreshing = true;
                if (direction > 0) {
                    mListener.onPullDownToRefresh(this);
                } else {
                    mListener.onPullUpToRefresh(this);
                }
            }
        }
        return true;
    }

    /**
     * Notes where a gesture starts, and whether it has become a pull at an edge that the mode allows.
     */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (mPulling == 0 && !mRefreshing && dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
                    mPulling = 1;
                } else if (mPulling == 0 && !mRefreshing && dy < -mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
                    mPulling = -1;
                }
                break;
        }
        return mPulling != 0;
    }
}
