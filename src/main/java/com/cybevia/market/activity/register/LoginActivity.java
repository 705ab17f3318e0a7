/*
 * Signs a user in with a phone number and password, and leads to sign-up or password recovery.
 * Both fields share one TextWatcher that enables the login button only when the input lengths fit.
 * login then checks the phone number again and calls the API under a progress dialog. On success
 * it stores the returned user through UserDao and restarts MainActivity as a fresh task. The
 * origin read from the "from" extra is passed on to the sign-up and recovery screens.
 */
package com.cybevia.market.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.market.activity.MainActivity;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.bean.UserBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.PhoneNumUtils;

/**
 * 登录
 */

public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText mEditPhone;
    private EditText mEditPsw;
    private Button mBtnLogin;
    private int mFromWhere;

    /**
     * Origin codes carried in the "from" extra by this screen and by ForgetPswActivity; From_Mine
     * is used when no extra is given.
     */
    public static int From_Detail = 0;
    public static int From_Finance = 1;
    public static int From_Mine = 2;
    public static int From_Finance_To_Member = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        mFromWhere = intent.getIntExtra("from", From_Mine);
        initUI();
        addTextListener();
        setBtnListener();
    }

    private void initUI() {
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mEditPsw = (EditText) findViewById(R.id.edit_psw);
    }

    /**
     * 给EditText设置监听器
     */
    private void addTextListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        mEditPhone.addTextChangedListener(watcher);
        mEditPsw.addTextChangedListener(watcher);
    }

    private void setBtnListener() {
        mBtnLogin.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_sign_up).setOnClickListener(this);
        findViewById(R.id.tv_forget_psw).setOnClickListener(this);
    }

    private void setBtnEnable() {
        // Only lengths are checked here: exactly 11 characters of phone and at least 6 of
        // password, so "12345" as a password keeps the button disabled. The phone pattern itself
        // is checked in login.
        if (mEditPhone.getText().toString().length() == 11 && mEditPsw.getText().toString().length() > 5) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    /**
     * 调用接口登录
     */
    private void login() {
        // The dialog is shown before validation, so every exit path below has to cancel it: the
        // invalid-number branch, onError and the end of onResponse.
        DialogUtils.getInstance(this).showProgressDialog("正在登录，请稍等",null);
        String user = mEditPhone.getText().toString();
        String psw = mEditPsw.getText().toString();

        if (PhoneNumUtils.matchPhoneNumber(user)) {
            ApiClient.getInstance().login(user, psw, new OkHttpClientManager.ResultCallback<DataJsonResult<UserBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtils.getInstance(LoginActivity.this).cancelProgressDialog();
                    Toast.makeText(LoginActivity.this,"获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(DataJsonResult<UserBean> response) {
                    if ("true".equals(response.getSuccess())){
                        Toast.makeText(LoginActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                        UserBean userBean = response.getData();
                        // setAllData saves the returned user first, then the nickname is written
                        // again from the same bean.
                        UserDao.getInstance(LoginActivity.this).setAllData(userBean);
                        UserDao.getInstance(LoginActivity.this).setNickname(userBean.getNickname());
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // Together with NEW_TASK, CLEAR_TASK empties the task MainActivity starts
                        // in before it launches, so pressing back from MainActivity does not
                        // return to the login screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    }else{
                        Toast.makeText(LoginActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    // This runs after both branches, so the dialog closes whether the login
                    // succeeded or the server rejected it.
                    DialogUtils.getInstance(LoginActivity.this).cancelProgressDialog();
                }
            });

        } else {
            DialogUtils.getInstance(this).cancelProgressDialog();
            Toast.makeText(this, "输入的手机号码有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 进入注册页面
     */
    private void toSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("from", mFromWhere);
        startActivity(intent);
        // This screen closes when moving to sign-up or recovery. The origin travels on in the
        // extra, so those screens decide where the user goes next.
        finish();
    }

    /**
     * 进入忘记密码页面
     */
    private void toResetPsw() {
        Intent intent = new Intent(this, ForgetPswActivity.class);
        intent.putExtra("from", mFromWhere);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_sign_up:
                toSignUp();
                break;
            case R.id.tv_forget_psw:
                toResetPsw();
                break;
            default:
                break;
        }
    }
}
