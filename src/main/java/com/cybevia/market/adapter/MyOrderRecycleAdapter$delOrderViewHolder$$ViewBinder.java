/*
 * ButterKnife view binder for MyOrderRecycleAdapter's delOrderViewHolder. bind finds nine views by
 * id in the source and assigns each to the holder field of the same name, and unbind clears them
 * again. A new holder field needs a lookup pair in bind and a null in unbind.
 */
package com.cybevia.market.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.market.R;

/**
 * Fills delOrderViewHolder's fields from item_order_delivery when ButterKnife.bind runs.
 */
public class MyOrderRecycleAdapter$delOrderViewHolder$$ViewBinder<T extends MyOrderRecycleAdapter.delOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. A missing view, or one that cannot be cast to the field's type, fails
   * with an exception naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each pair finds the required view, then casts it to the
    // field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
  }

  /**
   * Nulls the same nine fields set in bind; both lists must stay in step.
   */
  @Override public void unbind(T target) {
    // Nulling drops the holder's references to the row's views, so a holder that outlives unbind
    // no longer keeps them.
    target.tvStatus = null;
    target.ivGoods = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.tvDescription = null;
    target.tvGoodsCount = null;
    target.tvDetail = null;
    target.tvContact = null;
    target.rlContent = null;
  }
}
