/*
 * Feeds a RecyclerView of points history entries, one row per PointsBean, plus a trailing footer
 * row when the list is not empty. The last position is typed as the footer, and onCreateViewHolder
 * inflates item_points_detail or item_foot_for_level to match. onBindViewHolder writes the entry's
 * type, time and signed points change into item rows only.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.market.R;
import com.cybevia.market.bean.PointsBean;

import java.util.List;

public class PointsDetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PointsDetailRecycleAdapter";
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    private List<PointsBean> data;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public PointsDetailRecycleAdapter(Context context, List<PointsBean> data) {
        this.context = context;
        this.data = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer when there is data
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 4 entries give a count of 5, so position 4 is the footer and positions 0 to 3
        // map straight to data indices.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = mInflater.inflate(R.layout.item_points_detail, parent, false);
            viewHolder = new pointsDetailViewHolder(view);
        } else if(viewType == TYPE_FOOTER) {
            view = mInflater.inflate(R.layout.item_foot_for_level, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check, so data.get is never called with the footer position,
        // which equals data.size().
        if(holder instanceof pointsDetailViewHolder){
            PointsBean pointsBean = data.get(position);
            (((pointsDetailViewHolder) holder).tvName).setText(pointsBean.getType());
            (((pointsDetailViewHolder) holder).tvTime).setText(pointsBean.getTime());
            // Positive changes get an explicit plus sign, so 5 shows as "+5". 0 shows as "0" and
            // -3 as "-3".
            if (pointsBean.getScores_change() > 0) {
                (((pointsDetailViewHolder) holder).tvPoints).setText("+" + pointsBean.getScores_change());
            } else {
                (((pointsDetailViewHolder) holder).tvPoints).setText("" + pointsBean.getScores_change());
            }
        }
    }

    static class pointsDetailViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_points)
        TextView tvPoints;

        public pointsDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View view) {
            super(view);
        }
    }
}
