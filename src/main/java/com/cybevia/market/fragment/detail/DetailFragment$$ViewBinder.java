/*
 * Binds the detail fragment's scroll view and overlay image by resource id from the given source,
 * and sends overlay taps to the fragment's onClick. The fields must be bound before use; unbind
 * sets them back to null, and the fragment's request callbacks check for that null to tell that
 * the view is gone.
 */
package com.cybevia.market.fragment.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;
import com.cybevia.market.view.BottomCustScrollView;

public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sc_detail, "field 'scDetail'");
    target.scDetail = finder.castView(view, R.id.sc_detail, "field 'scDetail'");
    view = finder.findRequiredView(source, R.id.img_overlay, "field 'imgOverlay' and method 'onClick'");
    target.imgOverlay = finder.castView(view, R.id.img_overlay, "field 'imgOverlay'");
    // The debouncing listener ignores a rapid second tap, so the scroll-to-top action does not run
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.scDetail = null;
    target.imgOverlay = null;
  }
}
