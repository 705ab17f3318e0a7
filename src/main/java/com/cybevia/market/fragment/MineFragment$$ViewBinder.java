/*
 * Binds the views of MineFragment's layout to its fields and routes their clicks to its single
 * onClick method, using ButterKnife's Finder to look up each id in the source view. bind runs once
 * per view creation and fills 29 fields, 18 of which also get a click listener; unbind clears the
 * same 29 fields so late callbacks in the fragment can tell its views are gone. Each click
 * listener reads the target's fields only through onClick, so the target must be bound before any
 * click is delivered.
 */
package com.cybevia.market.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

/**
 * Typed on the fragment class so that bind and unbind can write its package-visible view fields
 * directly.
 */
public class MineFragment$$ViewBinder<T extends com.cybevia.market.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up every view by id, casts it to the declared field type and stores it, then attaches a
   * listener where the fragment handles clicks; the description strings only feed the exception
   * messages if a lookup or cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, so each listener must be attached right after its own lookup and
    // before the variable is overwritten.
    View view;
    // findRequiredView throws if the id is absent from the source view, so a layout missing any of
    // these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    // castView throws if the found view is not of the field's type, such as an ImageView id
    // pointing at a TextView in the layout.
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    // DebouncingOnClickListener keeps one enable flag shared by all its instances, so after a
    // click on any bound view further clicks on all of them are dropped until the flag is reset on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passes the clicked view itself, so the fragment's onClick has to tell the 18 clickable
        // views apart by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_avatar, "field 'ivMyAvatar' and method 'onClick'");
    target.ivMyAvatar = finder.castView(view, R.id.iv_my_avatar, "field 'ivMyAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname_or_login, "field 'tvNicknameOrLogin' and method 'onClick'");
    target.tvNicknameOrLogin = finder.castView(view, R.id.tv_nickname_or_login, "field 'tvNicknameOrLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The join-in icon and label get no listener; only the surrounding ll_join_in row reacts to
    // clicks.
    view = finder.findRequiredView(source, R.id.iv_join_in, "field 'ivJoinIn'");
    target.ivJoinIn = finder.castView(view, R.id.iv_join_in, "field 'ivJoinIn'");
    view = finder.findRequiredView(source, R.id.tv_join_in, "field 'tvJoinIn'");
    target.tvJoinIn = finder.castView(view, R.id.tv_join_in, "field 'tvJoinIn'");
    // Listener attached to the row rather than its children, so a tap on the icon or label still
    // reaches onClick through the row.
    view = finder.findRequiredView(source, R.id.ll_join_in, "field 'llJoinIn' and method 'onClick'");
    target.llJoinIn = finder.castView(view, R.id.ll_join_in, "field 'llJoinIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The level text and member row are display-only; the fragment fills tvLevel and toggles
    // llMember visibility depending on login state.
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    // llMember is shown or hidden as a whole by the fragment, so the views inside it need no
    // fields of their own.
    view = finder.findRequiredView(source, R.id.ll_member, "field 'llMember'");
    target.llMember = finder.castView(view, R.id.ll_member, "field 'llMember'");
    view = finder.findRequiredView(source, R.id.rl_account_management, "field 'rlAccountManagement' and method 'onClick'");
    target.rlAccountManagement = finder.castView(view, R.id.rl_account_management, "field 'rlAccountManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_order, "field 'rlMyOrder' and method 'onClick'");
    target.rlMyOrder = finder.castView(view, R.id.rl_my_order, "field 'rlMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_not_paid, "field 'llNotPaid' and method 'onClick'");
    target.llNotPaid = finder.castView(view, R.id.ll_not_paid, "field 'llNotPaid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_not_sent, "field 'llNotSent' and method 'onClick'");
    target.llNotSent = finder.castView(view, R.id.ll_not_sent, "field 'llNotSent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_not_received, "field 'llNotReceived' and method 'onClick'");
    target.llNotReceived = finder.castView(view, R.id.ll_not_received, "field 'llNotReceived'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_not_evaluate, "field 'llNotEvaluate' and method 'onClick'");
    target.llNotEvaluate = finder.castView(view, R.id.ll_not_evaluate, "field 'llNotEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_after_sales, "field 'llAfterSales' and method 'onClick'");
    target.llAfterSales = finder.castView(view, R.id.ll_after_sales, "field 'llAfterSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_cart, "field 'llMyCart' and method 'onClick'");
    target.llMyCart = finder.castView(view, R.id.ll_my_cart, "field 'llMyCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_franchisees, "field 'llMyFranchisees' and method 'onClick'");
    target.llMyFranchisees = finder.castView(view, R.id.ll_my_franchisees, "field 'llMyFranchisees'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = finder.castView(view, R.id.ll_my_collection, "field 'llMyCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_level, "field 'llMyLevel' and method 'onClick'");
    target.llMyLevel = finder.castView(view, R.id.ll_my_level, "field 'llMyLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The authentication status text is bound without a listener, while the row containing it is
    // the clickable target.
    view = finder.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication'");
    target.tvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'tvAuthentication'");
    view = finder.findRequiredView(source, R.id.ll_my_authentication, "field 'llMyAuthentication' and method 'onClick'");
    target.llMyAuthentication = finder.castView(view, R.id.ll_my_authentication, "field 'llMyAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_invitation, "field 'llMyInvitation' and method 'onClick'");
    target.llMyInvitation = finder.castView(view, R.id.ll_my_invitation, "field 'llMyInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_share, "field 'llMyShare' and method 'onClick'");
    target.llMyShare = finder.castView(view, R.id.ll_my_share, "field 'llMyShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The scroll view is bound but given no listener.
    view = finder.findRequiredView(source, R.id.sv_mine, "field 'svMine'");
    target.svMine = finder.castView(view, R.id.sv_mine, "field 'svMine'");
    // The five order count badges have no listeners; the fragment writes their numbers after an
    // asynchronous request and hides any whose count is zero or less.
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.tv_send_num, "field 'tvSendNum'");
    target.tvSendNum = finder.castView(view, R.id.tv_send_num, "field 'tvSendNum'");
    view = finder.findRequiredView(source, R.id.tv_receive_num, "field 'tvReceiveNum'");
    target.tvReceiveNum = finder.castView(view, R.id.tv_receive_num, "field 'tvReceiveNum'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'");
    target.tvEvaluateNum = finder.castView(view, R.id.tv_evaluate_num, "field 'tvEvaluateNum'");
    view = finder.findRequiredView(source, R.id.tv_aftersale_num, "field 'tvAftersaleNum'");
    target.tvAftersaleNum = finder.castView(view, R.id.tv_aftersale_num, "field 'tvAftersaleNum'");
  }

  /**
   * Clears all 29 fields that bind set, in the same set, so any code that checks a field for null
   * after the view is torn down sees it as unbound.
   */
  @Override
  public void unbind(T target) {
    // Listeners stay attached to the views; only the fragment's references are dropped here.
    target.ivSetting = null;
    target.ivMyAvatar = null;
    target.tvNicknameOrLogin = null;
    target.ivJoinIn = null;
    target.tvJoinIn = null;
    target.llJoinIn = null;
    target.tvLevel = null;
    target.llMember = null;
    target.rlAccountManagement = null;
    target.rlMyOrder = null;
    target.llNotPaid = null;
    target.llNotSent = null;
    target.llNotReceived = null;
    target.llNotEvaluate = null;
    target.llAfterSales = null;
    target.llMyCart = null;
    target.llMyFranchisees = null;
    target.llMyCollection = null;
    target.llMyLevel = null;
    target.tvAuthentication = null;
    target.llMyAuthentication = null;
    target.llMyInvitation = null;
    target.llMyShare = null;
    target.svMine = null;
    target.tvPayNum = null;
    target.tvSendNum = null;
    target.tvReceiveNum = null;
    target.tvEvaluateNum = null;
    target.tvAftersaleNum = null;
  }
}
