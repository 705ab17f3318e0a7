/*
 * Confirms the trade password and submits identity authentication. The launching intent carries
 * the first password plus the individual flag, name, ID and company. onClick routes the OK button
 * to confirm, which compares the two entries and sends everything with the stored token. On
 * success it marks the user authenticated in UserDao and restarts MainActivity with tab set to 2.
 */
package com.cybevia.market.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;
import com.example.market.activity.MainActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.squareup.okhttp.Request;

/**
 * Second step of setting a trade password: the six digits again, then the identity
 * authentication is sent with them.
 */
public class PasswordConfirmActivity extends Activity implements View.OnClickListener {

    private GridPasswordView gpvConfirm;
    /**
     * The launching intent, kept so confirm can read the first password and the identity fields.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_confirm);
        mIntent = getIntent();
        gpvConfirm = (GridPasswordView) findViewById(R.id.gpv_normal);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                confirm();
                break;
        }
    }

    private void confirm() {
        final String psw = gpvConfirm.getPassWord();
        // A missing password extra reads as null, so this comparison is false and confirm stops
        // here. The grid is then cleared so the user retypes all six digits.
        if (!psw.equals(mIntent.getStringExtra("password"))) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            gpvConfirm.clearPassword();
            return;
        }
        // Individual maps to type 1 and business to 2; a missing flag defaults to false and so to
        // 2.
        int type = mIntent.getBooleanExtra("individual", false) ? 1 : 2;
        // Sent with the token stored in UserDao. onError only shows a network toast, so the user
        // stays here and can press OK again.
        ApiClient.getInstance().authenticate(UserDao.getInstance(this).getToken(), type, mIntent.getStringExtra("name"),
                mIntent.getStringExtra("id"), mIntent.getStringExtra("company"), psw, "", "",
                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(PasswordConfirmActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            UserDao userDao = UserDao.getInstance(PasswordConfirmActivity.this);
                            userDao.setIsAuthentication(1);
                            // Only a stored user type of 2 also gets status 1 locally; other types
                            // keep their status.
                            if (userDao.getUserType() == 2) {
                                userDao.setStatus(1);
                            }
                            Toast.makeText(PasswordConfirmActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PasswordConfirmActivity.this, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every screen of the authentication
                            // flow from the back stack, so back from MainActivity cannot return
                            // here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("tab", 2);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PasswordConfirmActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
