/*
 * Reuses SelectCardActivity's card list as a view-only screen: it retitles the page and removes
 * the list's item click listener, so tapping a card does nothing.
 */
package com.cybevia.market.activity.finance;

import android.os.Bundle;
import android.widget.TextView;

import com.cybevia.market.R;

/**
 * 我的银行卡: the card list of SelectCardActivity, only to look at.
 */
public class MyCardActivity extends SelectCardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("我的银行卡");
    }

    @Override
    protected void onStart() {
        super.onStart();
        listView.setOnItemClickListener(null);
    }
}
