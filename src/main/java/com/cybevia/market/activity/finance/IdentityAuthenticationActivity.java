/*
 * Collects identity details for authentication and passes them to the next screen. A radio group
 * hides the company field when btn_personal is checked and shows it for any other choice. The next
 * button checks that name and ID are filled, plus company when the choice is not individual. It
 * then starts PasswordSetActivity with the four values as extras, under the same keys
 * PasswordConfirmActivity reads.
 */
package com.cybevia.market.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cybevia.market.R;
import com.cybevia.market.utils.StringUtils;

/**
 * 身份认证: individual or business, the name, the ID number and, for a business, the company.
 * The trade password is set next.
 */
public class IdentityAuthenticationActivity extends Activity implements View.OnClickListener {

    private RadioButton rbIndividual;
    private EditText etName;
    private EditText etId;
    private EditText etCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_authentication);
        rbIndividual = (RadioButton) findViewById(R.id.btn_personal);
        etName = (EditText) findViewById(R.id.et_name_new);
        etId = (EditText) findViewById(R.id.et_id_no);
        etCompany = (EditText) findViewById(R.id.et_company);
        ((RadioGroup) findViewById(R.id.rg_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than btn_personal counts as business and shows the field.
                // Hiding it does not clear its text.
                etCompany.setVisibility(checkedId == R.id.btn_personal ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // Business is simply "individual not checked". The company text is read even while
                // its field is hidden, so for an individual it carries whatever was typed before
                // switching, possibly nothing.
                boolean individual = rbIndividual.isChecked();
                String name = etName.getText().toString();
                String id = etId.getText().toString();
                String company = etCompany.getText().toString();
                // Company is required only when individual is false. Any blank required field
                // shows a toast and starts nothing, leaving the user on this form.
                if (StringUtils.isBlank(name) || StringUtils.isBlank(id) || (!individual && StringUtils.isBlank(company))) {
                    Toast.makeText(this, "请填写完整的认证信息", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(this, PasswordSetActivity.class);
                intent.putExtra("individual", individual);
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                intent.putExtra("company", company);
                startActivity(intent);
                break;
        }
    }
}
