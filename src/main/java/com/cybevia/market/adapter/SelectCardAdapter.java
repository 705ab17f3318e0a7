/*
 * Shows bank cards as rows in an AdapterView and marks the chosen card. getView reuses a row when
 * one is handed back, keeping the row's ViewHolder in the view's tag. It then fills in the name,
 * type, masked number and logo from the card at that index. The check image is shown only when the
 * card's id equals selectedId.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.market.R;
import com.cybevia.market.bean.BankCardBean;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.List;

public class SelectCardAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<BankCardBean> dataList;
	/**
	 * -1 stands for no choice yet; it matches no card unless a card's id is itself -1.
	 */
	private int selectedId = -1;

	public SelectCardAdapter(Context mContext, List<BankCardBean> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only stores the id; each row picks it up the next time getView runs for it.
	 */
	public void setSelect(int selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		View view;
		// A new row stores its holder as the tag, so when the row is recycled its bound views come
		// back without another lookup.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.item_bank_card_select, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		// For a card number such as 6222021234567890 (16 characters), the substring below runs
		// from 12 to 16 and shows 7890. A number shorter than four characters makes substring
		// throw.
		BankCardBean bean = dataList.get(i);
		viewHolder.tvBankName.setText(bean.getBank_name());
		viewHolder.tvCardType.setText(bean.getCard_type());
		// last four digits of the card number
		viewHolder.tvBankNum.setText("尾号" + bean.getBankcard_num().substring((bean.getBankcard_num().length() - 4), bean.getBankcard_num().length()));
		ImageViewUtils.displayImage(mContext, bean.getBank_logo(), viewHolder.ivBankPic);
		// Both branches set visibility because a recycled row may still show the mark from its
		// previous card.
		if (bean.getBankcard_id() == selectedId) {
			viewHolder.ivBankSelect.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivBankSelect.setVisibility(View.GONE);
		}
		return view;
	}

	static class ViewHolder {

		@Bind(R.id.iv_bank_pic)
		ImageView ivBankPic;
		@Bind(R.id.tv_bank_name)
		TextView tvBankName;
		@Bind(R.id.tv_bank_num)
		TextView tvBankNum;
		@Bind(R.id.tv_card_type)
		TextView tvCardType;
		@Bind(R.id.iv_bank_select)
		ImageView ivBankSelect;

		ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
