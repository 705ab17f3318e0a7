/*
 * Shows the points detail in five tabs, each backed by its own PointsDetailFragment in one
 * container. A tab's fragment is created the first time the tab is opened. After that it is only
 * hidden and shown, so switching tabs keeps each tab's fragment instead of rebuilding it. Each tab
 * index 0 to 4 maps to a label view, a fragment field and a tag from "1" to "5".
 */
package com.cybevia.market.activity.finance;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevia.market.R;
import com.cybevia.market.fragment.finance.PointsDetailFragment;

public class PointsDetailActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "PointsDetailActivity";
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * Label ids in tab order. An id's index here is the tab index passed to setTabSelection.
     */
    private int[] mTvTextsId = new int[]{R.id.tv_all, R.id.tv_financing, R.id.tv_spread, R.id.tv_buy, R.id.tv_spend};
    private TextView[] tvTexts = new TextView[5];


    private PointsDetailFragment allFragment;
    private PointsDetailFragment financingFragment;
    private PointsDetailFragment spreadFragment;
    private PointsDetailFragment buyFragment;
    private PointsDetailFragment spendFragment;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_detail);


        ImageView ivBack = (ImageView) findViewById(R.id.img_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image behaves like the system back key.
                PointsDetailActivity.this.onBackPressed();
            }
        });

        //获取所有的Tv控件对象
        for (int i = 0; i < 5; i++) {
            tvTexts[i] = (TextView) findViewById(mTvTextsId[i]);
            tvTexts[i].setOnClickListener(this);
        }
        //第一次启动时初始化tab0视图
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has already restored the tabs' fragments; they are
        // found again by tag so that no second set is added over them.
        allFragment = (PointsDetailFragment) fragmentManager.findFragmentByTag("1");
        financingFragment = (PointsDetailFragment) fragmentManager.findFragmentByTag("2");
        spreadFragment = (PointsDetailFragment) fragmentManager.findFragmentByTag("3");
        buyFragment = (PointsDetailFragment) fragmentManager.findFragmentByTag("4");
        spendFragment = (PointsDetailFragment) fragmentManager.findFragmentByTag("5");
        transaction = fragmentManager.beginTransaction();
        setTabSelection(0);
    }

    //显示tab视图
    private void setTabSelection(int i) {
        // Resets every label to black before the chosen one is colored red, so exactly one label
        // is highlighted.
        clearSelection();
        // Each tab switch uses a new transaction, because a committed transaction cannot be
        // reused.
        transaction = fragmentManager.beginTransaction();
        // Hides every fragment that exists, then adds or shows only the selected one in the same
        // transaction.
        hideFragments(transaction);
        tvTexts[i].setTextColor(getResources().getColor(R.color.main_red));

        switch (i) {
            case 0:
                if (allFragment == null) {
                    // The type passed is the tab index plus one, and the tag matches the one
                    // onCreate looks up.
                    allFragment = PointsDetailFragment.newInstance(1);
                    transaction.add(R.id.points_fragment, allFragment, "1");
                } else {
                    transaction.show(allFragment);
                }
                break;
            case 1:
                if (financingFragment == null) {
                    financingFragment = PointsDetailFragment.newInstance(2);
                    transaction.add(R.id.points_fragment, financingFragment, "2");
                } else {
                    transaction.show(financingFragment);
                }
                break;
            case 2:
                if (spreadFragment == null) {
                    spreadFragment = PointsDetailFragment.newInstance(3);
                    transaction.add(R.id.points_fragment, spreadFragment, "3");
                } else {
                    transaction.show(spreadFragment);
                }
                break;
            case 3:
                if (buyFragment == null) {
                    buyFragment = PointsDetailFragment.newInstance(4);
                    transaction.add(R.id.points_fragment, buyFragment, "4");
                } else {
                    transaction.show(buyFragment);
                }
                break;
            case 4:
                if (spendFragment == null) {
                    spendFragment = PointsDetailFragment.newInstance(5);
                    transaction.add(R.id.points_fragment, spendFragment, "5");
                } else {
                    transaction.show(spendFragment);
                }
                break;
        }
        // commit schedules the hide, show and add steps together.
        transaction.commit();
    }

    //恢复所有的tv的状态
    private void clearSelection() {
        for (int i = 0; i < 5; i++) {
            // Reads the color resource on every call; all five labels get text_black.
            tvTexts[i].setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    //隐藏之前显示的Fragment
    private void hideFragments(FragmentTransaction transaction) {
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (financingFragment != null) {
            transaction.hide(financingFragment);
        }
        if (spreadFragment != null) {
            transaction.hide(spreadFragment);
        }
        if (buyFragment != null) {
            transaction.hide(buyFragment);
        }
        if (spendFragment != null) {
            transaction.hide(spendFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each label id to its tab index in the order of mTvTextsId.
        switch (v.getId()) {
            case R.id.tv_all:
                setTabSelection(0);
                break;
            case R.id.tv_financing:
                setTabSelection(1);
                break;
            case R.id.tv_spread:
                setTabSelection(2);
                break;
            case R.id.tv_buy:
                setTabSelection(3);
                break;
            case R.id.tv_spend:
                setTabSelection(4);
                break;
        }
    }
}
