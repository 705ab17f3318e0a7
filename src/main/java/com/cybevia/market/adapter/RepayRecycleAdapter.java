/*
 * Shows a list of RepayBean records in a RecyclerView, one item_repay row per record. The
 * constructor keeps the caller's list and an inflater. onCreateViewHolder inflates a row and wraps
 * it in a RepayViewHolder, whose constructor fills its view fields. onBindViewHolder then copies
 * one record's values into those views by position. The list is referenced rather than copied, so
 * its size and contents at the time of each call decide what is shown.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.market.R;
import com.cybevia.market.bean.RepayBean;

import java.util.List;

public class RepayRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final String TAG = "RepayRecycleAdapter";
	private Context context;
	private LayoutInflater mInflater;
	private List<RepayBean> data;

	public RepayRecycleAdapter(Context context, List<RepayBean> data) {
		this.context = context;
		this.data = data;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Uses the position as the id, so an item's id changes when records before it are added or
	 * removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Passing parent with attachToRoot false gives the row the parent's layout params but
		// leaves attaching it to RecyclerView.
		View view = mInflater.inflate(R.layout.item_repay, parent, false);
		return new RepayViewHolder(view);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The type check guards the casts below, and every holder made by onCreateViewHolder
		// passes it.
		if (holder instanceof RepayViewHolder) {
			// Appending an empty string turns a value into text, so setText receives a
			// CharSequence instead of a number it would look up as a string resource id.
			RepayBean repayBean = data.get(position);
			((RepayViewHolder) holder).tvRepayMoney.setText(repayBean.getFinancing_num());
			((RepayViewHolder) holder).tvFreeze.setText(repayBean.getFrozen_scores() + "");
			((RepayViewHolder) holder).tvRansom.setText(repayBean.getRedeem_scores() + "");
			((RepayViewHolder) holder).tvInterest.setText(repayBean.getInterest() + "");
			((RepayViewHolder) holder).tvFinancingTiming.setText(repayBean.getDuration());
			((RepayViewHolder) holder).tvFinishTiming.setText(repayBean.getDeadline());
		}
	}

	static class RepayViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.tv_status)
		TextView tvStatus;
		@Bind(R.id.tv_repay_money)
		TextView tvRepayMoney;
		@Bind(R.id.tv_freeze)
		TextView tvFreeze;
		@Bind(R.id.ll_freeze)
		LinearLayout llFreeze;
		@Bind(R.id.tv_ransom)
		TextView tvRansom;
		@Bind(R.id.ll_ransom)
		LinearLayout llRansom;
		@Bind(R.id.tv_interest)
		TextView tvInterest;
		@Bind(R.id.ll_interest)
		LinearLayout llInterest;
		@Bind(R.id.tv_financing_timing)
		TextView tvFinancingTiming;
		@Bind(R.id.ll_financing_timing)
		LinearLayout llFinancingTiming;
		@Bind(R.id.tv_finish_timing)
		TextView tvFinishTiming;
		@Bind(R.id.ll_finish_timing)
		LinearLayout llFinishTiming;

		public RepayViewHolder(View convertView) {
			super(convertView);
			ButterKnife.bind(this, convertView);
		}
	}
}
