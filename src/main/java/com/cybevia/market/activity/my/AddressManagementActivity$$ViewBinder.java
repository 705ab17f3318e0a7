/*
 * Connects AddressManagementActivity to its layout. bind looks up four required views in the
 * source by id and stores each one in the target's matching field. The back image and the
 * new-address button also get a debounced click listener that passes the clicked view to the
 * target's onClick(View), where the two are told apart by id. unbind sets the same four fields
 * back to null.
 */
package com.cybevia.market.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class AddressManagementActivity$$ViewBinder<T extends AddressManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and the method in the error ButterKnife raises when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.iv_back_address, "field 'ivBackAddress' and method 'onClick'");
    target.ivBackAddress = finder.castView(view, R.id.iv_back_address, "field 'ivBackAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    view = finder.findRequiredView(source, R.id.btn_new_address, "field 'btnNewAddress' and method 'onClick'");
    target.btnNewAddress = finder.castView(view, R.id.btn_new_address, "field 'btnNewAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.proBar_address, "field 'proBarAddress'");
    target.proBarAddress = finder.castView(view, R.id.proBar_address, "field 'proBarAddress'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBackAddress = null;
    target.lvAddress = null;
    target.btnNewAddress = null;
    target.proBarAddress = null;
  }
}
