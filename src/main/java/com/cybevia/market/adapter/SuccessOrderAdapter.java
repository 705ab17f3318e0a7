/*
 * Shows a list of order number strings, one row each, reusing recycled rows and prefixing each
 * number with 订单号：.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybevia.market.R;

import java.util.List;

/**
 * 支付成功的订单号
 */
public class SuccessOrderAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Held as given, not copied; changes to the caller's list appear once the adapter is notified.
     */
    private List<String> mOrderNos;

    public SuccessOrderAdapter(Context context, List<String> orderNos) {
        mOrderNos = orderNos;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mOrderNos.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderNos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an order number when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; the text is set on every call either way.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_success_order, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_order_number)).setText("订单号：" + mOrderNos.get(position));
        return convertView;
    }
}
