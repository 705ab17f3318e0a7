/*
 * Connects SelectCardActivity's fields to its layout. bind finds each required view by id and
 * stores it, cast, into imgBack, listView and progressBarBank. The back image also gets a
 * debouncing click listener that calls the no-argument target.onClick(). unbind sets all three
 * fields back to null.
 */
package com.cybevia.market.activity.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;
import com.cybevia.market.view.ListViewForScrollView;

public class SelectCardActivity$$ViewBinder<T extends SelectCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is dropped here because the target's handler takes no argument.
        target.onClick();
      }
    });
    // The list and the progress bar get no listeners here; the activity sets the item click
    // listener itself.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.progressBar_bank, "field 'progressBarBank'");
    target.progressBarBank = finder.castView(view, R.id.progressBar_bank, "field 'progressBarBank'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.listView = null;
    target.progressBarBank = null;
  }
}
