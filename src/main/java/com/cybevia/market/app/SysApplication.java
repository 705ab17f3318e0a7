package com.cybevia.market.app;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Registry of the open activities. Goods pages can open goods pages without end, so only the
 * newest MAX_DETAIL of them are kept; older ones are finished.
 */
public class SysApplication {
    private static final int MAX_DETAIL = 3;
    private static SysApplication instance;
    private List<Activity> mActivityList = new LinkedList<>();
    private List<Activity> mDetailList = new LinkedList<>();

    private SysApplication() {
    }

    public static synchronized SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void addDetailActivity(Activity activity) {
        mDetailList.add(activity);
    }

    public void removeExtraActivity() {
        // Pages that were closed by the user leave the list first.
        for (int i = mDetailList.size() - 1; i >= 0; i--) {
            if (mDetailList.get(i).isFinishing()) {
                mDetailList.remove(i);
            }
        }
        while (mDetailList.size() > MAX_DETAIL) {
            mDetailList.remove(0).finish();
        }
    }
}
