/*
 * Connects the order-detail screen's widgets to the activity's fields. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target, and unbind sets
 * every one of those fields back to null. The back arrow also gets a click listener that calls the
 * activity's onClick, so bind has to run before anything reads these fields.
 */
package com.cybevia.market.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes bind fail with
   * the quoted description rather than leaving a null field. castView likewise fails if the view
   * is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The iv_back view is used twice: it is stored in ivBackOrder and also given the click handler
    // below. That is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBackOrder' and method 'onClick'");
    target.ivBackOrder = finder.castView(view, R.id.iv_back, "field 'ivBackOrder'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // the back arrow calls onClick once instead of pressing back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The same local view variable is reused for every lookup. Only the typed fields on the target
    // keep references to the views.
    view = finder.findRequiredView(source, R.id.rl_bar_order, "field 'rlBarOrder'");
    target.rlBarOrder = finder.castView(view, R.id.rl_bar_order, "field 'rlBarOrder'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.rl_full_address_order, "field 'rlFullAddressOrder'");
    target.rlFullAddressOrder = finder.castView(view, R.id.rl_full_address_order, "field 'rlFullAddressOrder'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_complete_time, "field 'tvCompleteTime'");
    target.tvCompleteTime = finder.castView(view, R.id.tv_complete_time, "field 'tvCompleteTime'");
    view = finder.findRequiredView(source, R.id.ll_create, "field 'llCreate'");
    target.llCreate = finder.castView(view, R.id.ll_create, "field 'llCreate'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery'");
    target.llDelivery = finder.castView(view, R.id.ll_delivery, "field 'llDelivery'");
    view = finder.findRequiredView(source, R.id.ll_complete, "field 'llComplete'");
    target.llComplete = finder.castView(view, R.id.ll_complete, "field 'llComplete'");
  }

  /**
   * Clears the same seventeen fields that bind set, so the activity holds no views after
   * unbinding. Any later use of them would hit a null.
   */
  @Override public void unbind(T target) {
    target.ivBackOrder = null;
    target.rlBarOrder = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.rlFullAddressOrder = null;
    target.listView = null;
    target.tvOrderNumber = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvDeliveryTime = null;
    target.tvCompleteTime = null;
    target.llCreate = null;
    target.llPay = null;
    target.llDelivery = null;
    target.llComplete = null;
  }
}
