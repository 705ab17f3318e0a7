/*
 * Shows the user's points, frozen points and financing figures and routes taps to finance screens.
 * Creating the view binds the widgets, runs the login check (which may open a login or membership
 * screen) and then requests the wealth data. A successful reply fills the three text views and
 * sets status and cardNum, which gate the financing and repay actions. Until a successful reply
 * arrives, both fields are 0, so those two actions show the identity prompt.
 */
package com.cybevia.market.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.activity.finance.FinanceApplyActivity;
import com.cybevia.market.activity.finance.IdentityAuthenticationActivity;
import com.cybevia.market.activity.finance.MyCardActivity;
import com.cybevia.market.activity.finance.PointsDetailActivity;
import com.cybevia.market.activity.finance.RepayActivity;
import com.cybevia.market.activity.register.BeCorporateMemberActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.StringUtils;

public class FinanceFragment extends Fragment {

    @Bind(R.id.tv_points_detail)
    TextView tvPointsDetail;
    @Bind(R.id.rl_bar_order)
    RelativeLayout rlBarOrder;
    @Bind(R.id.tv_points)
    TextView tvPoints;
    @Bind(R.id.tv_ice_points)
    TextView tvIcePoints;
    @Bind(R.id.tv_financing)
    TextView tvFinancing;
    @Bind(R.id.ll_financing)
    LinearLayout llFinancing;
    @Bind(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @Bind(R.id.ll_pay_back)
    LinearLayout llPayBack;
    private Context context;
    /**
     * Server verification state: 0 shows the identity prompt, 1 allows the gated actions after the
     * card check, 2 shows a pending message, and any other value does nothing.
     */
    private int status;
    /**
     * Bound card count; it is consulted only when status is 1.
     */
    private int cardNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View finance = inflater.inflate(R.layout.fragment_finance, container, false);
        context = getContext();

        // Binding must come before initView, because the reply callback writes to the bound
        // fields.
        ButterKnife.bind(this, finance);
        initView();
        return finance;
    }

    private void initView() {

        String token = UserDao.getInstance(context).getToken();
        // isLogin may start another activity as a side effect, so opening this screen while logged
        // out brings up the login screen and skips the request.
        if (!isLogin()) {
            return;
        }
        ApiClient.getInstance().getWealth(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(context, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {

                // A view left before the reply is unbound; the next one asks again.
                if (tvPoints == null) {
                    return;
                }
                // Success is compared as the string "true". On the success path getData is used
                // without a null check.
                if ("true".equals(response.getSuccess())) {

                    // A Double concatenated with "" uses Double.toString, so a value of 12 shows
                    // as "12.0".
                    tvPoints.setText(response.getData().getDouble("total_scores") + "");
                    tvIcePoints.setText(response.getData().getDouble("frozen_scores") + "");
                    tvFinancing.setText(response.getData().getDouble("financing_num") + "");

                    // getIntValue yields 0 for a missing key, so a reply without status leaves the
                    // gated actions on the identity prompt.
                    status = response.getData().getIntValue("status");
                    cardNum = response.getData().getIntValue("card_count");
                    // Stores the same status in UserDao so it outlives this fragment.
                    UserDao.getInstance(getActivity()).setIsAuthentication(status);

                } else {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only for a non-blank token on an account that is not user type 2 with status 0.
     * Otherwise it starts the login or corporate-member screen and returns false, so each failing
     * call opens one more screen.
     */
    private boolean isLogin() {

        boolean isLogin = false;
        if (StringUtils.isBlank(UserDao.getInstance(getActivity()).getToken())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("from", LoginActivity.From_Finance);
            getActivity().startActivity(intent);
        } else if(UserDao.getInstance(getActivity()).getUserType()==2 && UserDao.getInstance(getActivity()).getStatus()==0){
            Intent intent = new Intent(getActivity(), BeCorporateMemberActivity.class);
            intent.putExtra("from", LoginActivity.From_Finance_To_Member);
            getActivity().startActivity(intent);
        } else {
            isLogin = true;
        }
        return isLogin;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the fields are null, which the reply callback checks.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_points_detail, R.id.ll_financing, R.id.ll_bank_card, R.id.ll_pay_back})
    public void onClick(View view) {

        // Each tap repeats the check, so a logged-out user is sent to log in and nothing else
        // opens.
        if (!isLogin()) {
            return;
        }
        switch (view.getId()) {

            // Points detail and bank card open directly; financing and repay go through the
            // status-gated overload below.
            case R.id.tv_points_detail:
                startActivity(new Intent(context, PointsDetailActivity.class));
                break;
            case R.id.ll_financing:
                startActivity(FinanceApplyActivity.class);
                break;
            case R.id.ll_bank_card:
                startActivity(new Intent(context, MyCardActivity.class));
                break;
            case R.id.ll_pay_back:
                startActivity(RepayActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Example: status 1 with cardNum 0 shows the bank-card dialog, whose positive button opens
     * MyCardActivity. With cardNum 2 the requested class opens. Calls taking an Intent resolve to
     * Fragment's own startActivity, not to this overload.
     */
    private void startActivity(Class<?> activityClass) {

        if (status == 0) {

            // The positive button label is fixed inside showErrorDialog, so every dialog from that
            // method carries the same label.
            showErrorDialog("提示", "为了您的资金安全，需要完成身份认证才可以进行融资操作。", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(context, IdentityAuthenticationActivity.class));
                }
            }, new DialogInterface.OnClickListener() {
                // An empty listener still adds the cancel button, since showErrorDialog adds it
                // only for a non-null listener. Tapping it just dismisses the dialog.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else if (status == 1) {

            if (cardNum > 0) {

                startActivity(new Intent(context, activityClass));
            } else {

                showErrorDialog("提示", "你还未绑定银行卡", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(context, MyCardActivity.class));
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        } else if (status == 2) {

            // The pending case uses DialogUtils, and its null second listener means no cancel
            // action.
            DialogUtils.getInstance(context).showErrorDialog("提示", "身份认证中，请通过后再进行操作！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, null);

        }
    }

    /**
     * A blank title is left off the dialog. The positive button is added every time, even when its
     * listener is null.
     */
    public void showErrorDialog(String title, String msg, DialogInterface.OnClickListener positiveListner, DialogInterface.OnClickListener negativeListner) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("去认证", positiveListner);

        if (StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        if (negativeListner != null) {
            builder.setNegativeButton("取消", negativeListner);
        }
        builder.show();
    }
}
