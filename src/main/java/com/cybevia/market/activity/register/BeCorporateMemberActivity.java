/*
 * Entry screen for business membership. Next opens IdentityAuthenticationActivity and finishes
 * this screen, so back from the authentication form skips it. The back icon simply closes it.
 */
package com.cybevia.market.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevia.market.R;
import com.cybevia.market.activity.finance.IdentityAuthenticationActivity;

/**
 * 成为企业会员: a business account becomes a member through identity authentication.
 */
public class BeCorporateMemberActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_corporate_member);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_next:
                startActivity(new Intent(this, IdentityAuthenticationActivity.class));
                finish();
                break;
        }
    }
}
