package com.cybevia.market.activity.finance;

/**
 * 我的银行卡: the card list of SelectCardActivity, only to look at.
 */
public class MyCardActivity extends SelectCardActivity {

    @Override
    protected void onStart() {
        super.onStart();
        listView.setOnItemClickListener(null);
    }
}
