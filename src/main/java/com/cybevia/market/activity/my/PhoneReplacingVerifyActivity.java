/*
 * Second step of a phone number change: it shows the number passed in by the caller, requests an
 * SMS code for it as soon as it opens, and lets the user submit that code. The token and phone are
 * read once and reused by both server calls, getVerifyCode and verify. The OK button is turned on
 * only when the code field holds more than three characters. A successful confirmation returns to
 * AccountSecurityActivity, and a failure shows the server's message or a network-error toast.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.MyCountDownTimer;
import com.cybevia.market.utils.OkHttpClientManager;

public class PhoneReplacingVerifyActivity extends Activity {
    @Bind(R.id.iv_back_phone_verify)
    ImageView ivBackPhoneVerify;
    @Bind(R.id.layout_sign_up_topbar)
    RelativeLayout layoutSignUpTopbar;
    @Bind(R.id.tv_input_phone_verify)
    TextView tvInputPhoneVerify;
    @Bind(R.id.tv_number_phone_verify)
    TextView tvNumberPhoneVerify;
    @Bind(R.id.tv_code_phone_verify)
    TextView tvCodePhoneVerify;
    @Bind(R.id.et_verify_phone_verify)
    EditText etVerifyPhoneVerify;
    @Bind(R.id.tv_get_code_phone_verify)
    TextView tvGetCodePhoneVerify;
    @Bind(R.id.layout_edit)
    RelativeLayout layoutEdit;
    @Bind(R.id.btn_ok_phone_verify)
    Button btnOkPhoneVerify;
    /**
     * Session token from UserDao, read in onCreate and sent with both requests.
     */
    String token;

    /**
     * Number taken from the "phone_no" extra; it is null if the caller did not supply it.
     */
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_replacing_verify);
        // The token must be read before initPhoneTextView, which sends the first SMS request with
        // it.
        token= UserDao.getInstance(this).getToken();
        // Binding has to happen before the init methods, since they use the bound views.
        ButterKnife.bind(this);
        initPhoneTextView();
        initEditText();
    }

    private void initPhoneTextView(){
        phone = getIntent().getStringExtra("phone_no");
        tvNumberPhoneVerify.setText(phone);
        // Requests the first code right away, so the user does not have to tap get-code on entry.
        getVerifyCode();
    }

    private void initEditText(){
        etVerifyPhoneVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four characters is the minimum: "123" leaves OK disabled and "1234" enables it;
                // deleting back to three disables it again.
                if(s.toString().length()>3){
                    btnOkPhoneVerify.setEnabled(true);
                }else{
                    btnOkPhoneVerify.setEnabled(false);
                }
            }
        });
    }
    @OnClick({R.id.iv_back_phone_verify, R.id.tv_get_code_phone_verify, R.id.btn_ok_phone_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_phone_verify:
                finish();
                break;
            case R.id.tv_get_code_phone_verify:
                getVerifyCode();
                break;
            case R.id.btn_ok_phone_verify:
                verify();
                break;
        }
    }

    private void verify(){
        String code = etVerifyPhoneVerify.getText().toString();
        // The code is sent as typed, together with the token and the number shown on screen.
        ApiClient.getInstance().confirmMobileChange(token, phone, code, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(PhoneReplacingVerifyActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<String> response) {
                // Success arrives as a string, and comparing from the literal side also treats a
                // null value as failure.
                if("true".equals(response.getSuccess())){
                    Toast.makeText(PhoneReplacingVerifyActivity.this, "修改成功",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PhoneReplacingVerifyActivity.this, AccountSecurityActivity.class);
                    // With CLEAR_TOP, if AccountSecurityActivity is already in the task, this
                    // screen and any others above it are closed and that instance is reused.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else {
                    Toast.makeText(PhoneReplacingVerifyActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getVerifyCode(){
        ApiClient.getInstance().sendChangePhoneSms(token, phone, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(PhoneReplacingVerifyActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<String> response) {
                if("true".equals(response.getSuccess())){
                    // Started only after the server accepts the request: 60*1000 = 60000 ms in
                    // total with a 1000 ms tick, attached to the get-code text.
                    MyCountDownTimer timer = new MyCountDownTimer(60*1000, 1000);
                    timer.setTextview(tvGetCodePhoneVerify);
                    timer.start();
                }else {
                    Toast.makeText(PhoneReplacingVerifyActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
