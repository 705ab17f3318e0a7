/*
 * Binds the password-setting screen's views to the activity's fields. Clicks on the back and next
 * views go to the activity's onClick, and unbind clears the four fields.
 */
package com.cybevia.market.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class PasswordSetActivity$$ViewBinder<T extends PasswordSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpv_normal, "field 'gpvNormal'");
    target.gpvNormal = finder.castView(view, R.id.gpv_normal, "field 'gpvNormal'");
    // The next button is found by its id and wired the same way as back. Both clicks reach the one
    // onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The authentication label is bound as a field only; the activity sets its text.
    view = finder.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication'");
    target.tvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'tvAuthentication'");
  }

  /**
   * Nulls the four fields; listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.gpvNormal = null;
    target.btnNext = null;
    target.tvAuthentication = null;
  }
}
