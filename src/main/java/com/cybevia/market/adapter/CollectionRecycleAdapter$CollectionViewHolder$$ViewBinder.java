/*
 * Binds the eight views of one collection row to the fields of
 * CollectionRecycleAdapter.CollectionViewHolder, and clears them again. bind looks up each view by
 * resource id in the source and casts it to the field's type, including the four character labels
 * and the clickable row container; unbind nulls the same fields. The quoted strings only name the
 * field in the library's failure message.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class CollectionRecycleAdapter$CollectionViewHolder$$ViewBinder<T extends CollectionRecycleAdapter.CollectionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so the item layout must contain every id here; the holder's
   * textViews array is built from these fields only after this runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_character1, "field 'tvCharacter1'");
    target.tvCharacter1 = finder.castView(view, R.id.tv_character1, "field 'tvCharacter1'");
    view = finder.findRequiredView(source, R.id.tv_character2, "field 'tvCharacter2'");
    target.tvCharacter2 = finder.castView(view, R.id.tv_character2, "field 'tvCharacter2'");
    view = finder.findRequiredView(source, R.id.tv_character3, "field 'tvCharacter3'");
    target.tvCharacter3 = finder.castView(view, R.id.tv_character3, "field 'tvCharacter3'");
    view = finder.findRequiredView(source, R.id.tv_character4, "field 'tvCharacter4'");
    target.tvCharacter4 = finder.castView(view, R.id.tv_character4, "field 'tvCharacter4'");
    view = finder.findRequiredView(source, R.id.rl_item_collection, "field 'rlItemCollection'");
    target.rlItemCollection = finder.castView(view, R.id.rl_item_collection, "field 'rlItemCollection'");
  }

  /**
   * Clears references only; the holder's textViews array still points at the old views afterwards.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCharacter1 = null;
    target.tvCharacter2 = null;
    target.tvCharacter3 = null;
    target.tvCharacter4 = null;
    target.rlItemCollection = null;
  }
}
