/*
 * Collects a phone number, an optional invite code and an account kind (personal or business) as
 * the first registration step. The account kind is written straight to UserDao as user type 1 or
 * 2, and SignUpSetPswActivity later reads it back when registering. The sign-up button is enabled
 * only when the phone field holds 11 characters and one kind box is checked. signUp then validates
 * the number with PhoneNumUtils and passes phone, code and origin on to SignUpVerifyActivity.
 */
package com.cybevia.market.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.utils.PhoneNumUtils;

public class SignUpActivity extends Activity implements View.OnClickListener {
	private Button mBtnSignUp;
	private EditText mEditPhone;
	private EditText mEditInviteCode;
	private CheckBox mBtnPersonal;
	private CheckBox mBtnBusiness;
	private boolean isPersonal = true;
	private int mFromWhere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		Intent intent=getIntent();
		// Same origin convention as the other register screens: defaults to From_Mine and is
		// forwarded unchanged.
		mFromWhere =intent.getIntExtra("from", LoginActivity.From_Mine);
		initUI();
		addTextListener();
		setBtnListener();
	}

	private void initUI() {
		mBtnSignUp = (Button) findViewById(R.id.btn_sign_up);
		mEditPhone = (EditText) findViewById(R.id.edit_phone);
		mEditInviteCode = (EditText) findViewById(R.id.edit_invite_code);
		mBtnPersonal = (CheckBox) findViewById(R.id.btn_personal);
		mBtnBusiness = (CheckBox) findViewById(R.id.btn_business);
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
		// Only the phone field is watched; setPersonal and setBusiness re-run setBtnEnable when a
		// box changes.
		mEditPhone.addTextChangedListener(watcher);
	}

	private void setBtnListener() {
		mBtnSignUp.setOnClickListener(this);
		mBtnPersonal.setOnClickListener(this);
		mBtnBusiness.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	private void setBtnEnable() {
		// Only the length is checked here, so any 11 characters enable the button; the number
		// format is checked in signUp.
		if (mEditPhone.getText().toString().length() == 11 
				&&(mBtnBusiness.isChecked()||mBtnPersonal.isChecked())){
			mBtnSignUp.setEnabled(true);
		} else {
			mBtnSignUp.setEnabled(false);
		}
	}
	/**
	 * Makes the two boxes act as a radio pair. Clicking personal checks it, unchecks business and
	 * stores type 1, even when the click itself had just unchecked it.
	 */
	private void setPersonal() {
		isPersonal = true;
		mBtnPersonal.setChecked(true);
		mBtnBusiness.setChecked(false);
		UserDao.getInstance(SignUpActivity.this).setUserType(1);
		setBtnEnable();
	}
	private void setBusiness() {
		isPersonal = false;
		mBtnPersonal.setChecked(false);
		mBtnBusiness.setChecked(true);
		UserDao.getInstance(SignUpActivity.this).setUserType(2);
		setBtnEnable();
	}
	private void signUp(){
		String user=mEditPhone.getText().toString();
		// The invite code may be empty; it is forwarded as is.
		String code=mEditInviteCode.getText().toString();
		if (PhoneNumUtils.matchPhoneNumber(user)) {
			Intent intent = new Intent(SignUpActivity.this, SignUpVerifyActivity.class);
			intent.putExtra("userPhone", user);
			intent.putExtra("input_code", code);
			intent.putExtra("from", mFromWhere);
			startActivity(intent);
			// The screen closes only when started from detail; otherwise it stays on the back
			// stack.
			if(mFromWhere==LoginActivity.From_Detail){
				finish();
			}
		} else {
			Toast.makeText(this, "输入的手机号码有误", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn_personal:
			setPersonal();
			break;
		case R.id.btn_business:
			setBusiness();
			break;
		case R.id.btn_sign_up:
			signUp();
			break;
		}
	}
}
