// Stand-in for the PullToRefresh library's grid; numColumns is taken from the layout.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        // Only numColumns is read; the library hands the grid every layout attribute.
        gridView.setNumColumns(attrs == null ? 2 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 2));
        return gridView;
    }
}
