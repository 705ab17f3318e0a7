/*
 * Wires the views of PhoneReplacingVerifyActivity to its fields and sends clicks on the back icon,
 * the get-code text and the OK button to its onClick method. bind looks up each required view in
 * the source, casts it into the matching field and attaches the listeners. unbind clears the same
 * nine fields so the activity no longer holds views after teardown.
 */
package com.cybevia.market.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class PhoneReplacingVerifyActivity$$ViewBinder<T extends PhoneReplacingVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is absent from the layout,
    // so binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back_phone_verify, "field 'ivBackPhoneVerify' and method 'onClick'");
    target.ivBackPhoneVerify = finder.castView(view, R.id.iv_back_phone_verify, "field 'ivBackPhoneVerify'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable it posted after the previous click, so a rapid double tap reaches onClick once;
    // the view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sign_up_topbar, "field 'layoutSignUpTopbar'");
    target.layoutSignUpTopbar = finder.castView(view, R.id.layout_sign_up_topbar, "field 'layoutSignUpTopbar'");
    view = finder.findRequiredView(source, R.id.tv_input_phone_verify, "field 'tvInputPhoneVerify'");
    target.tvInputPhoneVerify = finder.castView(view, R.id.tv_input_phone_verify, "field 'tvInputPhoneVerify'");
    view = finder.findRequiredView(source, R.id.tv_number_phone_verify, "field 'tvNumberPhoneVerify'");
    target.tvNumberPhoneVerify = finder.castView(view, R.id.tv_number_phone_verify, "field 'tvNumberPhoneVerify'");
    view = finder.findRequiredView(source, R.id.tv_code_phone_verify, "field 'tvCodePhoneVerify'");
    target.tvCodePhoneVerify = finder.castView(view, R.id.tv_code_phone_verify, "field 'tvCodePhoneVerify'");
    view = finder.findRequiredView(source, R.id.et_verify_phone_verify, "field 'etVerifyPhoneVerify'");
    target.etVerifyPhoneVerify = finder.castView(view, R.id.et_verify_phone_verify, "field 'etVerifyPhoneVerify'");
    // The get-code text is both a stored field and a click source, which is why its lookup
    // description names the method as well.
    view = finder.findRequiredView(source, R.id.tv_get_code_phone_verify, "field 'tvGetCodePhoneVerify' and method 'onClick'");
    target.tvGetCodePhoneVerify = finder.castView(view, R.id.tv_get_code_phone_verify, "field 'tvGetCodePhoneVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
    target.layoutEdit = finder.castView(view, R.id.layout_edit, "field 'layoutEdit'");
    view = finder.findRequiredView(source, R.id.btn_ok_phone_verify, "field 'btnOkPhoneVerify' and method 'onClick'");
    target.btnOkPhoneVerify = finder.castView(view, R.id.btn_ok_phone_verify, "field 'btnOkPhoneVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field bound above back to null; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivBackPhoneVerify = null;
    target.layoutSignUpTopbar = null;
    target.tvInputPhoneVerify = null;
    target.tvNumberPhoneVerify = null;
    target.tvCodePhoneVerify = null;
    target.etVerifyPhoneVerify = null;
    target.tvGetCodePhoneVerify = null;
    target.layoutEdit = null;
    target.btnOkPhoneVerify = null;
  }
}
