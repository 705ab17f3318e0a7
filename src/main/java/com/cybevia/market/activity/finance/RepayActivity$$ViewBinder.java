/*
 * Wires RepayActivity's views to its layout. bind finds each required view in source by id and
 * casts it into the target's field. The back image and the explain text also get a debouncing
 * click listener that passes the clicked view to target.onClick(View). unbind clears the same
 * three fields, so the activity no longer holds the views.
 */
package com.cybevia.market.activity.finance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class RepayActivity$$ViewBinder<T extends RepayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so a layout mismatch
    // shows up at bind time instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onClick'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no click binding, so only its field is set.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvExplain = null;
    target.recyclerView = null;
  }
}
