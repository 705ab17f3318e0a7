/*
 * Lets the user apply for financing against their available points. It loads the balance and
 * default bank card, lets the user pick another card and checks the entered amount. It then
 * collects a six-digit trade password in a dialog and submits the request. onCreate binds the
 * views, reads the token, starts the balance request and installs the amount watcher. The fields
 * points, selectedId and money carry state from loading, through card selection and validation, to
 * the dialog's pay request. apply must store money before the pay button parses it.
 */
package com.cybevia.market.activity.finance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.market.activity.MainActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.StringUtils;

public class FinanceApplyActivity extends Activity {

    private static final String TAG = "FinanceApplyActivity";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_instruction)
    TextView tvInstruction;
    @Bind(R.id.tv_mortgage)
    TextView tvMortgage;
    @Bind(R.id.et_money_input)
    EditText etMoneyInput;
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Bind(R.id.tv_bank_info)
    TextView tvBankInfo;
    @Bind(R.id.rl_bank_info)
    RelativeLayout rlBankInfo;
    private String token;
    /**
     * Available balance from the server. It stays 0 until the balance request succeeds, so before
     * then apply rejects any positive amount.
     */
    private double points;
    /**
     * Id of the chosen bank card, with -1 for none. It is sent to the card picker and to the
     * financing request.
     */
    private int selectedId = -1;
    private String mBankInfoStr;
    /**
     * Amount text saved by apply and parsed again by the pay button.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_apply);
        ButterKnife.bind(this);
        // The token is read once here and used by both network requests on this screen.
        token = UserDao.getInstance(this).getToken();
        initData();
        addTextListener();

    }

    //获取该用户的理财币
    private void initData() {
        ApiClient.getInstance().getScores(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(FinanceApplyActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                // Success is tested by comparing the response's success value with the string
                // "true".
                if ("true".equals(response.getSuccess())) {
                    // Reads the balance, card id and card text under the keys exactly as the
                    // server names them.
                    points = response.getData().getDouble("availabel_scores");
                    selectedId = response.getData().getIntValue("bankcard_id");
                    mBankInfoStr = response.getData().getString("bankcard_info");
                    tvBankInfo.setText(mBankInfoStr);
                    // String concatenation uses Java's double formatting, so a balance of 5000
                    // shows as "5000.0".
                    tvMortgage.setText("" + points);
                } else {
                    // On a server failure, the error dialog's button closes this screen.
                    DialogUtils.getInstance(FinanceApplyActivity.this).showErrorDialog("提示", response.getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, null);
                }
            }
        });
    }

    //添加edittext输入监视器，激活申请融资按钮
    private void addTextListener() {
        etMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button only for four or more characters. For example, "999" keeps it
                // disabled and "1000" enables it.
                if (etMoneyInput.getText().length() > 3) {
                    btnApply.setEnabled(true);
                } else {
                    btnApply.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_bank_info, R.id.btn_apply, R.id.tv_instruction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_bank_info://选择银行卡
                Intent intent = new Intent(this, SelectCardActivity.class);
                // Passes the current card id so the picker can mark it; a result comes back
                // through onActivityResult.
                intent.putExtra("select", selectedId);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_apply://点击申请融资
                apply();
                break;
            // Tapping the instruction text does nothing yet.
            case R.id.tv_instruction: // 理财币说明
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode. Any result other than RESULT_OK, such as
        // leaving the picker with back, keeps the current card.
        switch (resultCode) {
            case RESULT_OK:
                selectedId = data.getIntExtra("select", -1);
                mBankInfoStr = data.getStringExtra("bankinfo");
                tvBankInfo.setText(mBankInfoStr);
                break;
        }
    }


    //融资逻辑
    private void apply() {
        money = etMoneyInput.getText().toString();
        // The isThousandTimes check runs first, so parseInt below only sees text that passed it.
        if (!StringUtils.isThousandTimes(money)) {
            Toast.makeText(this, "请输入1000的倍数的融资金额", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(money) > points) {
            Toast.makeText(this, "请输入少于可用积分的融资金额", Toast.LENGTH_SHORT).show();
        } else {
            inputPassword();
        }
    }

    //输入密码框
    private void inputPassword() {
        // The dialog layout is inflated without a parent, and ViewHolder binds its views through
        // its generated binder.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_password_input, null);
        ViewHolder viewHolder = new ViewHolder(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show() both creates and shows the dialog. The returned dialog is kept so the
        // listeners below can dismiss it.
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // Keeps the keyboard visible for the password grid without resizing the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //关闭密码输入
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //向网络请求支付
        viewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = viewHolder.gpvPassword.getPassWord();
                // A password shorter than six digits is refused locally without a request.
                if (password.length() != 6) {
                    Toast.makeText(FinanceApplyActivity.this, "请输入完整的交易密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Hides the dialog content and shows the progress bar while the request runs.
                    // Both failure paths below reverse this.
                    viewHolder.rlContent.setVisibility(View.INVISIBLE);
                    viewHolder.proBarPay.setVisibility(View.VISIBLE);
                    // money is the text apply already checked; it is parsed again here for the
                    // request.
                    ApiClient.getInstance().applyFinance(token, Integer.parseInt(money), password, selectedId, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(FinanceApplyActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                            viewHolder.rlContent.setVisibility(View.VISIBLE);
                            viewHolder.proBarPay.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onResponse(DataJsonResult<String> response) {
                            if ("true".equals(response.getSuccess())) {
                                Toast.makeText(FinanceApplyActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                Intent intent = new Intent(FinanceApplyActivity.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot
                                // return to this screen. The "tab" extra with value 2 is passed to
                                // MainActivity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("tab", 2);
                                startActivity(intent);
                            } else {
                                Toast.makeText(FinanceApplyActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                                viewHolder.rlContent.setVisibility(View.VISIBLE);
                                viewHolder.proBarPay.setVisibility(View.INVISIBLE);
                                // Only code 1044 clears the entered digits; other failures keep
                                // them in the grid.
                                if (response.getCode() == 1044) {
                                    viewHolder.gpvPassword.clearPassword();
                                }
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Holds the password dialog's views. A new holder is built each time the dialog opens.
     */
    static class ViewHolder {
        @Bind(R.id.iv_close)
        ImageView ivClose;
        @Bind(R.id.gpv_password)
        GridPasswordView gpvPassword;
        @Bind(R.id.btn_pay)
        Button btnPay;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;
        @Bind(R.id.proBar_pay)
        ProgressBar proBarPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
