/*
 * Looks up the fragment's recycler view, swipe-refresh layout and empty-order layout by id in
 * source and stores them in its fields. unbind sets the same three fields back to null, and
 * MyOrderFragment's reply callbacks test swipeRefreshLayout for that null.
 */
package com.cybevia.market.fragment.purchase;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class MyOrderFragment$$ViewBinder<T extends com.cybevia.market.fragment.purchase.MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and castView checks the view's type; the quoted
    // field name is used in the error message.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_order, "field 'llNoOrder'");
    target.llNoOrder = (LinearLayout) finder.castView(view, R.id.ll_no_order, "field 'llNoOrder'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llNoOrder = null;
  }
}
