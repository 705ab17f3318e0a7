/*
 * Binds NicknameActivity's back icon, confirm text and nickname input to its fields. Clicks on the
 * first two go to the target's onClick along with the clicked view, and unbind clears all three
 * fields.
 */
package com.cybevia.market.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class NicknameActivity$$ViewBinder<T extends NicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_nickname, "field 'ivBackNickname' and method 'onClick'");
    target.ivBackNickname = finder.castView(view, R.id.iv_back_nickname, "field 'ivBackNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm control is a text view, and the listener below makes it clickable; it hands
    // clicks to the same onClick as the back icon, which switches on the id.
    view = finder.findRequiredView(source, R.id.tv_confirm_nickname, "field 'tvConfirmNickname' and method 'onClick'");
    target.tvConfirmNickname = finder.castView(view, R.id.tv_confirm_nickname, "field 'tvConfirmNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input gets no listener; its text is read when confirm is clicked.
    view = finder.findRequiredView(source, R.id.et_input_nickname, "field 'etInputNickname'");
    target.etInputNickname = finder.castView(view, R.id.et_input_nickname, "field 'etInputNickname'");
  }

  @Override
  public void unbind(T target) {
    target.ivBackNickname = null;
    target.tvConfirmNickname = null;
    target.etInputNickname = null;
  }
}
