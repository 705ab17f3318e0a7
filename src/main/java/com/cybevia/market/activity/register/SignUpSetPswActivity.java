/*
 * Final registration step. It takes the phone and invite code from the previous screens and the
 * user type stored in UserDao, collects a password twice and calls ApiClient.register. A progress
 * dialog is shown at the start of setPassword and cancelled on each exit the code handles:
 * mismatch, network error, and after either kind of server reply. After a successful registration
 * the returned UserBean is saved. A business account (type 2) then continues to
 * BeCorporateMemberActivity, while other accounts finish or restart MainActivity depending on the
 * "from" origin.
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
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.OkHttpClientManager;

public class SignUpSetPswActivity extends Activity implements View.OnClickListener {
	private Button mBtnOk;
	private EditText mEditPsw1;
	private EditText mEditPsw2;
	private String phone;
	/**
	 * Invite code from "input_code", forwarded unchanged to register.
	 */
	private String code;
	private int mFromWhere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up_setpsw);
		Intent intent=getIntent();
		phone=intent.getStringExtra("phone");
		code=intent.getStringExtra("input_code");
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
		mEditPsw1.addTextChangedListener(watcher);
		mEditPsw2.addTextChangedListener(watcher);
	}

	private void setBtnListener() {
		mBtnOk.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	/**
	 * Six or more characters in each field enable OK; whether the two match is checked only on
	 * click.
	 */
	private void setBtnEnable() {
		if (mEditPsw1.getText().toString().length() > 5
				&& mEditPsw2.getText().toString().length() > 5) {
			mBtnOk.setEnabled(true);
		} else {
			mBtnOk.setEnabled(false);
		}
	}

	private void setPassword() {
		// The dialog goes up before the match check, which is why the mismatch branch must cancel
		// it as well.
		DialogUtils.getInstance(this).showProgressDialog("注册中，请稍等", null);
		String psw1=mEditPsw1.getText().toString();
		String psw2=mEditPsw2.getText().toString();
		// The type was stored by SignUpActivity: 1 for personal, 2 for business.
		int type=UserDao.getInstance(this).getUserType();
		if(psw1.equals(psw2))
		{
		// Both entries are sent, although they are equal by this point.
		ApiClient.getInstance().register(phone, psw1, psw2,type, code,
				new OkHttpClientManager.ResultCallback<DataJsonResult<UserBean>>() {

					@Override
					public void onError(Request request, Exception e) {
						DialogUtils.getInstance(SignUpSetPswActivity.this).cancelProgressDialog();
						Toast.makeText(SignUpSetPswActivity.this, "获取数据失败，请检查网络连接",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(DataJsonResult<UserBean> response) {
						if ("true".equals(response.getSuccess())) {
							Toast.makeText(SignUpSetPswActivity.this, "注册成功",
									Toast.LENGTH_SHORT).show();
							UserBean userBean=response.getData();
							UserDao.getInstance(SignUpSetPswActivity.this).setAllData(userBean);
							// The type is read again after setAllData instead of reusing the local
							// type captured before the request. Whatever UserDao holds after
							// storing the server's data decides the route.
							int type=UserDao.getInstance(SignUpSetPswActivity.this).getUserType();
							if(type==2){
								// Business accounts go on regardless of origin, with the origin
								// forwarded; this activity is not finished here.
								Intent intent=new Intent(SignUpSetPswActivity.this, BeCorporateMemberActivity.class);
								intent.putExtra("from", mFromWhere);
								startActivity(intent);
							}else{
								// Same routing as after a password reset: detail just closes,
								// other origins restart MainActivity on tab 2 (Finance) or tab 3
								// (Mine).
								if(mFromWhere==LoginActivity.From_Detail){
									finish();
								}else{
									Intent intent = new Intent(SignUpSetPswActivity.this, MainActivity.class);
									intent.addFlags(
											Intent.FLAG_ACTIVITY_CLEAR_TASK|
											Intent.FLAG_ACTIVITY_NEW_TASK);
									if(mFromWhere==LoginActivity.From_Finance){
										intent.putExtra("tab", 2);
									}else if(mFromWhere== LoginActivity.From_Mine){
										intent.putExtra("tab", 3);
									}
									startActivity(intent);
								}
							}
						} else {
							Toast.makeText(SignUpSetPswActivity.this, response.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
						// Cancelled after both reply branches; onError cancels the dialog
						// separately.
						DialogUtils.getInstance(SignUpSetPswActivity.this).cancelProgressDialog();
					}
				});
		}else{
			DialogUtils.getInstance(this).cancelProgressDialog();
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
