/*
 * Copies views from an inflated row into the fields of a RepayRecycleAdapter.RepayViewHolder, one
 * layout id per field, and clears those fields again. The holder's constructor calls
 * ButterKnife.bind, which runs bind with the row view as the source. findRequiredView looks each
 * id up in that source, and castView converts the result to the field's declared type. A layout
 * that lacks one of these ids, or holds a view of another type there, therefore fails at bind time
 * instead of leaving a null field. The text passed with each call names the field in that
 * failure's message.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class RepayRecycleAdapter$RepayViewHolder$$ViewBinder<T extends com.cybevia.market.adapter.RepayRecycleAdapter.RepayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned right after its own lookup,
    // so the pairs below do not depend on one another's order.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney'");
    target.tvRepayMoney = finder.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'");
    view = finder.findRequiredView(source, R.id.tv_freeze, "field 'tvFreeze'");
    target.tvFreeze = finder.castView(view, R.id.tv_freeze, "field 'tvFreeze'");
    view = finder.findRequiredView(source, R.id.ll_freeze, "field 'llFreeze'");
    target.llFreeze = finder.castView(view, R.id.ll_freeze, "field 'llFreeze'");
    view = finder.findRequiredView(source, R.id.tv_ransom, "field 'tvRansom'");
    target.tvRansom = finder.castView(view, R.id.tv_ransom, "field 'tvRansom'");
    view = finder.findRequiredView(source, R.id.ll_ransom, "field 'llRansom'");
    target.llRansom = finder.castView(view, R.id.ll_ransom, "field 'llRansom'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'tvInterest'");
    target.tvInterest = finder.castView(view, R.id.tv_interest, "field 'tvInterest'");
    view = finder.findRequiredView(source, R.id.ll_interest, "field 'llInterest'");
    target.llInterest = finder.castView(view, R.id.ll_interest, "field 'llInterest'");
    view = finder.findRequiredView(source, R.id.tv_financing_timing, "field 'tvFinancingTiming'");
    target.tvFinancingTiming = finder.castView(view, R.id.tv_financing_timing, "field 'tvFinancingTiming'");
    view = finder.findRequiredView(source, R.id.ll_financing_timing, "field 'llFinancingTiming'");
    target.llFinancingTiming = finder.castView(view, R.id.ll_financing_timing, "field 'llFinancingTiming'");
    view = finder.findRequiredView(source, R.id.tv_finish_timing, "field 'tvFinishTiming'");
    target.tvFinishTiming = finder.castView(view, R.id.tv_finish_timing, "field 'tvFinishTiming'");
    view = finder.findRequiredView(source, R.id.ll_finish_timing, "field 'llFinishTiming'");
    target.llFinishTiming = finder.castView(view, R.id.ll_finish_timing, "field 'llFinishTiming'");
  }

  /**
   * Drops every reference that bind set, so the holder no longer points at the row's views. After
   * this, the fields are null and any later use of them from onBindViewHolder would throw.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvRepayMoney = null;
    target.tvFreeze = null;
    target.llFreeze = null;
    target.tvRansom = null;
    target.llRansom = null;
    target.tvInterest = null;
    target.llInterest = null;
    target.tvFinancingTiming = null;
    target.llFinancingTiming = null;
    target.tvFinishTiming = null;
    target.llFinishTiming = null;
  }
}
