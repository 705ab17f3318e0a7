/*
 * Menu screen for account security. One click handler routes the back icon to finish, the phone
 * row to PhoneReplacingActivity and the password row to ResetPswActivity. This screen is not
 * finished when either is opened, so back returns to it.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevia.market.R;

/**
 * 账户安全: change the phone number or the password.
 */
public class AccountSecurityActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_phone:
                startActivity(new Intent(this, PhoneReplacingActivity.class));
                break;
            case R.id.rl_password:
                startActivity(new Intent(this, ResetPswActivity.class));
                break;
        }
    }
}
