/*
 * Connects InformationActivity's layout to its fields. bind looks up the back image, the list and
 * the refresh layout under the given source, stores each one in the target, and sends back-image
 * clicks to the target's onClick. unbind clears the same three fields.
 */
package com.cybevia.market.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the text names the field and method that need
    // the view, for that failure message.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_information, "field 'recyclerViewInformation'");
    target.recyclerViewInformation = finder.castView(view, R.id.recyclerView_information, "field 'recyclerViewInformation'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_information, "field 'swipeRefreshLayoutInformation'");
    target.swipeRefreshLayoutInformation = finder.castView(view, R.id.swipeRefreshLayout_information, "field 'swipeRefreshLayoutInformation'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.recyclerViewInformation = null;
    target.swipeRefreshLayoutInformation = null;
  }
}
