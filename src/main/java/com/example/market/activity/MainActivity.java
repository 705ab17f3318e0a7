package com.example.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevia.market.R;
import com.cybevia.market.app.SysApplication;
import com.cybevia.market.fragment.CategoryFragment;
import com.cybevia.market.fragment.FinanceFragment;
import com.cybevia.market.fragment.HomeFragment;
import com.cybevia.market.fragment.MineFragment;
import com.cybevia.market.utils.ScreenUtils;

public class MainActivity extends FragmentActivity {
	private final static String TAG = "MainActivity";
	private FragmentTabHost mTabHost;

	/**
	 * These four arrays are read with the same index in addTab, whose loop runs to 4, so each
	 * array must keep four entries in matching order.
	 */
	@SuppressWarnings("rawtypes")
	private Class[] mFragments = { HomeFragment.class, CategoryFragment.class,
			FinanceFragment.class, MineFragment.class };

	private int[] mTabSelectors = { R.drawable.main_bottom_tab_home,
			R.drawable.main_bottom_tab_category,
			R.drawable.main_bottom_tab_wealth, R.drawable.main_bottom_tab_mine };

	private String[] mTabSpecs = { "home", "category", "finance", "mine" };

	private String[] mTabNames = { "首页", "分类", "财富", "个人" };

	private TextView mTvNumInCart;

	private int mScreenHeight;

	private String uid;

	private String icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_main);

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab, because the fragments of the added tabs are shown inside
		// realtabcontent.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		addTab();
		mScreenHeight = ScreenUtils.getScreenHeight(this);
		// Without the extra, the screen opens on tab 0, the first entry of mFragments.
		int tab = getIntent().getIntExtra("tab", 0);
		mTabHost.setCurrentTab(tab);

	}

	private void addTab() {
		for (int i = 0; i < 4; i++) {
			View view = getLayoutInflater().inflate(R.layout.tab_indicator,
					null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView1);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			imageView.setImageResource(mTabSelectors[i]);
			tvName.setText(mTabNames[i]);
			mTabHost.addTab(mTabHost.newTabSpec(mTabSpecs[i]).setIndicator(
					view), mFragments[i], null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			String url = bundle.getString("result");
			Toast.makeText(this, url, Toast.LENGTH_LONG).show();
			if (url.indexOf("http://") != -1) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}
	}

	public void activeCategory() {
		mTabHost.setCurrentTab(1);
	}

	public void goBactToHome() {
		mTabHost.setCurrentTab(0);
	}

	/**
	 * True during the two seconds after the first Back press on tab 0; the Runnable posted below
	 * resets it.
	 */
	private boolean isBack;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays false when Back only switches tabs or shows the toast; the key is handed to the
		// superclass only when the second press comes before the reset.
		boolean rs = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (mTabHost.getCurrentTab() != 0) {
				mTabHost.setCurrentTab(0);
			} else {
				if (!isBack) {
					isBack = true;
					Toast.makeText(this, "再按一次返回键回到桌面", Toast.LENGTH_SHORT)
							.show();
					mTabHost.postDelayed(new Runnable() {

						@Override
						public void run() {
							isBack = false;
						}
					}, 2000);
				} else {
					// 两秒内再次按下返回键，交给系统处理
					rs = super.onKeyDown(keyCode, event);
				}
			}
			break;
		default:
			rs = super.onKeyDown(keyCode, event);
			break;
		}
		return rs;
	}

	public String getUid() {
		return uid;
	}

	public String getIcon() {
		return icon;
	}

	public int getmScreenHeight() {
		return mScreenHeight;
	}
}
