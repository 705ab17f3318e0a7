/*
 * Links an InformationViewHolder's four view fields to the views with matching ids in its item
 * layout, and unlinks them again. bind looks up each required view and casts it to the field's
 * type; the quoted field name is what ButterKnife reports if the id is absent. unbind sets every
 * field to null, so the holder no longer references the views.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class InformationListAdapter$InformationViewHolder$$ViewBinder<T extends InformationListAdapter.InformationViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the holder's constructor, with the item view
   * as the source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_information_time, "field 'tvInformationTime'");
    target.tvInformationTime = finder.castView(view, R.id.tv_information_time, "field 'tvInformationTime'");
    view = finder.findRequiredView(source, R.id.tv_information_content, "field 'tvInformationContent'");
    target.tvInformationContent = finder.castView(view, R.id.tv_information_content, "field 'tvInformationContent'");
    view = finder.findRequiredView(source, R.id.tv_information_extra, "field 'tvInformationExtra'");
    target.tvInformationExtra = finder.castView(view, R.id.tv_information_extra, "field 'tvInformationExtra'");
    view = finder.findRequiredView(source, R.id.rl_information_content, "field 'rlInformationContent'");
    target.rlInformationContent = finder.castView(view, R.id.rl_information_content, "field 'rlInformationContent'");
  }

  @Override public void unbind(T target) {
    target.tvInformationTime = null;
    target.tvInformationContent = null;
    target.tvInformationExtra = null;
    target.rlInformationContent = null;
  }
}
