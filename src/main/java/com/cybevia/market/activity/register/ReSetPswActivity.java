/*
 * Lets the user set a new password for the phone number passed in the "phone" extra, then signs
 * them in with the account data the server returns. onCreate reads the stored token and the
 * extras, binds the views, and wires one shared TextWatcher that gates the OK button. A click on
 * OK runs setPassword, which checks that both entries match before calling
 * ApiClient.resetPassword. On a successful reply the returned UserBean is written through UserDao,
 * and the "from" extra picks where to go next.
 */
package com.cybevia.market.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.market.activity.MainActivity;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.bean.UserBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

public class ReSetPswActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "ReSetPswActivity";
	private Button mBtnOk;
	private EditText mEditPsw1;
	private EditText mEditPsw2;
	private String phone;
	/**
	 * Origin code from the "from" extra, defaulting to LoginActivity.From_Mine when absent. It
	 * decides between simply finishing and restarting MainActivity on a given tab.
	 */
	private int mFromWhere;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		// The token is read once here and kept in a field; setPassword sends this stored copy.
		token= UserDao.getInstance(this).getToken();
		Intent intent=getIntent();
		phone=intent.getStringExtra("phone");
		mFromWhere =intent.getIntExtra("from", LoginActivity.From_Mine);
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
		// Both fields share one watcher, so an edit in either one re-evaluates the button.
		mEditPsw1.addTextChangedListener(watcher);
		mEditPsw2.addTextChangedListener(watcher);
	}

	private void setBtnListener() {
		mBtnOk.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	private void setBtnEnable() {
		// Each entry needs at least six characters: "abc12" (5) keeps OK disabled, while six or
		// more in both fields enables it. Equality is checked later in setPassword, not here.
		if (mEditPsw1.getText().toString().length() > 5
				&& mEditPsw2.getText().toString().length() > 5) {
			mBtnOk.setEnabled(true);
		} else {
			mBtnOk.setEnabled(false);
		}
	}

	private void setPassword() {
		String psw1=mEditPsw1.getText().toString();
		String psw2=mEditPsw2.getText().toString();
		// Mismatched entries never reach the server; only a toast is shown.
		if(psw1.equals(psw2))
		{
		ApiClient.getInstance().resetPassword(token, phone, psw1,
				new OkHttpClientManager.ResultCallback<DataJsonResult<UserBean>>() {
				@Override
					public void onError(Request request, Exception e) {
						Toast.makeText(ReSetPswActivity.this, "获取数据失败，请检查网络连接",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(DataJsonResult<UserBean> response) {
						// success is compared as the string "true", so null or any other value
						// falls to the branch that shows the server's message.
						if ("true".equals(response.getSuccess())) {
							UserBean userBean=response.getData();
							UserDao.getInstance(ReSetPswActivity.this).setAllData(userBean);
							// From_Detail just closes this screen, returning to whatever started
							// it.
							if(mFromWhere==LoginActivity.From_Detail){
								finish();
							}else{
								Intent intent = new Intent(ReSetPswActivity.this, MainActivity.class);
								// CLEAR_TASK only takes effect together with NEW_TASK; the pair
								// replaces the whole task with a fresh MainActivity.
								intent.addFlags(
										Intent.FLAG_ACTIVITY_CLEAR_TASK|
										Intent.FLAG_ACTIVITY_NEW_TASK);
								// Finance opens tab 2 and Mine opens tab 3; any other origin sends
								// no tab extra.
								if(mFromWhere==LoginActivity.From_Finance){
									intent.putExtra("tab", 2);
								}else if(mFromWhere== LoginActivity.From_Mine){
									intent.putExtra("tab", 3);
								}
								startActivity(intent);
							}
						} else {
							Toast.makeText(ReSetPswActivity.this, response.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		}else{
			Toast.makeText(this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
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
