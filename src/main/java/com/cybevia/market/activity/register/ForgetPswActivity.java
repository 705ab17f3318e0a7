/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and
 * submits the code for checking. Both input fields share one TextWatcher that decides after each
 * edit whether Next can be pressed. Once the code is verified, the phone number and the caller's
 * origin are passed on to ReSetPswActivity. The origin uses LoginActivity's From_ constants and
 * decides whether this screen closes.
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
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.MyCountDownTimer;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.PhoneNumUtils;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends Activity implements View.OnClickListener {

    private EditText mEditPhone;
    private EditText mEditCode;
    private Button mBtnNext;
    private TextView mTvGetCode;
    /**
     * Origin passed in as "from" by LoginActivity; it defaults to From_Mine and is forwarded
     * unchanged to the reset screen.
     */
    private int mFromWhere;

    private static final String TAG = "ForgetPswActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        Intent intent = getIntent();
        mFromWhere = intent.getIntExtra("from", LoginActivity.From_Mine);
        initUI();
        addTextListener();
        setBtnListener();
    }

    private void initUI() {
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mEditCode = (EditText) findViewById(R.id.edit_verify_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
    }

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
        mEditCode.addTextChangedListener(watcher);
    }

    private void setBtnListener() {
        mBtnNext.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.layout_verify).setOnClickListener(this);
    }

    private void setBtnEnable() {
        // Next is enabled only when the phone text passes PhoneNumUtils and the code has at least
        // four characters. For example, a valid number with code "123" keeps it disabled, while
        // "1234" enables it.
        if (PhoneNumUtils.matchPhoneNumber(mEditPhone.getText().toString()) && mEditCode.getText().toString().length() > 3) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // The phone text is sent as typed; unlike Next, this request does not depend on the phone
        // pattern check.
        ApiClient.getInstance().sendForgetSms(mEditPhone.getText().toString(),new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ForgetPswActivity.this,"获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<String> response) {
                if ("true".equals(response.getSuccess())){
                    // A successful send starts a 60-second countdown on the get-code label that
                    // ticks once per second, and each successful request creates its own timer.
                    MyCountDownTimer timer = new MyCountDownTimer(60000, 1000);
                    timer.setTextview(mTvGetCode);
                    timer.start();
                }else{
                    Toast.makeText(ForgetPswActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 验证忘记密码验证码
     */
    private void toResetPsw() {
        // Declared final so the callback can pass on the number that was read when Next was
        // pressed, even if the field is edited before the response arrives.
        final String user = mEditPhone.getText().toString();
        String code = mEditCode.getText().toString();

        ApiClient.getInstance().verifyForgetCode(user, code, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ForgetPswActivity.this,"获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<String> response) {
                if ("true".equals(response.getSuccess())){
                    Intent intent = new Intent(ForgetPswActivity.this, ReSetPswActivity.class);
                    intent.putExtra("phone", user);
                    intent.putExtra("from", mFromWhere);
                    startActivity(intent);
                    // This activity closes only for the From_Detail origin; for any other origin
                    // it stays under the reset screen.
                    if (mFromWhere == LoginActivity.From_Detail) {
                        finish();
                    }
                }else{
                    Toast.makeText(ForgetPswActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_next:
                toResetPsw();
                break;
            case R.id.layout_verify:
                getVerifyCode();
                break;
            default:
                break;
        }
    }
}
