// Stand-in for the Umeng share SDK: no platform app is reached. share() records what would be
// shared (platform, title, text) and reports the result to the listener on the UI thread; a
// platform that was never configured in PlatformConfig reports an error.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    public static final List<String[]> shared = new ArrayList<>();
    private Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private String mTitle;
    private String mText;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public void share() {
        final String key = mPlatform.name().startsWith("WEIXIN") ? "WEIXIN" : mPlatform.name().startsWith("Q") ? "QQ" : mPlatform.name();
        final boolean configured = PlatformConfig.configs.containsKey(key);
        if (configured) {
            shared.add(new String[]{mPlatform.name(), mTitle, mText});
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (configured) {
                    mListener.onResult(mPlatform);
                } else {
                    mListener.onError(mPlatform, new IllegalStateException(key + " is not configured"));
                }
            }
        });
    }
}
