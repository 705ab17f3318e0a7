/*
 * Lets a logged-in user set a new password by typing it twice and sending it with the stored
 * token. initUI must run before the listener setup, because the two text fields and the OK button
 * are looked up there and then used by the watcher and the click wiring. The shared watcher keeps
 * OK enabled only while both fields hold at least six characters. On tap, the two entries must
 * match exactly before resetPasswordAfterLogin is called, and the screen closes only when the
 * server reports success.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

public class ResetPswActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ResetPswActivity";
    /**
     * Session token read from UserDao in onCreate and sent with the reset request.
     */
    private String token;
    private Button mBtnOk;
    private EditText mEditPsw1;
    private EditText mEditPsw2;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        token= UserDao.getInstance(this).getToken();
        getIntent();

        initUI();
        addTextListener();
        setBtnListener();
    }

    private void initUI() {
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mEditPsw1 = (EditText) findViewById(R.id.edit_psw1);
        mEditPsw2 = (EditText) findViewById(R.id.edit_psw2);
    }

    private void addTextListener() {
        // One watcher serves both fields, so a change in either one re-checks the pair.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setBtnEnable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEditPsw1.addTextChangedListener(watcher);
        mEditPsw2.addTextChangedListener(watcher);
    }

    private void setBtnListener() {
        mBtnOk.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    private void setBtnEnable() {
        // Both lengths must exceed five: "12345" with "123456" keeps OK disabled, and six
        // characters in each enables it.
        if (mEditPsw1.getText().toString().length() > 5
                && mEditPsw2.getText().toString().length() > 5) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }

    }

    private void setPassword() {
        String psw1 = mEditPsw1.getText().toString();
        String psw2 = mEditPsw2.getText().toString();
                // Compared exactly and case-sensitively; on a mismatch no request is sent and only
                // a toast is shown.
                if (psw1.equals(psw2)) {
                    ApiClient.getInstance().resetPasswordAfterLogin(token, psw1, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(ResetPswActivity.this, "获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(DataJsonResult<String> response) {
                            // Success is a string field; any other value, including null, shows
                            // the server's message and keeps the screen open so the user can
                            // retry.
                            if("true".equals(response.getSuccess())){
                                Toast.makeText(ResetPswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(ResetPswActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "两次输入的密码不相同", Toast.LENGTH_SHORT)
                            .show();
                }
    }

    @Override
    public void onClick(View v) {
        // Handles the back icon and the OK button, the two views registered in setBtnListener.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_ok:
                setPassword();
                break;
        }
    }
}
