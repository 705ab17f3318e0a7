// Stand-in for SwipeMenuListView: each row gets the menu from the SwipeMenuCreator on its right.
// A swipe to the left reveals it, a swipe to the right or a tap elsewhere hides it, and a tap on
// a button reports the row position and the button's index. No header row is added.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private RowLayout mTouchRow;
    private RowLayout mOpenRow;
    private boolean mSwiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            // Unlike the library's adapter wrapper, which reuses a recycled row and passes its
            // content view back to the wrapped adapter as convertView, this stub builds a new row
            // and runs the menu creator on every call. It always passes null as convertView, so
            // the wrapped adapter never gets a view to recycle, and the wrapper does not forward
            // item view types.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RowLayout row = new RowLayout(getContext(), position);
                row.addView(adapter.getView(position, null, row), new LinearLayout.LayoutParams(SwipeMenuListView.this.getWidth(), LayoutParams.WRAP_CONTENT));
                row.addMenu();
                return row;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (track(ev)) {
            int dx = (int) (mDownX - ev.getX()) + (mTouchRow == mOpenRow ? mTouchRow.menuWidth() : 0);
            int scroll = Math.max(0, Math.min(mTouchRow.menuWidth(), dx));
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mTouchRow.scrollTo(scroll, 0);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                boolean open = scroll > mTouchRow.menuWidth() / 2;
                // The row jumps straight to open or closed here, and likewise when another row is
                // closed or a button is tapped; the library animates these moves, but this stub
                // does not.
                mTouchRow.scrollTo(open ? mTouchRow.menuWidth() : 0, 0);
                mOpenRow = open ? mTouchRow : null;
                mSwiping = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Notes the row a gesture starts on, closes another open row, and tells whether the gesture
     * has become a sideways swipe of that row.
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchRow = child instanceof RowLayout ? (RowLayout) child : null;
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.scrollTo(0, 0);
                mOpenRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mSwiping && mTouchRow != null
                && Math.abs(ev.getX() - mDownX) > mTouchSlop && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
            mSwiping = true;
        }
        return mSwiping;
    }

    class RowLayout extends LinearLayout {
        final int position;
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;

        RowLayout(Context context, int position) {
            super(context);
            this.position = position;
            menuView = new LinearLayout(context);
        }

        void addMenu() {
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollTo(0, 0);
                        mOpenRow = null;
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuView.addView(button, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(menuWidth(), LayoutParams.MATCH_PARENT));
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.items) {
                width += item.width;
            }
            return width;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            getChildAt(0).getLayoutParams().width = width;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width + menuWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }
}
