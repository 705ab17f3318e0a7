/*
 * Binds the seven fixed views of one comment row to the fields of
 * CommentRecycleAdapter.commentViewHolder, and clears them again. bind finds each view by resource
 * id in the source and casts it to the field's type; unbind nulls them. The four comment photo
 * views are not handled here; commentViewHolder looks those up itself.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class CommentRecycleAdapter$commentViewHolder$$ViewBinder<T extends CommentRecycleAdapter.commentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the comment item layout must contain each of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'rbComment'");
    target.rbComment = finder.castView(view, R.id.rb_comment, "field 'rbComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_text, "field 'tvCommentText'");
    target.tvCommentText = finder.castView(view, R.id.tv_comment_text, "field 'tvCommentText'");
    view = finder.findRequiredView(source, R.id.tv_seller_reply, "field 'tvSellerReply'");
    target.tvSellerReply = finder.castView(view, R.id.tv_seller_reply, "field 'tvSellerReply'");
  }

  /**
   * Leaves the holder's ivPhotos array untouched; only the annotated fields are cleared.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.rlComment = null;
    target.rbComment = null;
    target.tvCommentText = null;
    target.tvSellerReply = null;
  }
}
