/*
 * Binds the financing-apply screen's views to the activity's fields and sends clicks on four of
 * them to the activity's one onClick method. bind looks up each view by id in the source, casts it
 * to the field's type and stores it. Where a click method is declared, it also attaches a
 * listener. unbind clears the same seven fields. bind has to run before the activity reads any of
 * these fields.
 */
package com.cybevia.market.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class FinanceApplyActivity$$ViewBinder<T extends FinanceApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the layout has no view with the id. A
    // layout that drops one of these ids therefore breaks binding at startup instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'tvInstruction' and method 'onClick'");
    target.tvInstruction = finder.castView(view, R.id.tv_instruction, "field 'tvInstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvMortgage and etMoneyInput only get their fields set and have no click listener. Their
    // content is driven from the activity.
    view = finder.findRequiredView(source, R.id.tv_mortgage, "field 'tvMortgage'");
    target.tvMortgage = finder.castView(view, R.id.tv_mortgage, "field 'tvMortgage'");
    view = finder.findRequiredView(source, R.id.et_money_input, "field 'etMoneyInput'");
    target.etMoneyInput = finder.castView(view, R.id.et_money_input, "field 'etMoneyInput'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_info, "field 'tvBankInfo'");
    target.tvBankInfo = finder.castView(view, R.id.tv_bank_info, "field 'tvBankInfo'");
    view = finder.findRequiredView(source, R.id.rl_bank_info, "field 'rlBankInfo' and method 'onClick'");
    target.rlBankInfo = finder.castView(view, R.id.rl_bank_info, "field 'rlBankInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvInstruction = null;
    target.tvMortgage = null;
    target.etMoneyInput = null;
    target.btnApply = null;
    target.tvBankInfo = null;
    target.rlBankInfo = null;
  }
}
