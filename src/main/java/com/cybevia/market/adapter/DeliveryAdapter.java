/*
 * Backs a list of delivery tracking entries, one row per DeliveryBean.DataBean in the list it is
 * given. getView fills each row with the entry's context text and its time, and gives row 0 a
 * separate head layout. getCount treats a null list as empty.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevia.market.R;
import com.cybevia.market.bean.DeliveryBean;

import java.util.List;

/**
 * 物流一级子项
 */
public class DeliveryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private int selectIndex = -1;
    /**
     * Rows come from this list in order. It is held by reference, so whoever changes it must call
     * notifyDataSetChanged afterwards.
     */
    private List<DeliveryBean.DataBean> list;

    private static class ViewHolder {
        private ImageView ivDot;
        private TextView tvContent;
        private TextView tvTime;
    }

    public DeliveryAdapter(Context context, List<DeliveryBean.DataBean> list) {
        mContext = context;
        this.list = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView. Because the adapter
        // reports only one view type, this keeps a head-layout row from being handed back for a
        // later position.
        ViewHolder viewHolder = new ViewHolder();

        // The first row uses the head layout, the rest the normal item layout
        if (position == 0) {
            convertView = mInflater.inflate(R.layout.item_delivery_head, null);
        } else {
            convertView = mInflater.inflate(R.layout.item_delivery, null);
        }
        DeliveryBean.DataBean data = (DeliveryBean.DataBean) this.getItem(position);
        viewHolder.ivDot = (ImageView) convertView.findViewById(R.id.iv_dot);
        viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);

        viewHolder.tvContent.setText(data.getContext());
        // Appending an empty string turns the time into text whatever its type, so setText always
        // receives a String.
        viewHolder.tvTime.setText(data.getTime() + "");

        return convertView;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }
}
