package com.cybevia.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the goods page's upper half; DragLayout pulls the lower half in once it is
 * scrolled to its end.
 */
public class CustScrollView extends ScrollView {

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
