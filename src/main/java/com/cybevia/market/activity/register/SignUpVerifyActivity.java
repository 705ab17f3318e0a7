/*
 * Second registration step. It shows the phone number from "userPhone", lets the user request an
 * SMS code for it and checks the typed code with the server. getVerifyCode calls sendRegisterSms
 * and, on success, starts a countdown on the get-code text. verify calls verifyRegisterCode and,
 * on success, opens SignUpSetPswActivity with the phone under the key "phone", plus the invite
 * code and the origin. The SMS is sent only when the user taps the get-code view; nothing is
 * requested automatically on creation.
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
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.MyCountDownTimer;
import com.cybevia.market.utils.OkHttpClientManager;

public class SignUpVerifyActivity extends Activity implements View.OnClickListener {
	private Button mBtnOk;
	private TextView mTvGetCode;
	private EditText mEditCode;
	/**
	 * Phone number and invite code are read from the extras in initUI, not in onCreate where the
	 * origin is read.
	 */
	private String user;
	private String code;
	private static final String TAG = "SignUpVerifyActivity";
	private int mFromWhere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up_verify);
		Intent intent=getIntent();
		mFromWhere =intent.getIntExtra("from", LoginActivity.From_Mine);
		initUI();
		addTextListener();
		setBtnListener();
	}

	private void initUI() {
		mBtnOk = (Button) findViewById(R.id.btn_ok);
		mEditCode = (EditText) findViewById(R.id.edit_verify_code);
		mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
		TextView mTvPhone = (TextView) findViewById(R.id.tv_phone);
		Intent intent = getIntent();
		user = intent.getStringExtra("userPhone");
		code = intent.getStringExtra("input_code");
		mTvPhone.setText(user);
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
		mEditCode.addTextChangedListener(watcher);
	}

	private void setBtnListener() {
		mBtnOk.setOnClickListener(this);
		mTvGetCode.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	private void setBtnEnable() {
		// At least four characters enable OK: "123" keeps it disabled and "1234" enables it. The
		// server decides whether the code is right.
		if (mEditCode.getText().toString().length() > 3) {
			mBtnOk.setEnabled(true);
		} else {
			mBtnOk.setEnabled(false);
		}
	}

	private void verify() {
		String verifyCode=mEditCode.getText().toString();
		// Whatever is typed is sent; this code does not require an earlier SMS request.
		ApiClient.getInstance().verifyRegisterCode(user, verifyCode,
				new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
					@Override
					public void onError(Request request, Exception e) {
						Toast.makeText(SignUpVerifyActivity.this,
								"获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(DataJsonResult<String> response) {
						if ("true".equals(response.getSuccess())) {
							Intent intent = new Intent(SignUpVerifyActivity.this,
									SignUpSetPswActivity.class);
							// The key changes from "userPhone" to "phone", which is the key
							// SignUpSetPswActivity reads.
							intent.putExtra("phone", user);
							intent.putExtra("input_code", code);
							intent.putExtra("from", mFromWhere);
							startActivity(intent);
							// From detail this screen closes; from any other origin it stays
							// beneath the password screen.
							if(mFromWhere==LoginActivity.From_Detail){
								finish();
							}
						}else{
							Toast.makeText(SignUpVerifyActivity.this, response.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	private void getVerifyCode() {
		ApiClient.getInstance().sendRegisterSms(user,
				new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
					@Override
					public void onError(Request request, Exception e) {
						Toast.makeText(SignUpVerifyActivity.this,
								"获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(DataJsonResult<String> response) {
						if ("true".equals(response.getSuccess())) {
							// A countdown of 60000 ms with 1000 ms ticks, bound to the get-code
							// view. A new timer is created on each successful send.
							MyCountDownTimer m=new MyCountDownTimer(60000L, 1000L);
							m.setTextview(mTvGetCode);
							m.start();
						}else{
							Toast.makeText(SignUpVerifyActivity.this, response.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	@Override
	public void onClick(View v) {
		// Views not listed in this switch are ignored.
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_get_code:
			getVerifyCode();
			break;
		case R.id.btn_ok:
			verify();
			break;
		}
	}
}
