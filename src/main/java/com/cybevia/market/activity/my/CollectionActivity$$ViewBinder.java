/*
 * Connects CollectionActivity to its layout. bind looks up four required views by id and stores
 * each one in the activity's field of the same name. It gives the back image a debounced listener
 * that calls the activity's no-argument onClick(). unbind sets the four fields back to null.
 */
package com.cybevia.market.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The bound onClick takes no view, since only one view is wired to it.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_collect, "field 'llNoCollect'");
    target.llNoCollect = finder.castView(view, R.id.ll_no_collect, "field 'llNoCollect'");
  }

  /**
   * Only the fields are cleared; the back image keeps its listener.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llNoCollect = null;
  }
}
