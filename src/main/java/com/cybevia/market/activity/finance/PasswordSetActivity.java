/*
 * First step of setting a six-digit password. The screen takes the name, id, an individual flag
 * and, for non-individuals, a company from its intent. Once six digits are entered, it forwards
 * all of them with the password to PasswordConfirmActivity.
 */
package com.cybevia.market.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.cybevia.market.R;

public class PasswordSetActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_authentication)
    TextView tvAuthentication;
    @Bind(R.id.gpv_normal)
    GridPasswordView gpvNormal;
    @Bind(R.id.btn_next)
    Button btnNext;
    private boolean isIndividual;
    private String name;
    private String id;
    private String company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing "individual" extra counts as false, which selects the non-individual branch.
        isIndividual=intent.getBooleanExtra("individual",false);
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        if(isIndividual){
            tvAuthentication.setText("肖像认证");
        }else{
            // company is read only in the non-individual case and stays null for individuals.
            company=intent.getStringExtra("company");
            tvAuthentication.setText("资料认证");

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the grid whenever the screen pauses, so returning from the confirm step shows it
        // empty.
        gpvNormal.clearPassword();
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                next();
                break;
        }

    }

    private void next() {
        String psw=gpvNormal.getPassWord();
        // Only a full six-digit entry moves on; anything shorter only shows a toast.
        if(psw.length()!=6){
            Toast.makeText(this, "请输入6位密码", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent=new Intent(this,PasswordConfirmActivity.class);
            // Sets "individual" explicitly in both branches and adds "company" only when it is
            // false, matching what onCreate read.
            if(isIndividual){
                intent.putExtra("individual",true);

            }else{
                intent.putExtra("individual",false);
                intent.putExtra("company",company);
            }
            intent.putExtra("name",name);
            intent.putExtra("id",id);
            intent.putExtra("password",psw);
            startActivity(intent);

        }
    }
}
