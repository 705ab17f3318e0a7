/*
 * Binds the five views of the password-input dialog layout into the dialog's ViewHolder. None of
 * them gets a click listener here; the activity attaches its own listeners after binding.
 */
package com.cybevia.market.activity.finance;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class FinanceApplyActivity$ViewHolder$$ViewBinder<T extends FinanceApplyActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description text if the inflated dialog layout lacks the id, so
    // every one of these views must exist in that layout.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.gpv_password, "field 'gpvPassword'");
    target.gpvPassword = finder.castView(view, R.id.gpv_password, "field 'gpvPassword'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.proBar_pay, "field 'proBarPay'");
    target.proBarPay = finder.castView(view, R.id.proBar_pay, "field 'proBarPay'");
  }

  /**
   * Clears the holder's five view fields.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.gpvPassword = null;
    target.btnPay = null;
    target.rlContent = null;
    target.proBarPay = null;
  }
}
