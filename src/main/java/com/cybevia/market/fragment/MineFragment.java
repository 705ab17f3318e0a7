/*
 * Shows the user profile and order summary screen: on each start it reads the stored session to
 * decide if the user is logged in and a member, fills the profile views and requests per-state
 * order counts. Three flags set by isLogin drive both what initView shows and which screen onClick
 * opens, so isLogin must run before either. The inflated layout is kept across view destruction
 * and rebound each time, while the view fields are nulled on destroy, and the order count reply
 * checks that before touching views.
 */
package com.cybevia.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.activity.finance.IdentityAuthenticationActivity;
import com.cybevia.market.activity.my.AcountManagementActivity;
import com.cybevia.market.activity.my.CartActivity;
import com.cybevia.market.activity.my.CollectionActivity;
import com.cybevia.market.activity.my.InvitationActivity;
import com.cybevia.market.activity.my.MySettingActivity;
import com.cybevia.market.activity.my.PrivilegeActivity;
import com.cybevia.market.activity.purchase.MyOrderActivity;
import com.cybevia.market.activity.register.BeCorporateMemberActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.StringUtils;

public class MineFragment extends Fragment {
    private static final String TAG = "mineFragment";
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @Bind(R.id.tv_nickname_or_login)
    TextView tvNicknameOrLogin;
    @Bind(R.id.iv_join_in)
    ImageView ivJoinIn;
    @Bind(R.id.tv_join_in)
    TextView tvJoinIn;
    @Bind(R.id.ll_join_in)
    LinearLayout llJoinIn;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.ll_member)
    LinearLayout llMember;
    @Bind(R.id.rl_account_management)
    RelativeLayout rlAccountManagement;
    @Bind(R.id.ll_not_paid)
    LinearLayout llNotPaid;
    @Bind(R.id.ll_not_sent)
    LinearLayout llNotSent;
    @Bind(R.id.ll_not_received)
    LinearLayout llNotReceived;
    @Bind(R.id.ll_not_evaluate)
    LinearLayout llNotEvaluate;
    @Bind(R.id.ll_after_sales)
    LinearLayout llAfterSales;
    @Bind(R.id.ll_my_cart)
    LinearLayout llMyCart;
    @Bind(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @Bind(R.id.ll_my_franchisees)
    LinearLayout llMyFranchisees;
    @Bind(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @Bind(R.id.ll_my_level)
    LinearLayout llMyLevel;
    @Bind(R.id.ll_my_authentication)
    LinearLayout llMyAuthentication;
    @Bind(R.id.ll_my_invitation)
    LinearLayout llMyInvitation;
    @Bind(R.id.sv_mine)
    ScrollView svMine;
    @Bind(R.id.tv_authentication)
    TextView tvAuthentication;
    @Bind(R.id.tv_send_num)
    TextView tvSendNum;
    @Bind(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @Bind(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @Bind(R.id.tv_aftersale_num)
    TextView tvAftersaleNum;
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    @Bind(R.id.ll_my_share)
    LinearLayout llMyShare;

    /**
     * Indexed by the stored level of a user of type 1; index 0 shows the lowest tier and 3 the
     * highest.
     */
    private static final String[] levelStrs = {"普通会员", "黄金会员", "白金会员", "钻石会员"};
    /**
     * Indexed by the stored status value, 0 or 1.
     */
    private static final String[] joinInStrs = {"未加盟", "已加盟"};
    /**
     * Indexed by the authentication value 0, 1 or 2; onClick opens the authentication screen only
     * for 0.
     */
    private static final String[] authenticationStrs = {"未认证", "已认证", "认证中"};
    /**
     * Kept after the first inflation and returned again on later view creations, so the same view
     * tree, with its listeners, is reused.
     */
    private View layout;
    /**
     * Set by isLogin: true whenever a non-blank token is stored, whether or not the user is a
     * member.
     */
    private boolean isLogined;
    /**
     * False for a logged-out user and for a user of type 2 whose status is 0; onClick sends such
     * users to BeCorporateMemberActivity.
     */
    private boolean isMember;
    /**
     * Copied from UserDao in initView so onClick can decide whether the authentication row opens
     * anything.
     */
    private int isAuthentication = 0;

    /**
     * 判断用户是否已登录及判断是够为会员
     */
    private boolean isLogin() {
        // The result equals isMember after the call; for example a token with user type 2 and
        // status 1 yields logged in and member, returning true.
        boolean isLogin = false;
        if (StringUtils.isBlank(UserDao.getInstance(getActivity()).getToken())) { // 未登陆
            isLogined = false;
            isMember = false;
            isLogin = false;
        } else {
            // Only the combination type 2 with status 0 counts as logged in but not a member; any
            // other type or status with a token counts as a member.
            if (UserDao.getInstance(getActivity()).getUserType() == 2 && UserDao.getInstance(getActivity()).getStatus() == 0) {
                isLogined = true;
                isMember = false;
                isLogin = false;
            } else {
                isLogined = true;
                isMember = true;
                isLogin = true;
            }
        }
        return isLogin;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens on both paths because onDestroyView unbinds, leaving the fields null
        // until the cached layout is bound again.
        if (layout != null) {
            ButterKnife.bind(this, layout);
        } else {
            layout = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, layout);
        }
        return layout;
    }

    /**
     * Runs on every start, so returning from the login or registration screens refreshes the
     * profile with the new session.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 判断用户是否已经登录
        isLogin();
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // 已登录
        if (isLogined) {
            // Fires the asynchronous count request before the local fields are filled; the badges
            // update whenever the reply arrives.
            getOrderNum();

            String avatar = UserDao.getInstance(getActivity()).getAvatar();
            String nickname = UserDao.getInstance(getActivity()).getNickname();
            int userType = UserDao.getInstance(getActivity()).getUserType();
            int status = UserDao.getInstance(getActivity()).getStatus();
            // Stored in the field rather than a local so later clicks on the authentication row
            // use the value shown.
            isAuthentication = UserDao.getInstance(getActivity()).getIsAuthentication();

            //显示会员等级
            if (userType == 1) {
                // The stored level picks the label directly, so a level of 2 shows levelStrs[2].
                int level = UserDao.getInstance(getActivity()).getLevel();
                tvLevel.setText(levelStrs[level]);
            } else if (userType == 2) {
                // A user type other than 1 or 2 leaves the level text as it was.
                tvLevel.setText("企业会员");
            }

            //设置头像
            ImageViewUtils.displayCircleImage(getActivity(), avatar, ivMyAvatar);
            //设置昵称
            tvNicknameOrLogin.setText(nickname);
            //设置加盟状态
            tvJoinIn.setText(joinInStrs[status]);
            //设置是否认证
            tvAuthentication.setText(authenticationStrs[isAuthentication]);

            //特权显示
            llMember.setVisibility(View.VISIBLE);
        } else {
            // Logged-out users get the default avatar and a login prompt in place of the nickname.
            ivMyAvatar.setImageResource(R.drawable.default_avatar);
            tvNicknameOrLogin.setText("登录/注册");
            //特权隐藏
            llMember.setVisibility(View.INVISIBLE);

            // Shows the unverified label regardless of any value stored in isAuthentication.
            tvAuthentication.setText(authenticationStrs[0]);
        }


    }

    // 获取订单数量
    private void getOrderNum() {
        // The same stored token that isLogin checked for being blank is sent with the request.
        String token = UserDao.getInstance(getActivity()).getToken();
        // Errors are ignored, so a failed request leaves the badges as they were.
        ApiClient.getInstance().getOrderNum(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                // A view left before the reply is unbound; the next one asks again.
                if (tvPayNum == null) {
                    return;
                }
                // The success flag is compared as the string "true", so any other value, including
                // null, takes the failure branch and shows the server message.
                if ("true".equals(response.getSuccess())) {
                    // fastjson's getIntValue returns 0 for a missing key, so an absent count hides
                    // its badge instead of throwing.
                    int numToPay = response.getData().getIntValue("to_pay");
                    int numToDeliver = response.getData().getIntValue("to_deliver");
                    int numToReceive = response.getData().getIntValue("to_receive");
                    int numToComment = response.getData().getIntValue("to_comment");
                    int numAfterSale = response.getData().getIntValue("after_sale");
                    setText(numToPay, tvPayNum);
                    setText(numToDeliver, tvSendNum);
                    setText(numToReceive, tvReceiveNum);
                    setText(numToComment, tvEvaluateNum);
                    setText(numAfterSale, tvAftersaleNum);
                } else {
                    Toast.makeText(getActivity(),response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the number only when positive: 3 becomes the text "3" and visible, while 0 or a
     * negative count hides the badge and frees its space.
     */
    private void setText(int num, TextView textView) {
        if (num > 0) {
            textView.setText("" + num);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Nulls the bound fields while the cached layout itself is kept for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑
        ButterKnife.unbind(this);
    }


    /**
     * Every click is first gated by login and membership, then mapped by view id; ids with no case
     * below, such as ll_join_in, start nothing once past the checks.
     */
    @OnClick({R.id.ll_not_paid, R.id.ll_not_sent, R.id.ll_not_received, R.id.rl_account_management, R.id.iv_setting, R.id.rl_my_order, R.id.ll_not_evaluate, R.id.ll_after_sales, R.id.ll_my_cart, R.id.ll_my_collection, R.id.ll_my_level, R.id.ll_my_authentication, R.id.ll_my_invitation, R.id.iv_my_avatar, R.id.tv_nickname_or_login, R.id.ll_join_in, R.id.ll_my_franchisees, R.id.ll_my_share})
    public void onClick(View view) {
        // A logged-out user is sent to login whatever was tapped, including settings.
        if (!isLogined) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        } else {
            // Non-members may still open settings; every other tap goes to the corporate member
            // screen.
            if (!isMember && view.getId()!=R.id.iv_setting) {
                startActivity(new Intent(getActivity(), BeCorporateMemberActivity.class));
                return;
            }
        }
        // Stays null for cases that start their screen directly; only the order tab cases build an
        // intent for the shared start below.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_account_management: // 账户管理
            case R.id.iv_my_avatar:
                startActivity(new Intent(getActivity(), AcountManagementActivity.class));
                break;
            case R.id.iv_setting: // 设置
                startActivity(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.rl_my_order: // 我的订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            // The five order state rows open the same screen with a tab extra from 1 to 5, while
            // the plain order row passes none.
            case R.id.ll_not_paid: //待付款
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tab", 1);
                break;
            case R.id.ll_not_sent://待发货
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tab", 2);
                break;
            case R.id.ll_not_received://待收货
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tab", 3);
                break;
            case R.id.ll_not_evaluate://待评价
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tab", 4);
                break;
            case R.id.ll_after_sales://售后
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tab", 5);
                break;
            case R.id.ll_my_cart://购物车
                startActivity(new Intent(getActivity(), CartActivity.class));
                break;
            case R.id.ll_my_collection://我的收藏
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.ll_my_level://等级特权
                startActivity(new Intent(getActivity(), PrivilegeActivity.class));
                break;
            case R.id.ll_my_authentication://认证
                // Only the unverified value 0 opens the authentication screen; 1 and 2 do nothing.
                if (isAuthentication == 0) {
                    startActivity(new Intent(getActivity(), IdentityAuthenticationActivity.class));
                }
                break;
            case R.id.ll_my_invitation://邀请
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;

        }

        // Starts the intent built by one of the order tab cases.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
