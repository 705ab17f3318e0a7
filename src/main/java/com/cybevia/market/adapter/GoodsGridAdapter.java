/*
 * Binds a list of goods beans to cells showing cover image, description and price. The layout is a
 * constructor argument: the public constructor uses the grid cell, and the package-private one
 * lets GoodsListAdapter reuse the same binding with another layout. Views are found once per
 * inflated cell and cached in a ViewHolder kept as its tag.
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
import com.cybevia.market.bean.GoodsListDataBean;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.List;

/**
 * 商品列表(网格). Taps are handled by the list's own item click listener.
 */
public class GoodsGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GoodsListDataBean.GoodsListBean> mGoodsList;
    /**
     * Inflated for each new cell; it must contain img_icon, tv_title and tv_price, or findViewById
     * leaves the holder's field null.
     */
    private int mLayoutId;

    public GoodsGridAdapter(Context context, List<GoodsListDataBean.GoodsListBean> goodsList) {
        this(context, goodsList, R.layout.item_goods_list_grid);
    }

    /**
     * Package-private, so only code in this package, such as subclasses here, can pick the layout.
     */
    GoodsGridAdapter(Context context, List<GoodsListDataBean.GoodsListBean> goodsList, int layoutId) {
        mContext = context;
        // The list is held by reference, so changes made to it by the caller show after
        // notifyDataSetChanged.
        mGoodsList = goodsList;
        mLayoutId = layoutId;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell carries its holder in the tag, so the three lookups are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsListDataBean.GoodsListBean goods = mGoodsList.get(position);
        // The title view shows the bean's description field.
        viewHolder.tvTitle.setText(goods.getDescription());
        viewHolder.tvPrice.setText("￥" + goods.getPrice());
        ImageViewUtils.displayImage(mContext, goods.getCover_pic(), viewHolder.imgIcon);
        return convertView;
    }

    class ViewHolder {
        ImageView imgIcon;
        TextView tvTitle;
        TextView tvPrice;
    }
}
