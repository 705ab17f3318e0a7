/*
 * Lets the user enter a new phone number and move on to verification. A text watcher enables the
 * next button only while the field's text passes StringUtils.isMobileNO. Pressing the button
 * starts PhoneReplacingVerifyActivity with the number as the phone_no extra, and the back arrow
 * closes the screen.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybevia.market.R;
import com.cybevia.market.utils.StringUtils;

public class PhoneReplacingActivity extends Activity {
    @Bind(R.id.iv_back_phone)
    ImageView ivBackPhone;
    @Bind(R.id.et_input_nickname)
    EditText etInputNickname;
    @Bind(R.id.btn_next_phone)
    Button btnNextPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_replacing);
        ButterKnife.bind(this);
        // The watcher is added after binding, so etInputNickname is already set. It reacts only to
        // later edits; before the first edit the button keeps whatever state the layout gives it.
        initEditText();
    }

    private void initEditText() {
        etInputNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs after every edit, so an edit that makes the text fail it disables
                // the button again.
                if (StringUtils.isMobileNO(s.toString())) {
                    btnNextPhone.setEnabled(true);
                } else {
                    btnNextPhone.setEnabled(false);
                }
            }
        });


    }


    @OnClick({R.id.iv_back_phone, R.id.btn_next_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_phone:
                // Closes this screen directly without starting anything else.
                finish();
                break;
            case R.id.btn_next_phone:
                // The text is read at click time. A disabled button receives no clicks, so this
                // runs only while the watcher's last check passed.
                String phone = etInputNickname.getText().toString();
                Intent intent = new Intent(this, PhoneReplacingVerifyActivity.class);
                intent.putExtra("phone_no", phone);
                // startActivity is called without finish, so this screen stays on the back stack
                // and returning from verification comes back here.
                startActivity(intent);
                break;
        }
    }
}
