/*
 * Binds FinanceFragment's eight view fields from the inflated layout by id, and gives four of them
 * (points detail, financing, bank card, pay back) click listeners that all forward to the
 * fragment's single onClick. The fragment's own bind and unbind calls drive this class: bind runs
 * on view creation, unbind on view destruction. After unbind every bound field is null again,
 * which the fragment's network callback checks before touching its text views.
 */
package com.cybevia.market.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class FinanceFragment$$ViewBinder<T extends FinanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent, and the description string names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.tv_points_detail, "field 'tvPointsDetail' and method 'onClick'");
    target.tvPointsDetail = finder.castView(view, R.id.tv_points_detail, "field 'tvPointsDetail'");
    // The clicked view is passed on unchanged, so onClick's switch on its id decides what to open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound only, with no click handler.
    view = finder.findRequiredView(source, R.id.rl_bar_order, "field 'rlBarOrder'");
    target.rlBarOrder = finder.castView(view, R.id.rl_bar_order, "field 'rlBarOrder'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.tv_ice_points, "field 'tvIcePoints'");
    target.tvIcePoints = finder.castView(view, R.id.tv_ice_points, "field 'tvIcePoints'");
    view = finder.findRequiredView(source, R.id.tv_financing, "field 'tvFinancing'");
    target.tvFinancing = finder.castView(view, R.id.tv_financing, "field 'tvFinancing'");
    view = finder.findRequiredView(source, R.id.ll_financing, "field 'llFinancing' and method 'onClick'");
    target.llFinancing = finder.castView(view, R.id.ll_financing, "field 'llFinancing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onClick'");
    target.llBankCard = finder.castView(view, R.id.ll_bank_card, "field 'llBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_back, "field 'llPayBack' and method 'onClick'");
    target.llPayBack = finder.castView(view, R.id.ll_pay_back, "field 'llPayBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets a late reply detect that the view is gone instead of writing to
   * detached widgets.
   */
  @Override public void unbind(T target) {
    target.tvPointsDetail = null;
    target.rlBarOrder = null;
    target.tvPoints = null;
    target.tvIcePoints = null;
    target.tvFinancing = null;
    target.llFinancing = null;
    target.llBankCard = null;
    target.llPayBack = null;
  }
}
