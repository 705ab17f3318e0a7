/*
 * Shows the reviews of one product in five tabs, each backed by its own CommentFragment that is
 * created on first use inside one shared container. onCreate reads goodsId from the intent and
 * binds the views. It then recovers any fragments already restored under the tags "1" to "5",
 * requests the per-tab counts from the server and selects tab 0. A click on a tab row goes through
 * onClick to setTabSelection, which resets every tab's colours, hides every existing fragment,
 * then highlights the chosen tab and adds or shows its fragment in one committed transaction. The
 * label arrays, count arrays and fragment fields all share the same tab order, 0 to 4.
 */
package com.cybevia.market.activity.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.fragment.purchase.CommentFragment;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

public class CommentActivity extends FragmentActivity {
    private static final String TAG = "CommentActivity";

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.ll_good)
    LinearLayout llGood;
    @Bind(R.id.ll_middle)
    LinearLayout llMiddle;
    @Bind(R.id.ll_bad)
    LinearLayout llBad;
    @Bind(R.id.ll_pic)
    LinearLayout llPic;
    // tab的id数组
    private int[] mTvTextsId = new int[] {R.id.tv_all, R.id.tv_good, R.id.tv_middle, R.id.tv_bad, R.id.tv_pic };
    /**
     * Count labels in the same tab order as mTvTextsId; the loop in onCreate pairs entry i of both
     * arrays with tab i.
     */
    private int[] mTvTextNumsId = new int[] {R.id.tv_all_num, R.id.tv_good_num, R.id.tv_middle_num, R.id.tv_bad_num, R.id.tv_pic_num };
    /**
     * Sized 5 to match the id arrays; every loop in this class runs from 0 to 4 over them.
     */
    private TextView[] tvTexts = new TextView[5];
    private TextView[] tvTextNums = new TextView[5];

    private FragmentManager fragmentManager;
    /**
     * Holds the transaction most recently opened, since setTabSelection begins a fresh one on
     * every call.
     */
    private FragmentTransaction transaction;
    private CommentFragment allFragment;
    private CommentFragment goodFragment;
    private CommentFragment midFragment;
    private CommentFragment badFragment;
    private CommentFragment picFragment;

    /**
     * Read from the intent extra "goodsId", falling back to 0 when absent, and passed unchanged to
     * the count request and to every tab fragment.
     */
    private int goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_comment);
        goodsId = getIntent().getIntExtra("goodsId", 0);
        // Binding has to follow setContentView, because the generated binder looks up the six
        // annotated views in the inflated layout.
        ButterKnife.bind(this);

        // The tab labels and counts are not annotated fields, so they are looked up by hand here.
        for (int i = 0; i < 5; i++)
        {
            tvTexts[i] = (TextView) findViewById(mTvTextsId[i]);
            tvTextNums[i] = (TextView) findViewById(mTvTextNumsId[i]);
        }
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has already restored the tabs' fragments; they are
        // found again by tag so that no second set is added over them.
        allFragment = (CommentFragment) fragmentManager.findFragmentByTag("1");
        goodFragment = (CommentFragment) fragmentManager.findFragmentByTag("2");
        midFragment = (CommentFragment) fragmentManager.findFragmentByTag("3");
        badFragment = (CommentFragment) fragmentManager.findFragmentByTag("4");
        picFragment = (CommentFragment) fragmentManager.findFragmentByTag("5");
        transaction = fragmentManager.beginTransaction();

        // This only starts the count request; the numbers arrive later through the callback, while
        // tab 0 is shown straight away below.
        initView();

        setTabSelection(0);

    }

    /**
     * 获取评价数量
     */
    private void initView()
    {
        ApiClient.getInstance().getCommentNum("", goodsId, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>()
        {
            // Failures are ignored, so the count labels keep whatever text the layout gives them.
            @Override
            public void onError(Request request, Exception e)
            {

            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response)
            {
                // Success is signalled by the string "true"; any other value, including null,
                // takes the toast branch with the server's message.
                if ("true".equals(response.getSuccess()))
                {
                    JSONObject json = response.getData();
                    // getIntValue yields 0 for a missing key, so a partial response shows 0 rather
                    // than failing; the five keys follow tab order 0 to 4.
                    tvTextNums[0].setText(json.getIntValue("all_num") + "");
                    tvTextNums[1].setText(json.getIntValue("good_num") + "");
                    tvTextNums[2].setText(json.getIntValue("mid_num") + "");
                    tvTextNums[3].setText(json.getIntValue("bad_num") + "");
                    tvTextNums[4].setText(json.getIntValue("pic_num") + "");
                }
                else
                {
                    Toast.makeText(CommentActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示全部，1表示好评，2表示中评，3表示差评，4表示晒单。
     */
    private void setTabSelection(int index)
    {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Colouring comes after clearSelection, so only the chosen tab's label and count are red;
        // index must be 0 to 4 because the arrays are indexed before the switch.
        tvTexts[index].setTextColor(getResources().getColor(R.color.main_red));
        tvTextNums[index].setTextColor(getResources().getColor(R.color.main_red));
        switch (index)
        {
            case 0:
                // The first visit creates the fragment and adds it under its tag, which onCreate
                // uses to find it again after recreation; later visits only show it, so its loaded
                // state is kept.
                if (allFragment == null)
                {

                    // Both the second argument and the tag are the tab index plus one: tab 0 uses
                    // 1 and "1", and tab 4 uses 5 and "5".
                    allFragment = CommentFragment.newInstance(goodsId, 1);
                    transaction.add(R.id.comment_fragment, allFragment, "1");
                }
                else
                {
                    transaction.show(allFragment);
                }
                break;

            case 1:
                if (goodFragment == null)
                {
                    goodFragment = CommentFragment.newInstance(goodsId, 2);
                    transaction.add(R.id.comment_fragment, goodFragment, "2");
                }
                else
                {
                    transaction.show(goodFragment);
                }
                break;

            case 2:
                if (midFragment == null)
                {
                    midFragment = CommentFragment.newInstance(goodsId, 3);
                    transaction.add(R.id.comment_fragment, midFragment, "3");
                }
                else
                {
                    transaction.show(midFragment);
                }
                break;
            case 3:
                if (badFragment == null)
                {
                    badFragment = CommentFragment.newInstance(goodsId, 4);
                    transaction.add(R.id.comment_fragment, badFragment, "4");
                }
                else
                {
                    transaction.show(badFragment);
                }
                break;
            case 4:
                if (picFragment == null)
                {
                    picFragment = CommentFragment.newInstance(goodsId, 5);
                    transaction.add(R.id.comment_fragment, picFragment, "5");
                }
                else
                {
                    transaction.show(picFragment);
                }
                break;
        }
        // The hides and the add or show are applied together in this single commit, so the screen
        // never ends up with two tabs visible or none.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection()
    {
        for (int i = 0; i < 5; i++)
        {
            tvTexts[i].setTextColor(getResources().getColor(R.color.text_black));
            tvTextNums[i].setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction)
    {
        // The null checks skip tabs that were never opened. Hiding the fragment about to be shown
        // does no harm, because its show comes later in the same transaction.
        if (allFragment != null)
        {
            transaction.hide(allFragment);
        }
        if (goodFragment != null)
        {
            transaction.hide(goodFragment);
        }
        if (midFragment != null)
        {
            transaction.hide(midFragment);
        }
        if (badFragment != null)
        {
            transaction.hide(badFragment);
        }
        if (picFragment != null)
        {
            transaction.hide(picFragment);
        }
    }

    @OnClick({R.id.img_back, R.id.ll_all, R.id.ll_good, R.id.ll_middle, R.id.ll_bad, R.id.ll_pic })
    public void onClick(View v)
    {
        // Dispatches by view id over the six ids wired through the binder; any other id falls
        // through and does nothing.
        switch (v.getId())
        {
            case R.id.img_back:
                // The back arrow behaves like the system back key.
                onBackPressed();
                break;
            case R.id.ll_all:
                setTabSelection(0);
                break;
            case R.id.ll_good:
                setTabSelection(1);
                break;
            case R.id.ll_middle:
                setTabSelection(2);
                break;
            case R.id.ll_bad:
                setTabSelection(3);
                break;
            case R.id.ll_pic:
                setTabSelection(4);
                break;
        }
    }
}
