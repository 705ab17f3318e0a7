/*
 * Connects the six clickable views of CommentActivity to its fields and sends their clicks to its
 * single onClick method. bind runs after the activity has set its layout. For each view it looks
 * the id up in source, casts it into the matching field and attaches a debouncing listener, which
 * filters taps that come too close together before they reach onClick. unbind later clears all six
 * fields again.
 */
package com.cybevia.market.activity.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

public class CommentActivity$$ViewBinder<T extends com.cybevia.market.activity.purchase.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this text if the layout lacks img_back, so a
    // missing view is reported when binding rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Every view bound here gets a listener that forwards to the same target.onClick, which tells
    // the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onClick'");
    target.llGood = finder.castView(view, R.id.ll_good, "field 'llGood'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_middle, "field 'llMiddle' and method 'onClick'");
    target.llMiddle = finder.castView(view, R.id.ll_middle, "field 'llMiddle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bad, "field 'llBad' and method 'onClick'");
    target.llBad = finder.castView(view, R.id.ll_bad, "field 'llBad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onClick'");
    target.llPic = finder.castView(view, R.id.ll_pic, "field 'llPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the six view references so the target stops pointing at views; the listeners set in bind
   * remain attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.llAll = null;
    target.llGood = null;
    target.llMiddle = null;
    target.llBad = null;
    target.llPic = null;
  }
}
