/*
 * Binds the goods of one order to list rows: getView inflates or reuses a row, then fills name,
 * description, price, count and picture from the goods at that position. The 评价 button shows only
 * for goods whose is_comment is 0. Tapping it starts PublishCommentActivity with the order id
 * given to the constructor and that row's goods id, through the context cast to Activity, so that
 * activity receives the result.
 */
package com.cybevia.market.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevia.market.R;
import com.cybevia.market.activity.purchase.PublishCommentActivity;
import com.cybevia.market.bean.OrderDetailBean;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.List;

/**
 * 订单详情的商品列表. A goods row that still waits for a comment offers 评价, which opens the
 * comment screen for request 0.
 */
public class OrderDetailListAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because the click handler casts it to Activity to start the comment
     * screen; any other Context type fails with ClassCastException on the first tap.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderDetailBean.GoodsInfoBean> mGoodsList;
    /**
     * The same order id goes with every row's comment request, since all rows belong to one order.
     */
    private int mOrderId;

    public OrderDetailListAdapter(Context context, List<OrderDetailBean.GoodsInfoBean> list, int orderId) {
        mContext = context;
        mGoodsList = list;
        mOrderId = orderId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view in the row, including the button's visibility and
        // listener, is set again below on each call; otherwise a reused row would keep the
        // previous goods' state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_cart_list, parent, false);
        }
        // Final so the click listener captures the goods of this position; a recycled row gets a
        // new listener bound to its new goods.
        final OrderDetailBean.GoodsInfoBean goods = mGoodsList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tv_description)).setText(goods.getDescription());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + goods.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_goods_count)).setText("x" + goods.getGoods_num());
        ImageViewUtils.displayImage(mContext, goods.getGoods_pic(), (ImageView) convertView.findViewById(R.id.iv_goods));
        View tvComment = convertView.findViewById(R.id.tv_comment);
        // Any is_comment value other than 0 hides the button and removes it from the layout.
        tvComment.setVisibility(goods.getIs_comment() == 0 ? View.VISIBLE : View.GONE);
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublishCommentActivity.class);
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("goodsId", goods.getGoods_id());
                ((Activity) mContext).startActivityForResult(intent, 0);
            }
        });
        return convertView;
    }
}
