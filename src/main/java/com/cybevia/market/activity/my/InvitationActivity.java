/*
 * Shows the signed-in user's invitation code and copies it to the clipboard on request. onCreate
 * binds the views and calls initData, which blanks the text view and asks the server for the code
 * with the stored token; a successful reply writes the code and enables the copy button. The copy
 * button reads the code back from the text view rather than from a field.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

public class InvitationActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.btn_copy)
    Button btnCopy;
    @Bind(R.id.tv_invitation)
    TextView tvInvitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Cleared before the request so that no earlier text stays shown while the code is
        // fetched.
        tvInvitation.setText("");
        String token = UserDao.getInstance(this).getToken();
        ApiClient.getInstance().getInvitationCode(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(InvitationActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                if ("true".equals(response.getSuccess())) {
                    // The code is read from the "code" key of the JSON data object, and the copy
                    // button is enabled here once the code is shown.
                    String code = response.getData().getString("code");
                    tvInvitation.setText(code);
                    btnCopy.setEnabled(true);
                } else {
                    Toast.makeText(InvitationActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_copy:
                String code = tvInvitation.getText().toString();
                copy(code);
                break;
        }
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Surrounding whitespace is trimmed before the text goes to the clipboard; the toast
        // follows the setText call.
        cmb.setText(content.trim());
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
