/*
 * Binds the address edit screen's layout views into the activity's fields and routes clicks from
 * four of them to its single onClick handler. bind must run after the layout is set so that every
 * lookup finds its view. unbind clears the same nine fields afterward.
 */
package com.cybevia.market.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class AddressEditOrAddNewActivity$$ViewBinder<T extends com.cybevia.market.activity.my.AddressEditOrAddNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source and casts it to the field's type. The back, delete, region
   * and save views also get a click listener. A missing id or a wrong type fails here, with the
   * quoted field name in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_edit, "field 'ivBackEdit' and method 'onClick'");
    target.ivBackEdit = (ImageView) finder.castView(view, R.id.iv_back_edit, "field 'ivBackEdit'");
    // The debouncing listener ignores further taps until the current click has been handled and
    // the main loop has moved on, so a fast double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_edit, "field 'tvTitleEdit'");
    target.tvTitleEdit = (TextView) finder.castView(view, R.id.tv_title_edit, "field 'tvTitleEdit'");
    view = finder.findRequiredView(source, R.id.tv_delete_edit, "field 'tvDeleteEdit' and method 'onClick'");
    target.tvDeleteEdit = (TextView) finder.castView(view, R.id.tv_delete_edit, "field 'tvDeleteEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_name_new, "field 'etNameNew'");
    target.etNameNew = (EditText) finder.castView(view, R.id.et_name_new, "field 'etNameNew'");
    view = finder.findRequiredView(source, R.id.et_phone_new, "field 'etPhoneNew'");
    target.etPhoneNew = (EditText) finder.castView(view, R.id.et_phone_new, "field 'etPhoneNew'");
    // The region label is a TextView but still gets a click handler, because tapping it opens the
    // city picker through onClick.
    view = finder.findRequiredView(source, R.id.tv_region_choose, "field 'tvRegionChoose' and method 'onClick'");
    target.tvRegionChoose = (TextView) finder.castView(view, R.id.tv_region_choose, "field 'tvRegionChoose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_detail_address_new, "field 'etDetailAddressNew'");
    target.etDetailAddressNew = (EditText) finder.castView(view, R.id.et_detail_address_new, "field 'etDetailAddressNew'");
    view = finder.findRequiredView(source, R.id.switch_set_default_new, "field 'switchSetDefaultNew'");
    target.switchSetDefaultNew = (Switch) finder.castView(view, R.id.switch_set_default_new, "field 'switchSetDefaultNew'");
    view = finder.findRequiredView(source, R.id.btn_save_and_use_new, "field 'btnSaveAndUseNew' and method 'onClick'");
    target.btnSaveAndUseNew = (Button) finder.castView(view, R.id.btn_save_and_use_new, "field 'btnSaveAndUseNew'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set, including the four clickable ones, so the activity no longer
   * holds its views. The listeners set on those views are not removed.
   */
  @Override public void unbind(T target) {
    target.ivBackEdit = null;
    target.tvTitleEdit = null;
    target.tvDeleteEdit = null;
    target.etNameNew = null;
    target.etPhoneNew = null;
    target.tvRegionChoose = null;
    target.etDetailAddressNew = null;
    target.switchSetDefaultNew = null;
    target.btnSaveAndUseNew = null;
  }
}
