/*
 * Connects the seven view fields of AcountManagementActivity to the views found in source, and
 * sends taps on five of them to the activity's single onClick(View). bind looks up each id with
 * findRequiredView, casts the view to the field's type and, for the clickable ones, attaches a
 * DebouncingOnClickListener. unbind sets the same seven fields back to null.
 */
package com.cybevia.market.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class AcountManagementActivity$$ViewBinder<T extends com.cybevia.market.activity.my.AcountManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused: each listener is attached to the view just looked up, before the next
    // lookup overwrites view.
    View view;
    // findRequiredView throws with the quoted description when the id is missing from source, so
    // the layout must hold every id used here.
    view = finder.findRequiredView(source, R.id.iv_back_account, "field 'ivBackAccount' and method 'onClick'");
    target.ivBackAccount = (ImageView) finder.castView(view, R.id.iv_back_account, "field 'ivBackAccount'");
    // All five listeners forward to the same onClick, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only stored and gets no listener; taps for the avatar are attached to
    // rlAvatarAccount below.
    view = finder.findRequiredView(source, R.id.iv_avatar_account, "field 'ivAvatarAccount'");
    target.ivAvatarAccount = (ImageView) finder.castView(view, R.id.iv_avatar_account, "field 'ivAvatarAccount'");
    view = finder.findRequiredView(source, R.id.rl_avatar_account, "field 'rlAvatarAccount' and method 'onClick'");
    target.rlAvatarAccount = (RelativeLayout) finder.castView(view, R.id.rl_avatar_account, "field 'rlAvatarAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname_account, "field 'tvNicknameAccount'");
    target.tvNicknameAccount = (TextView) finder.castView(view, R.id.tv_nickname_account, "field 'tvNicknameAccount'");
    view = finder.findRequiredView(source, R.id.rl_nickname_account, "field 'rlNicknameAccount' and method 'onClick'");
    target.rlNicknameAccount = (RelativeLayout) finder.castView(view, R.id.rl_nickname_account, "field 'rlNicknameAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_security_account, "field 'rlSecurityAccount' and method 'onClick'");
    target.rlSecurityAccount = (RelativeLayout) finder.castView(view, R.id.rl_security_account, "field 'rlSecurityAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_account, "field 'rlAddressAccount' and method 'onClick'");
    target.rlAddressAccount = (RelativeLayout) finder.castView(view, R.id.rl_address_account, "field 'rlAddressAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the field references; the listeners set in bind stay on the views.
    target.ivBackAccount = null;
    target.ivAvatarAccount = null;
    target.rlAvatarAccount = null;
    target.tvNicknameAccount = null;
    target.rlNicknameAccount = null;
    target.rlSecurityAccount = null;
    target.rlAddressAccount = null;
  }
}
