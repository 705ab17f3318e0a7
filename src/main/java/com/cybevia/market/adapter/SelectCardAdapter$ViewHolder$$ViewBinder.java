/*
 * Fills the five view fields of a SelectCardAdapter.ViewHolder from a bank card row and clears
 * them again. bind finds each id in the source view and casts it to the field's type, failing with
 * a message that names the field when an id is missing. unbind sets all five fields back to null.
 */
package com.cybevia.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.market.R;

public class SelectCardAdapter$ViewHolder$$ViewBinder<T extends com.cybevia.market.adapter.SelectCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bank_pic, "field 'ivBankPic'");
    target.ivBankPic = finder.castView(view, R.id.iv_bank_pic, "field 'ivBankPic'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_num, "field 'tvBankNum'");
    target.tvBankNum = finder.castView(view, R.id.tv_bank_num, "field 'tvBankNum'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.iv_bank_select, "field 'ivBankSelect'");
    target.ivBankSelect = finder.castView(view, R.id.iv_bank_select, "field 'ivBankSelect'");
  }

  /**
   * It only drops the holder's references and leaves the row views themselves unchanged.
   */
  @Override public void unbind(T target) {
    target.ivBankPic = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.tvCardType = null;
    target.ivBankSelect = null;
  }
}
