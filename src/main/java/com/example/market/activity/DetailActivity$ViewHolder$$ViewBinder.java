/*
 * Connects each widget field of DetailActivity.ViewHolder to its view inside a given layout, and
 * releases those links again. bind looks up every field by resource id with findRequiredView, then
 * casts the result with castView to the field's declared type. unbind sets every one of the
 * sixteen fields back to null. bind has to run before any holder field is read. The quoted field
 * name passed with each lookup is what appears in the error when a view is absent or has the wrong
 * type.
 */
package com.example.market.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.market.R;

/**
 * The bound on T lets this binder fill any ViewHolder, while the finder decides how views are
 * located inside the source object.
 */
public class DetailActivity$ViewHolder$$ViewBinder<T extends DetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view that the ViewHolder constructor hands to ButterKnife.bind; a missing id
   * makes findRequiredView fail instead of leaving the field null, so every id below must exist in
   * that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The one view variable is reused, so each cast has to follow its own lookup before the next
    // lookup overwrites it.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_attribute1, "field 'tvAttribute1'");
    target.tvAttribute1 = finder.castView(view, R.id.tv_attribute1, "field 'tvAttribute1'");
    view = finder.findRequiredView(source, R.id.id_flowlayout1, "field 'idFlowlayout1'");
    target.idFlowlayout1 = finder.castView(view, R.id.id_flowlayout1, "field 'idFlowlayout1'");
    view = finder.findRequiredView(source, R.id.tv_attribute2, "field 'tvAttribute2'");
    target.tvAttribute2 = finder.castView(view, R.id.tv_attribute2, "field 'tvAttribute2'");
    view = finder.findRequiredView(source, R.id.id_flowlayout2, "field 'idFlowlayout2'");
    target.idFlowlayout2 = finder.castView(view, R.id.id_flowlayout2, "field 'idFlowlayout2'");
    view = finder.findRequiredView(source, R.id.tv_attribute3, "field 'tvAttribute3'");
    target.tvAttribute3 = finder.castView(view, R.id.tv_attribute3, "field 'tvAttribute3'");
    view = finder.findRequiredView(source, R.id.id_flowlayout3, "field 'idFlowlayout3'");
    target.idFlowlayout3 = finder.castView(view, R.id.id_flowlayout3, "field 'idFlowlayout3'");
    view = finder.findRequiredView(source, R.id.tv_attribute4, "field 'tvAttribute4'");
    target.tvAttribute4 = finder.castView(view, R.id.tv_attribute4, "field 'tvAttribute4'");
    view = finder.findRequiredView(source, R.id.id_flowlayout4, "field 'idFlowlayout4'");
    target.idFlowlayout4 = finder.castView(view, R.id.id_flowlayout4, "field 'idFlowlayout4'");
    view = finder.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce'");
    target.btnReduce = finder.castView(view, R.id.btn_reduce, "field 'btnReduce'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus'");
    target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
  }

  /**
   * Clears the same sixteen fields that bind filled, so the holder no longer refers to the
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvAttribute1 = null;
    target.idFlowlayout1 = null;
    target.tvAttribute2 = null;
    target.idFlowlayout2 = null;
    target.tvAttribute3 = null;
    target.idFlowlayout3 = null;
    target.tvAttribute4 = null;
    target.idFlowlayout4 = null;
    target.btnReduce = null;
    target.etNum = null;
    target.btnPlus = null;
    target.btnAdd = null;
  }
}
