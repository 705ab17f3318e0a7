/*
 * Connects a DetailViewFragment's view fields to the views in its inflated layout, and later
 * disconnects them. bind looks up each id under the source root, casts the result to the field's
 * declared type and assigns it. Two of those views, the comment row and the QQ contact text, also
 * get a click listener that forwards to the fragment's onClick. unbind sets to null every field
 * that bind assigned. The fragment triggers both through ButterKnife: bind from onCreateView and
 * unbind from onDestroyView.
 */
package com.cybevia.market.fragment.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;
import com.cybevia.market.view.CustScrollView;

/**
 * The type parameter is bounded by DetailViewFragment, so subclasses of the fragment can use the
 * same binder. The fields it writes are package-private on the fragment, which lets this class in
 * the same package assign them directly.
 */
public class DetailViewFragment$$ViewBinder<T extends DetailViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids, or holds a view of the
   * wrong class, fails binding. The quoted text in each call names the field or method, and
   * ButterKnife uses it in the error message for that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is needed only until its field
    // has been assigned.
    View view;
    // Each view takes two steps: findRequiredView locates it, and castView converts it to the
    // target field's type, which is inferred from the assignment.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'");
    target.tvSell = finder.castView(view, R.id.tv_sell, "field 'tvSell'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.layout_detail_goods_title, "field 'layoutDetailGoodsTitle'");
    target.layoutDetailGoodsTitle = finder.castView(view, R.id.layout_detail_goods_title, "field 'layoutDetailGoodsTitle'");
    // The first indicator is stored as mImageView, not imgIndicator01. The fragment reads this
    // view's right margin to space the sliding cover in onPageSelected.
    view = finder.findRequiredView(source, R.id.img_indicator01, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img_indicator01, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.img_indicator02, "field 'imgIndicator02'");
    target.imgIndicator02 = finder.castView(view, R.id.img_indicator02, "field 'imgIndicator02'");
    view = finder.findRequiredView(source, R.id.img_indicator03, "field 'imgIndicator03'");
    target.imgIndicator03 = finder.castView(view, R.id.img_indicator03, "field 'imgIndicator03'");
    view = finder.findRequiredView(source, R.id.img_indicator04, "field 'imgIndicator04'");
    target.imgIndicator04 = finder.castView(view, R.id.img_indicator04, "field 'imgIndicator04'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mImgCover'");
    target.mImgCover = finder.castView(view, R.id.img_cover, "field 'mImgCover'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_good_percent, "field 'tvGoodPercent'");
    target.tvGoodPercent = finder.castView(view, R.id.tv_good_percent, "field 'tvGoodPercent'");
    // The description mentions both the field and the method because this one view fills a field
    // and also receives a click listener.
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    // ButterKnife's debouncing listener drops rapid repeat taps before doClick runs, so one quick
    // double tap does not start the comment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target is captured as final so the anonymous listener can reach it. The fragment's
        // onClick tells the two clickable views apart by id.
        target.onClick(p0);
      }
    });
    // Views for the first of the two comment slots, up to the row container rlCommentItem1.
    // refreshView fills them and makes the row visible.
    view = finder.findRequiredView(source, R.id.rb_comment1, "field 'rbComment1'");
    target.rbComment1 = finder.castView(view, R.id.rb_comment1, "field 'rbComment1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.tv_comment_text1, "field 'tvCommentText1'");
    target.tvCommentText1 = finder.castView(view, R.id.tv_comment_text1, "field 'tvCommentText1'");
    view = finder.findRequiredView(source, R.id.iv_comment1_image1, "field 'ivComment1Image1'");
    target.ivComment1Image1 = finder.castView(view, R.id.iv_comment1_image1, "field 'ivComment1Image1'");
    view = finder.findRequiredView(source, R.id.iv_comment1_image2, "field 'ivComment1Image2'");
    target.ivComment1Image2 = finder.castView(view, R.id.iv_comment1_image2, "field 'ivComment1Image2'");
    view = finder.findRequiredView(source, R.id.iv_comment1_image3, "field 'ivComment1Image3'");
    target.ivComment1Image3 = finder.castView(view, R.id.iv_comment1_image3, "field 'ivComment1Image3'");
    view = finder.findRequiredView(source, R.id.iv_comment1_image4, "field 'ivComment1Image4'");
    target.ivComment1Image4 = finder.castView(view, R.id.iv_comment1_image4, "field 'ivComment1Image4'");
    view = finder.findRequiredView(source, R.id.rl_comment_item1, "field 'rlCommentItem1'");
    target.rlCommentItem1 = finder.castView(view, R.id.rl_comment_item1, "field 'rlCommentItem1'");
    // The same set of views for the second comment slot, which refreshView uses only when there
    // are two or more comments.
    view = finder.findRequiredView(source, R.id.rb_comment2, "field 'rbComment2'");
    target.rbComment2 = finder.castView(view, R.id.rb_comment2, "field 'rbComment2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.tv_comment_text2, "field 'tvCommentText2'");
    target.tvCommentText2 = finder.castView(view, R.id.tv_comment_text2, "field 'tvCommentText2'");
    view = finder.findRequiredView(source, R.id.iv_comment2_image1, "field 'ivComment2Image1'");
    target.ivComment2Image1 = finder.castView(view, R.id.iv_comment2_image1, "field 'ivComment2Image1'");
    view = finder.findRequiredView(source, R.id.iv_comment2_image2, "field 'ivComment2Image2'");
    target.ivComment2Image2 = finder.castView(view, R.id.iv_comment2_image2, "field 'ivComment2Image2'");
    view = finder.findRequiredView(source, R.id.iv_comment2_image3, "field 'ivComment2Image3'");
    target.ivComment2Image3 = finder.castView(view, R.id.iv_comment2_image3, "field 'ivComment2Image3'");
    view = finder.findRequiredView(source, R.id.iv_comment2_image4, "field 'ivComment2Image4'");
    target.ivComment2Image4 = finder.castView(view, R.id.iv_comment2_image4, "field 'ivComment2Image4'");
    view = finder.findRequiredView(source, R.id.rl_comment_item2, "field 'rlCommentItem2'");
    target.rlCommentItem2 = finder.castView(view, R.id.rl_comment_item2, "field 'rlCommentItem2'");
    view = finder.findRequiredView(source, R.id.custScrollView, "field 'custScrollView'");
    target.custScrollView = finder.castView(view, R.id.custScrollView, "field 'custScrollView'");
    // The fifth and sixth banner indicators are bound after the comment views. Binding order has
    // no effect, because each lookup is independent.
    view = finder.findRequiredView(source, R.id.img_indicator05, "field 'imgIndicator05'");
    target.imgIndicator05 = finder.castView(view, R.id.img_indicator05, "field 'imgIndicator05'");
    view = finder.findRequiredView(source, R.id.img_indicator06, "field 'imgIndicator06'");
    target.imgIndicator06 = finder.castView(view, R.id.img_indicator06, "field 'imgIndicator06'");
    // The second clickable view; its clicks reach the same onClick as the comment row.
    view = finder.findRequiredView(source, R.id.tv_contact_QQ, "field 'tvContactQQ' and method 'onClick'");
    target.tvContactQQ = finder.castView(view, R.id.tv_contact_QQ, "field 'tvContactQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set; the click listeners remain on the views themselves.
   * The fragment's onResponse checks tvTitle for null to detect a request that finishes after this
   * has run.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSell = null;
    target.tvCount = null;
    target.layoutDetailGoodsTitle = null;
    target.mImageView = null;
    target.imgIndicator02 = null;
    target.imgIndicator03 = null;
    target.imgIndicator04 = null;
    target.mImgCover = null;
    target.tvCommentCount = null;
    target.tvGoodPercent = null;
    target.rlComment = null;
    target.rbComment1 = null;
    target.tvName1 = null;
    target.tvCommentText1 = null;
    target.ivComment1Image1 = null;
    target.ivComment1Image2 = null;
    target.ivComment1Image3 = null;
    target.ivComment1Image4 = null;
    target.rlCommentItem1 = null;
    target.rbComment2 = null;
    target.tvName2 = null;
    target.tvCommentText2 = null;
    target.ivComment2Image1 = null;
    target.ivComment2Image2 = null;
    target.ivComment2Image3 = null;
    target.ivComment2Image4 = null;
    target.rlCommentItem2 = null;
    target.custScrollView = null;
    target.imgIndicator05 = null;
    target.imgIndicator06 = null;
    target.tvContactQQ = null;
  }
}
