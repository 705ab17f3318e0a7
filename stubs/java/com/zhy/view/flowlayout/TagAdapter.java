// Stand-in for the FlowLayout library: the adapter that makes one view per tag.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {
    private T[] mTagDatas;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.length;
    }

    public T getItem(int position) {
        return mTagDatas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
