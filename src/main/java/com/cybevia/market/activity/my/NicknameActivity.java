/*
 * Lets the user edit the stored nickname and send it back to the calling screen. onCreate fills
 * the input with the current nickname and puts the cursor at its end. Confirm checks the text with
 * StringUtils.isNickname; if the check passes, it returns the text under the "nickname" extra with
 * result code 2 and closes, and otherwise it shows a toast and stays open.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.utils.StringUtils;

public class NicknameActivity extends Activity {

    @Bind(R.id.iv_back_nickname)
    ImageView ivBackNickname;
    @Bind(R.id.tv_confirm_nickname)
    TextView tvConfirmNickname;
    @Bind(R.id.et_input_nickname)
    EditText etInputNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        String nickname = UserDao.getInstance(this).getNickname();
        etInputNickname.setText(nickname);
        // Selection at nickname.length() puts the cursor after the last character; for example, a
        // 5-character name gives position 5.
        etInputNickname.setSelection(nickname.length());

    }

    @OnClick({R.id.iv_back_nickname, R.id.tv_confirm_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_nickname:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no
                // nickname extra.
                finish();
                break;
            case R.id.tv_confirm_nickname:
                String nickname = etInputNickname.getText().toString();
                // Only text that passes isNickname leaves this screen; the text is sent exactly as
                // typed, without trimming.
                if (StringUtils.isNickname(nickname)) {
                    // 把输入的昵称传回上一个界面
                    Intent intent = new Intent();
                    intent.putExtra("nickname", nickname);
                    setResult(2, intent);
                    finish();
                } else {
                    Toast.makeText(this, "请输入符合格式的昵称", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
