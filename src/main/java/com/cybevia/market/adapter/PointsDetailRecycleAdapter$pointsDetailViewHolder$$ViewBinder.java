/*
 * Links a pointsDetailViewHolder's tvName, tvTime and tvPoints fields to the views tv_name,
 * tv_time and tv_points. bind casts each required view to the field's type and names the field in
 * ButterKnife's error when an id is absent. unbind nulls all three. The holder's constructor
 * triggers bind through ButterKnife.bind.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class PointsDetailRecycleAdapter$pointsDetailViewHolder$$ViewBinder<T extends PointsDetailRecycleAdapter.pointsDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvPoints = null;
  }
}
