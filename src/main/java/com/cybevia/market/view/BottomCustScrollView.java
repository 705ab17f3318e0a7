package com.cybevia.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the goods page's lower half; DragLayout brings the upper half back when it
 * is pulled down at its top.
 */
public class BottomCustScrollView extends ScrollView {

    public BottomCustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
