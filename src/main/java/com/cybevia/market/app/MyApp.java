/*
 * Registers the WeChat, Sina Weibo and QQ app credentials with Umeng's PlatformConfig in
 * Application.onCreate. That method runs before any activity, so the credentials are set before an
 * activity makes any Umeng social call.
 */
package com.cybevia.market.app;

import android.app.Application;

import com.umeng.socialize.PlatformConfig;

public class MyApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		setUmeng();
	}

	private void setUmeng() {
		//微信
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		//新浪微博
		PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
		//QQ
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}
}
