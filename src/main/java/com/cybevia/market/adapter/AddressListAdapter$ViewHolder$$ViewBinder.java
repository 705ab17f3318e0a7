/*
 * Binds the seven views of one address row to the fields of AddressListAdapter.ViewHolder, and
 * clears them again. bind looks each view up by its resource id in the source and casts it to the
 * field's declared type, in a fixed order; unbind sets the same fields back to null. The quoted
 * field names only label the failure message the library raises when a required view is absent.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout lacking any of these ids fails here at bind time
   * rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_choose_address, "field 'ivChooseAddress'");
    target.ivChooseAddress = finder.castView(view, R.id.iv_choose_address, "field 'ivChooseAddress'");
    view = finder.findRequiredView(source, R.id.tv_name_address, "field 'tvNameAddress'");
    target.tvNameAddress = finder.castView(view, R.id.tv_name_address, "field 'tvNameAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone_address, "field 'tvPhoneAddress'");
    target.tvPhoneAddress = finder.castView(view, R.id.tv_phone_address, "field 'tvPhoneAddress'");
    view = finder.findRequiredView(source, R.id.tv_city_address, "field 'tvCityAddress'");
    target.tvCityAddress = finder.castView(view, R.id.tv_city_address, "field 'tvCityAddress'");
    view = finder.findRequiredView(source, R.id.tv_street_address, "field 'tvStreetAddress'");
    target.tvStreetAddress = finder.castView(view, R.id.tv_street_address, "field 'tvStreetAddress'");
    view = finder.findRequiredView(source, R.id.iv_edit_address, "field 'ivEditAddress'");
    target.ivEditAddress = finder.castView(view, R.id.iv_edit_address, "field 'ivEditAddress'");
    view = finder.findRequiredView(source, R.id.tv_default_address, "field 'tvDefaultAddress'");
    target.tvDefaultAddress = finder.castView(view, R.id.tv_default_address, "field 'tvDefaultAddress'");
  }

  /**
   * Dropping the references lets the row views be collected while the holder object may still be
   * alive.
   */
  @Override public void unbind(T target) {
    target.ivChooseAddress = null;
    target.tvNameAddress = null;
    target.tvPhoneAddress = null;
    target.tvCityAddress = null;
    target.tvStreetAddress = null;
    target.ivEditAddress = null;
    target.tvDefaultAddress = null;
  }
}
