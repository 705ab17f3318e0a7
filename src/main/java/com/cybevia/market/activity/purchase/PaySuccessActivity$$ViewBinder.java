/*
 * Binds PaySuccessActivity's three annotated views. bind looks up each required view by id and
 * casts it into the matching target field. For the back icon and the view-order label, it also
 * routes clicks through ButterKnife's debouncing listener to target.onClick. unbind clears the
 * same three fields, so the target's views are null after it runs.
 */
package com.cybevia.market.activity.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;
import com.cybevia.market.view.ListViewForScrollView;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that ButterKnife reports in its error when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_view_order, "field 'tvViewOrder' and method 'onClick'");
    target.tvViewOrder = finder.castView(view, R.id.tv_view_order, "field 'tvViewOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.listView = null;
    target.tvViewOrder = null;
  }
}
