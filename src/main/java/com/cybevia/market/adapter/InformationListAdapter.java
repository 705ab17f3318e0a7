/*
 * Feeds a RecyclerView of notification messages of one type, followed by a single footer row in
 * the item_foot_for_level layout. getItemViewType marks the last position as the footer, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only message rows and
 * tints their background by the adapter's type. An empty list yields no rows at all, not even the
 * footer.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.market.R;
import com.cybevia.market.bean.InformationBean;

import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<InformationBean.ListBean> mInformationList;
    /**
     * Compared with "system" and "comment" on every bind, so it must not be null. Any other value
     * leaves the row background unchanged.
     */
    private String type;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder matches.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public InformationListAdapter(Context context, List<InformationBean.ListBean> list, String type) {
        mContext = context;
        mInformationList = list;
        this.type = type;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 messages make getItemCount() 4, so position 3 is the footer and positions 0
        // to 2 are messages. Data indices therefore equal positions.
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
        // getItemViewType only returns these two codes, so viewHolder is never left null.
        if (viewType == TYPE_ITEM) {
            view = mInflater.inflate(R.layout.item_information_list, parent, false);
            viewHolder = new InformationViewHolder(view);
        } else if(viewType == TYPE_FOOTER) {
            view = mInflater.inflate(R.layout.item_foot_for_level, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer holder has no fields, so nothing is bound for it. This check also keeps the
        // footer position, which equals the list size, from indexing mInformationList.
        if(holder instanceof InformationViewHolder){

            if (type.equals("system")) {
                ((InformationViewHolder) holder).rlInformationContent.setBackgroundResource(R.drawable.message_background_blue);
            } else if (type.equals("comment")) {
                ((InformationViewHolder) holder).rlInformationContent.setBackgroundResource(R.drawable.message_background_pink);
            }

            // The bean's title goes into tvInformationContent and its content into
            // tvInformationExtra.
            InformationBean.ListBean informationBean = mInformationList.get(position);

            ((InformationViewHolder) holder).tvInformationContent.setText(informationBean.getTitle());
            ((InformationViewHolder) holder).tvInformationTime.setText(informationBean.getTime());
            ((InformationViewHolder) holder).tvInformationExtra.setText(informationBean.getContent());

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer when there is data
        return mInformationList.size() == 0 ? 0 : mInformationList.size() + 1;
    }

    static class InformationViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_information_time)
        TextView tvInformationTime;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.tv_information_extra)
        TextView tvInformationExtra;
        @Bind(R.id.rl_information_content)
        RelativeLayout rlInformationContent;

        public InformationViewHolder(View view) {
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
