/*
 * Logs the user out. The confirm button resets each stored session field in UserDao to an empty
 * string or zero, then starts MainActivity in a fresh task. No screen from the signed-in session
 * stays on the back stack.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.example.market.activity.MainActivity;

/**
 * 设置: logging out clears the stored session and starts over at the home tab.
 */
public class MySettingActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_ok:
                // Eight fields are reset, each by its own call; any stored field not listed here
                // keeps its value after logout.
                UserDao dao = UserDao.getInstance(this);
                dao.setToken("");
                dao.setSharedUserId(0);
                dao.setUserType(0);
                dao.setStatus(0);
                dao.setLevel(0);
                dao.setAvatar("");
                dao.setNickname("");
                dao.setIsAuthentication(0);
                Intent intent = new Intent(this, MainActivity.class);
                // No extra is added, so MainActivity is started without a tab value.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
