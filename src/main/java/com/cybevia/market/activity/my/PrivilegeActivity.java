/*
 * Shows the signed-in user's membership level, consumption and privileges. onCreate reads the
 * token and user type from UserDao, shows the progress bar with the content hidden, and calls
 * initData to request the data. On success the response's info object is parsed into a
 * PrivilegeBean and passed to initIdentity and initPrivilege, and to initExtraPrivilege for user
 * type 1 only, before the content is revealed. The progress bar is hidden on every outcome, but
 * the content stays hidden after a network error or an unsuccessful response. All view access goes
 * through ButterKnife-bound fields, which exist only after ButterKnife.bind in onCreate.
 */
package com.cybevia.market.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.market.activity.WebActivity;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.bean.PrivilegeBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrivilegeActivity extends AppCompatActivity {
    private static final String TAG = PrivilegeActivity.class.getSimpleName();

    @Bind(R.id.iv_back_privilege)
    ImageView ivBackPrivilege;
    @Bind(R.id.tv_instruction)
    TextView tvInstruction;
    @Bind(R.id.rl_title_privilege)
    RelativeLayout rlTitlePrivilege;
    @Bind(R.id.proBar_privilege)
    ProgressBar proBarPrivilege;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.iv_join_in)
    ImageView ivJoinIn;
    @Bind(R.id.tv_join_in)
    TextView tvJoinIn;
    @Bind(R.id.ll_join_in)
    LinearLayout llJoinIn;
    @Bind(R.id.tv_consumption)
    TextView tvConsumption;
    @Bind(R.id.ll_sum_money)
    LinearLayout llSumMoney;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.ll_next_level)
    LinearLayout llNextLevel;
    @Bind(R.id.rl_identity)
    RelativeLayout rlIdentity;
    @Bind(R.id.iv_privilege1)
    ImageView ivPrivilege1;
    @Bind(R.id.tv_privilege1)
    TextView tvPrivilege1;
    @Bind(R.id.ll_privilege1)
    LinearLayout llPrivilege1;
    @Bind(R.id.iv_privilege2)
    ImageView ivPrivilege2;
    @Bind(R.id.tv_privilege2)
    TextView tvPrivilege2;
    @Bind(R.id.ll_privilege2)
    LinearLayout llPrivilege2;
    @Bind(R.id.iv_privilege3)
    ImageView ivPrivilege3;
    @Bind(R.id.tv_privilege3)
    TextView tvPrivilege3;
    @Bind(R.id.ll_privilege3)
    LinearLayout llPrivilege3;
    @Bind(R.id.iv_privilege4)
    ImageView ivPrivilege4;
    @Bind(R.id.tv_privilege4)
    TextView tvPrivilege4;
    @Bind(R.id.ll_privilege4)
    LinearLayout llPrivilege4;
    @Bind(R.id.iv_current_level1)
    ImageView ivCurrentLevel1;
    @Bind(R.id.tv_ordinary_cash)
    TextView tvOrdinaryCash;
    @Bind(R.id.ll_ordinary_next_level)
    LinearLayout llOrdinaryNextLevel;
    @Bind(R.id.iv_current_level2)
    ImageView ivCurrentLevel2;
    @Bind(R.id.tv_golden_sum)
    TextView tvGoldenSum;
    @Bind(R.id.tv_golden_cash)
    TextView tvGoldenCash;
    @Bind(R.id.ll_golden_next_level)
    LinearLayout llGoldenNextLevel;
    @Bind(R.id.iv_current_level3)
    ImageView ivCurrentLevel3;
    @Bind(R.id.tv_platinum_sum)
    TextView tvPlatinumSum;
    @Bind(R.id.tv_platinum_cash)
    TextView tvPlatinumCash;
    @Bind(R.id.ll_platinum_next_level)
    LinearLayout llPlatinumNextLevel;
    @Bind(R.id.iv_current_level4)
    ImageView ivCurrentLevel4;
    @Bind(R.id.tv_diamond_sum)
    TextView tvDiamondSum;
    @Bind(R.id.ll_individual_extra)
    LinearLayout llIndividualExtra;
    @Bind(R.id.ll_content_privilege)
    LinearLayout llContentPrivilege;
    @Bind(R.id.tv_normal_name)
    TextView tvNormalName;
    @Bind(R.id.tv_golden_name)
    TextView tvGoldenName;
    @Bind(R.id.tv_platinum_name)
    TextView tvPlatinumName;
    @Bind(R.id.tv_diamond_name)
    TextView tvDiamondName;
    @Bind(R.id.ll_privileges)
    LinearLayout llPrivileges;


    @Bind(R.id.ll_golden_sum)
    LinearLayout llGoldenSum;
    @Bind(R.id.ll_platinum_sum)
    LinearLayout llPlatinumSum;
    @Bind(R.id.ll_diamond_sum)
    LinearLayout llDiamondSum;


    /**
     * These lists receive the four privilege text views and image views inside initPrivilege, so
     * that loop can index slots by position.
     */
    private List<TextView> tvPrivileges = new ArrayList<>();
    private List<ImageView> ivPrivileges = new ArrayList<>();
    /**
     * The token and userType are read once in onCreate. userType decides which identity layout is
     * shown and whether the extra level section is filled. Only the values 1 and 2 are handled.
     */
    private String token;
    private int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
        // Binding must follow setContentView, because the binder finds views in the inflated
        // layout. Every later line that touches a view field depends on it.
        ButterKnife.bind(this);
        token = UserDao.getInstance(this).getToken();
        userType = UserDao.getInstance(this).getUserType();
        // The loading state shows the progress bar with the content gone, so partly filled views
        // are never visible before the response arrives.
        proBarPrivilege.setVisibility(View.VISIBLE);
        llContentPrivilege.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        // The token identifies the user to getPrivilege. The callback decides the final screen
        // state, and the progress bar is hidden on both of its paths.
        ApiClient.getInstance().getPrivilege(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a transport error the content is left gone and only the progress bar is
                // removed, so the user sees the toast over an empty screen.
                Toast.makeText(PrivilegeActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                proBarPrivilege.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                // Success is a string compared with "true". Comparing from the literal side means
                // a null success value counts as failure rather than throwing.
                if ("true".equals(response.getSuccess())) {
                    // The bean is built from data.info re-serialised to text and parsed by
                    // fastjson. Keys under info have to match PrivilegeBean's property names to be
                    // filled.
                    PrivilegeBean privilegeBean = JSON.parseObject(response.getData().getJSONObject("info").toString(), PrivilegeBean.class);
                    initIdentity(privilegeBean);
                    initPrivilege(privilegeBean);
                    // initIdentity always runs before initExtraPrivilege, so the extra section is
                    // made visible for type 1 users before its rows are filled.
                    if (userType == 1) {
                        initExtraPrivilege(privilegeBean);
                    }
                    // The content is revealed only after every init step has run. An exception in
                    // one of them leaves the screen in its loading layout.
                    llContentPrivilege.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(PrivilegeActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                proBarPrivilege.setVisibility(View.GONE);
            }
        });
    }

    /**
     * All four current-level markers are hidden first, then only the one matching getCurrent is
     * shown. A value outside 1 to 4 leaves every marker hidden and every sum and next-level row
     * visible.
     */
    private void initExtraPrivilege(PrivilegeBean privilegeBean) {
        ivCurrentLevel1.setVisibility(View.GONE);
        ivCurrentLevel2.setVisibility(View.GONE);
        ivCurrentLevel3.setVisibility(View.GONE);
        ivCurrentLevel4.setVisibility(View.GONE);
        // Reaching a level hides the need-sums of tiers up to and including it, and the next-level
        // rows of tiers below it. For example, current 3 hides the golden and platinum sums and
        // the ordinary and golden next-level rows. The diamond sum and the platinum next-level row
        // stay visible.
        switch (privilegeBean.getCurrent()) {
            case 1:
                ivCurrentLevel1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivCurrentLevel2.setVisibility(View.VISIBLE);
                llGoldenSum.setVisibility(View.GONE);
                llOrdinaryNextLevel.setVisibility(View.GONE);
                break;
            case 3:
                ivCurrentLevel3.setVisibility(View.VISIBLE);
                llGoldenSum.setVisibility(View.GONE);
                llPlatinumSum.setVisibility(View.GONE);
                llOrdinaryNextLevel.setVisibility(View.GONE);
                llGoldenNextLevel.setVisibility(View.GONE);
                break;
            case 4:
                ivCurrentLevel4.setVisibility(View.VISIBLE);
                llGoldenSum.setVisibility(View.GONE);
                llPlatinumSum.setVisibility(View.GONE);
                llDiamondSum.setVisibility(View.GONE);
                llOrdinaryNextLevel.setVisibility(View.GONE);
                llGoldenNextLevel.setVisibility(View.GONE);
                llPlatinumNextLevel.setVisibility(View.GONE);
                break;
        }
        tvNormalName.setText(privilegeBean.getNormal_name());
        // Next-level amounts are shown as bare values, while the need-sums below get a currency
        // suffix. Appending "" just turns the getter's value into text.
        String normalNext = privilegeBean.getNormal_next() + "";
        tvOrdinaryCash.setText(normalNext);

        tvGoldenName.setText(privilegeBean.getGolden_name());
        String goldenNeed = privilegeBean.getGolden_need() + "元";
        tvGoldenSum.setText(goldenNeed);
        String goldenNext = privilegeBean.getGolden_next() + "";
        tvGoldenCash.setText(goldenNext);

        tvPlatinumName.setText(privilegeBean.getWhite_gold_name());
        String platinumNeed = privilegeBean.getWhite_gold_need() + "元";
        tvPlatinumSum.setText(platinumNeed);
        String platinumNext = privilegeBean.getWhite_gold_next() + "";
        tvPlatinumCash.setText(platinumNext);

        tvDiamondName.setText(privilegeBean.getDiamonds_name());
        String DiamondNeed = privilegeBean.getDiamonds_need() + "元";
        tvDiamondSum.setText(DiamondNeed);
    }

    /**
     * All four rows are made invisible (keeping their space) before filling, so slots without a
     * matching entry stay blank. A null power list leaves all four blank.
     */
    private void initPrivilege(PrivilegeBean privilegeBean) {
        List<PrivilegeBean.PowerListBean> list = privilegeBean.getPower_list();
        LinearLayout[] linearLayouts = new LinearLayout[]{llPrivilege1, llPrivilege2, llPrivilege3, llPrivilege4};
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setVisibility(View.INVISIBLE);
        }
        if (list != null) {
            TextView[] textViews = new TextView[]{tvPrivilege1, tvPrivilege2, tvPrivilege3, tvPrivilege4};
            tvPrivileges.addAll(Arrays.asList(textViews));
            ImageView[] imageViews = new ImageView[]{ivPrivilege1, ivPrivilege2, ivPrivilege3, ivPrivilege4};
            ivPrivileges.addAll(Arrays.asList(imageViews));
            // Entry i fills row i, so the list is expected to hold no more than the four rows
            // built above.
            for (int i = 0; i < list.size(); i++) {
                linearLayouts[i].setVisibility(View.VISIBLE);
                PrivilegeBean.PowerListBean powerListBean = list.get(i);
                tvPrivileges.get(i).setText(powerListBean.getIntro());
                // is_lighted 0 greys the label and 1 makes it black. Any other value keeps
                // whatever colour the layout gave it.
                if (powerListBean.getIs_lighted() == 0) {
                    tvPrivileges.get(i).setTextColor(getResources().getColor(R.color.text_grey));
                } else if (powerListBean.getIs_lighted() == 1) {
                    tvPrivileges.get(i).setTextColor(getResources().getColor(R.color.text_black));
                }
                // The icon is loaded from the entry's img value into the slot's image view through
                // ImageViewUtils.
                ImageViewUtils.displayImage(this, powerListBean.getImg(), ivPrivileges.get(i));
            }
        }
    }

    /**
     * User type 1 gets the individual background and shows the join, next-level and extra
     * sections. Type 2 gets the company background, makes join and next-level invisible (keeping
     * their space) and removes the extra section. Any other type changes none of these.
     */
    private void initIdentity(PrivilegeBean privilegeBean) {
        if (userType == 1) {
            rlIdentity.setBackgroundResource(R.drawable.background_individual);
            llJoinIn.setVisibility(View.VISIBLE);
            llNextLevel.setVisibility(View.VISIBLE);
            llIndividualExtra.setVisibility(View.VISIBLE);
            String distance = privilegeBean.getDistance_amount() + "元";
            tvDistance.setText(distance);
            // Only 0 takes this branch and its medal_alliance_no drawable; every other join_status
            // goes to the else branch and the lit medal.
            if (privilegeBean.getJoin_status() == 0) {
                tvJoinIn.setText("未加盟");
                ivJoinIn.setImageResource(R.drawable.medal_alliance_no);
            } else {
                tvJoinIn.setText("已加盟");
                ivJoinIn.setImageResource(R.drawable.medal_alliance);
            }
        } else if (userType == 2) {
            rlIdentity.setBackgroundResource(R.drawable.background_company);
            llJoinIn.setVisibility(View.INVISIBLE);
            llNextLevel.setVisibility(View.INVISIBLE);
            llIndividualExtra.setVisibility(View.GONE);
        }
        // The level name and consumption are set for every user type, including ones that match
        // neither branch.
        tvLevel.setText(privilegeBean.getCurrent_name());
        String consimption = privilegeBean.getConsumption() + "元";
        tvConsumption.setText(consimption);
    }

    /**
     * This handler is reached through the listeners the view binder attaches to the same two ids.
     */
    @OnClick({R.id.tv_instruction, R.id.iv_back_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_privilege:
                finish();
                break;
            case R.id.tv_instruction:
                // The instruction link opens WebActivity with a direction extra of 1. The
                // receiving activity reads that value.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("direction", 1);
                startActivity(intent);
                break;
        }
    }
}
