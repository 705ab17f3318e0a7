/*
 * Links the phone-change screen's back arrow, input field and next button to the activity's
 * fields. Clicks on both the arrow and the button go to the single onClick(View), which tells them
 * apart by the clicked view's id. unbind sets the three fields back to null.
 */
package com.cybevia.market.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class PhoneReplacingActivity$$ViewBinder<T extends PhoneReplacingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_phone, "field 'ivBackPhone' and method 'onClick'");
    target.ivBackPhone = finder.castView(view, R.id.iv_back_phone, "field 'ivBackPhone'");
    // Passing the clicked view through is what lets onClick switch on its id. Each view gets its
    // own debouncing listener, so quick repeated taps fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_nickname, "field 'etInputNickname'");
    target.etInputNickname = finder.castView(view, R.id.et_input_nickname, "field 'etInputNickname'");
    view = finder.findRequiredView(source, R.id.btn_next_phone, "field 'btnNextPhone' and method 'onClick'");
    target.btnNextPhone = finder.castView(view, R.id.btn_next_phone, "field 'btnNextPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBackPhone = null;
    target.etInputNickname = null;
    target.btnNextPhone = null;
  }
}
