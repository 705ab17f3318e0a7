/*
 * Lists the goods of one order, one row per OrderDataListBean.GoodsInfoBean. Each row shows the
 * picture, name, description, a price prefixed with ￥ and a count prefixed with x. A new row
 * builds a ButterKnife-bound ViewHolder and stores it in the tag, and reused rows read it back.
 * getItem and getItemId give null and 0 for every position.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.market.R;
import com.cybevia.market.bean.OrderDataListBean;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.List;

/**
 * 订单详情的商品列表
 */
public class OrderListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderDataListBean.GoodsInfoBean> mGoodsList;


    public OrderListAdapter(Context context, List<OrderDataListBean.GoodsInfoBean> list) {
        mContext = context;
        mGoodsList = list;

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must not be null, and each element is one row.
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_cart_list, null);

            // Binding happens inside the holder's constructor, so its fields are set before any
            // text is written below.
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderDataListBean.GoodsInfoBean goodsInfoBean = mGoodsList.get(position);

        // For example, a goods_num of 3 shows as "x3".
        String goodCount = "x" + goodsInfoBean.getGoods_num();
        viewHolder.tvGoodsCountOrder.setText(goodCount);
        viewHolder.tvGoodsNameOrder.setText(goodsInfoBean.getGoods_name());
        viewHolder.tvGoodsDescriptionOrder.setText(goodsInfoBean.getDescription());
        String goodPrice = "￥" + goodsInfoBean.getPrice();
        viewHolder.tvGoodsPriceOrder.setText(goodPrice);
        ImageViewUtils.displayImage(mContext, goodsInfoBean.getGoods_pic(), viewHolder.ivGoodsOrder);

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.iv_goods)
        ImageView ivGoodsOrder;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsNameOrder;
        @Bind(R.id.tv_description)
        TextView tvGoodsDescriptionOrder;
        @Bind(R.id.tv_price)
        TextView tvGoodsPriceOrder;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCountOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
