/*
 * Attaches the views of FillinOrderActivity's layout to its fields and routes clicks on seven of
 * them to the activity's onClick. bind looks up each id in the source, casts it to the field's
 * type and stores it on the target. unbind clears the same nineteen fields. bind has to run before
 * the activity touches any bound field, since they are null until then.
 */
package com.cybevia.market.activity.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

/**
 * The type parameter lets one binder serve FillinOrderActivity and any subclass of it, because
 * only the base class's fields and its onClick method are used.
 */
public class FillinOrderActivity$$ViewBinder<T extends FillinOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids stops binding at that step
   * and the later fields stay unset; the quoted description is what the failure reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a failed lookup tells which binding
    // needed this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBackOrder' and method 'onClick'");
    // castView casts to the field's declared type, so an id that points to a view of another class
    // fails here rather than at first use.
    target.ivBackOrder = finder.castView(view, R.id.iv_back, "field 'ivBackOrder'");
    // DebouncingOnClickListener drops extra clicks that come in quick succession. doClick passes
    // the clicked view to the single onClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bar_order, "field 'rlBarOrder'");
    target.rlBarOrder = finder.castView(view, R.id.rl_bar_order, "field 'rlBarOrder'");
    view = finder.findRequiredView(source, R.id.rl_null_address_order, "field 'rlNullAddressOrder' and method 'onClick'");
    target.rlNullAddressOrder = finder.castView(view, R.id.rl_null_address_order, "field 'rlNullAddressOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvNameOrderAddress'");
    target.tvNameOrderAddress = finder.castView(view, R.id.tv_name, "field 'tvNameOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhoneOrderAddress'");
    target.tvPhoneOrderAddress = finder.castView(view, R.id.tv_phone, "field 'tvPhoneOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvStreetOrderAddress'");
    target.tvStreetOrderAddress = finder.castView(view, R.id.tv_location, "field 'tvStreetOrderAddress'");
    view = finder.findRequiredView(source, R.id.rl_full_address_order, "field 'rlFullAddressOrder' and method 'onClick'");
    target.rlFullAddressOrder = finder.castView(view, R.id.rl_full_address_order, "field 'rlFullAddressOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoppingcart_open_or_close, "field 'tvShoppingcartOpenOrClose' and method 'onClick'");
    target.tvShoppingcartOpenOrClose = finder.castView(view, R.id.tv_shoppingcart_open_or_close, "field 'tvShoppingcartOpenOrClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow_order, "field 'ivArrowOrder' and method 'onClick'");
    target.ivArrowOrder = finder.castView(view, R.id.iv_arrow_order, "field 'ivArrowOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The goods list gets no click handler here; its contents come from the adapter the activity
    // sets.
    view = finder.findRequiredView(source, R.id.lv_goods_order, "field 'lvGoodsOrder'");
    target.lvGoodsOrder = finder.castView(view, R.id.lv_goods_order, "field 'lvGoodsOrder'");
    view = finder.findRequiredView(source, R.id.tv_obtain_points, "field 'tvObtainPoints'");
    target.tvObtainPoints = finder.castView(view, R.id.tv_obtain_points, "field 'tvObtainPoints'");
    view = finder.findRequiredView(source, R.id.tv_use_points, "field 'tvUsePoints'");
    target.tvUsePoints = finder.castView(view, R.id.tv_use_points, "field 'tvUsePoints'");
    view = finder.findRequiredView(source, R.id.tv_remain_points, "field 'tvRemainPoints'");
    target.tvRemainPoints = finder.castView(view, R.id.tv_remain_points, "field 'tvRemainPoints'");
    // The switch is bound only as a field; the activity sets its checked-change listener itself
    // after binding.
    view = finder.findRequiredView(source, R.id.switch_use_points, "field 'switchUsePoints'");
    target.switchUsePoints = finder.castView(view, R.id.switch_use_points, "field 'switchUsePoints'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.tv_price_without_points, "field 'tvPriceWithoutPoints'");
    target.tvPriceWithoutPoints = finder.castView(view, R.id.tv_price_without_points, "field 'tvPriceWithoutPoints'");
    view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'");
    target.tvPriceOriginal = finder.castView(view, R.id.tv_price_original, "field 'tvPriceOriginal'");
    view = finder.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onClick'");
    target.tvGoToPay = finder.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row around the expand text is also wired to onClick, so its clicks go to the same
    // handler as the text and the arrow.
    view = finder.findRequiredView(source, R.id.rl_tv_shoppingcart_open_or_close, "field 'rlTvShoppingcartOpenOrClose' and method 'onClick'");
    target.rlTvShoppingcartOpenOrClose = finder.castView(view, R.id.rl_tv_shoppingcart_open_or_close, "field 'rlTvShoppingcartOpenOrClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset to null; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBackOrder = null;
    target.rlBarOrder = null;
    target.rlNullAddressOrder = null;
    target.tvNameOrderAddress = null;
    target.tvPhoneOrderAddress = null;
    target.tvStreetOrderAddress = null;
    target.rlFullAddressOrder = null;
    target.tvShoppingcartOpenOrClose = null;
    target.ivArrowOrder = null;
    target.lvGoodsOrder = null;
    target.tvObtainPoints = null;
    target.tvUsePoints = null;
    target.tvRemainPoints = null;
    target.switchUsePoints = null;
    target.tvFreight = null;
    target.tvPriceWithoutPoints = null;
    target.tvPriceOriginal = null;
    target.tvGoToPay = null;
    target.rlTvShoppingcartOpenOrClose = null;
  }
}
