/*
 * Same binding as GoodsGridAdapter; the only change is passing the item_goods_list row layout
 * instead of the grid cell.
 */
package com.cybevia.market.adapter;

import android.content.Context;

import com.cybevia.market.R;
import com.cybevia.market.bean.GoodsListDataBean;

import java.util.List;

/**
 * 商品列表(列表): the grid's cells as full-width rows.
 */
public class GoodsListAdapter extends GoodsGridAdapter {

    public GoodsListAdapter(Context context, List<GoodsListDataBean.GoodsListBean> goodsList) {
        super(context, goodsList, R.layout.item_goods_list);
    }
}
