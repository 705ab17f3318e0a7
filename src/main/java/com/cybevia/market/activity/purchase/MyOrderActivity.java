/*
 * Shows the user's orders under six tabs, each backed by its own MyOrderFragment in one shared
 * container. onCreate binds the six tab labels, recovers any fragments the fragment manager has
 * already restored under tags "1" to "6", then opens the tab given by the "tab" extra.
 * setTabSelection is the only path for switching tabs. It resets every label colour, hides every
 * existing fragment in a new transaction, then adds the chosen tab's fragment on first use or
 * shows it again, and commits. onClick maps each label id to its tab index.
 */
package com.cybevia.market.activity.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevia.market.R;
import com.cybevia.market.fragment.purchase.MyOrderFragment;

public class MyOrderActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * One fragment per tab, created on first selection; null means the tab has not been opened yet
     * in this instance and was not restored by the manager.
     */
    private MyOrderFragment allFragment;
    private MyOrderFragment payFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private MyOrderFragment deliveryFragment;
    private MyOrderFragment receiveFragment;
    private MyOrderFragment commentFragment;
    private MyOrderFragment exchangeFragment;

    private static final String TAG = "MyOrderActivity";

    /**
     * Label ids in tab order. Position i is both the tvTexts index and the value passed to
     * setTabSelection, so this array and the switch cases 0 to 5 must keep the same order.
     */
    private int[] mTvTextsId = {R.id.tv_all, R.id.tv_pay, R.id.tv_delivery,R.id.tv_receive,R.id.tv_comment,R.id.tv_exchange};
    private TextView[] tvTexts = new TextView[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        ImageView ivBack = (ImageView) findViewById(R.id.img_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All six labels share this activity as their click listener, and onClick tells them apart
        // by view id.
        for(int i = 0;i<6;i++){
            tvTexts[i] = (TextView)findViewById(mTvTextsId[i]);
            tvTexts[i].setOnClickListener(this);
        }
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has already restored the tabs' fragments; they are
        // found again by tag so that no second set is added over them.
        allFragment = (MyOrderFragment) fragmentManager.findFragmentByTag("1");
        payFragment = (MyOrderFragment) fragmentManager.findFragmentByTag("2");
        deliveryFragment = (MyOrderFragment) fragmentManager.findFragmentByTag("3");
        receiveFragment = (MyOrderFragment) fragmentManager.findFragmentByTag("4");
        commentFragment = (MyOrderFragment) fragmentManager.findFragmentByTag("5");
        exchangeFragment = (MyOrderFragment) fragmentManager.findFragmentByTag("6");
        transaction = fragmentManager.beginTransaction();
        // Callers choose the opening tab with the "tab" extra. Without it the All tab (index 0)
        // opens, as happens when PaySuccessActivity starts this screen.
        int tabIndex = getIntent().getIntExtra("tab", 0);
        setTabSelection(tabIndex);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标，与mTvTextsId中的顺序一致。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // index must lie in 0..5. This array read happens before the switch, so an out-of-range
        // value throws here and the default branch is never reached.
        tvTexts[index].setTextColor(getResources().getColor(R.color.main_red));
        switch (index) {
            case 0:
                if (allFragment == null) {
                    // The new fragment gets the tab number plus one (1 for All) and is added under
                    // the matching tag, which is the tag onCreate looks up after recreation.
                    allFragment = allFragment.newInstance(1);
                    transaction.add(R.id.order_fragment, allFragment, "1");
                } else {
                    transaction.show(allFragment);
                }
                break;
            case 1:
                if (payFragment == null) {
                    payFragment = payFragment.newInstance(2);
                    transaction.add(R.id.order_fragment, payFragment, "2");
                } else {
                    transaction.show(payFragment);
                }
                break;
            case 2:
                if(deliveryFragment == null){
                    deliveryFragment = deliveryFragment.newInstance(3);
                    transaction.add(R.id.order_fragment, deliveryFragment, "3");
                }else{
                    transaction.show(deliveryFragment);
                }
                break;
            case 3:
                if(receiveFragment == null){
                    receiveFragment = receiveFragment.newInstance(4);
                    transaction.add(R.id.order_fragment, receiveFragment, "4");
                }else{
                    transaction.show(receiveFragment);
                }
                break;
            case 4:
                if(commentFragment == null){
                    commentFragment = commentFragment.newInstance(5);
                    transaction.add(R.id.order_fragment, commentFragment, "5");
                }else{
                    transaction.show(commentFragment);
                }
                break;
            case 5:
                if(exchangeFragment == null){
                    exchangeFragment = exchangeFragment.newInstance(6);
                    transaction.add(R.id.order_fragment, exchangeFragment, "6");
                }else{
                    transaction.show(exchangeFragment);
                }
                break;
            default:
                break;
        }
        // The hides and the add or show are committed together, so once this transaction runs, the
        // chosen tab's fragment is the only visible one.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // All six labels go back to black, so the single red label set afterwards in
        // setTabSelection is the only marker of the current tab.
        for(int i = 0;i<6;i++){
            tvTexts[i].setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened. Every created fragment is hidden on
        // each switch, and the selected one is shown again in the same transaction.
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (payFragment != null) {
            transaction.hide(payFragment);
        }
        if (deliveryFragment != null) {
            transaction.hide(deliveryFragment);
        }
        if (receiveFragment != null) {
            transaction.hide(receiveFragment);
        }
        if (commentFragment != null) {
            transaction.hide(commentFragment);
        }
        if (exchangeFragment != null) {
            transaction.hide(exchangeFragment);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps a label id to a tab index. The mapping must match the order of mTvTextsId; for
        // example, tv_pay is at position 1 there and selects tab 1.
        switch (view.getId()) {
            case R.id.tv_pay:
                setTabSelection(1);
                break;
            case R.id.tv_all:
                setTabSelection(0);
                break;
            case R.id.tv_delivery:
                setTabSelection(2);
                break;
            case R.id.tv_receive:
                setTabSelection(3);
                break;
            case R.id.tv_comment:
                setTabSelection(4);
                break;
            case R.id.tv_exchange:
                setTabSelection(5);
                break;
            default:
                break;
        }
    }
}
