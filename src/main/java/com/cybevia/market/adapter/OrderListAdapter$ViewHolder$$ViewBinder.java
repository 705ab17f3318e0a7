/*
 * Links an OrderListAdapter.ViewHolder's five fields to the goods image, name, description, price
 * and count views of an order row. bind finds each required id in the source view and casts it to
 * the field's type, and the field is named in ButterKnife's error if an id is missing. unbind
 * nulls all five fields.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the holder's constructor with the row view as
   * the source, so it runs once per inflated row.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoodsOrder'");
    target.ivGoodsOrder = finder.castView(view, R.id.iv_goods, "field 'ivGoodsOrder'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsNameOrder'");
    target.tvGoodsNameOrder = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsNameOrder'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvGoodsDescriptionOrder'");
    target.tvGoodsDescriptionOrder = finder.castView(view, R.id.tv_description, "field 'tvGoodsDescriptionOrder'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvGoodsPriceOrder'");
    target.tvGoodsPriceOrder = finder.castView(view, R.id.tv_price, "field 'tvGoodsPriceOrder'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCountOrder'");
    target.tvGoodsCountOrder = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCountOrder'");
  }

  @Override public void unbind(T target) {
    target.ivGoodsOrder = null;
    target.tvGoodsNameOrder = null;
    target.tvGoodsDescriptionOrder = null;
    target.tvGoodsPriceOrder = null;
    target.tvGoodsCountOrder = null;
  }
}
