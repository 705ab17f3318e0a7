/*
 * Shows a user's collected goods in a RecyclerView, with a footer row after the last item, and
 * supports swiping a row aside to reveal a menu. getItemCount adds the footer, getItemViewType
 * marks the last position as that footer, and onBindViewHolder fills only real rows, opening
 * DetailActivity with the goods id on tap. When attached, the adapter installs an ItemSlideHelper
 * and serves as its callback, answering which view and position lie under a touch and how far a
 * row may slide. Menu taps come back through onMenuClicked and go to the AdapterCallBack set by
 * setAdapterCallBack.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.market.activity.DetailActivity;
import com.cybevia.market.R;
import com.cybevia.market.bean.CollectionBean;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.ItemSlideHelper;

import java.util.List;

public class CollectionRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemSlideHelper.Callback {
    /**
     * The two view types: ordinary collection rows and the single trailing footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public CollectionRecycleAdapter(Context mContext, List<CollectionBean.ListBean> mCollectionList) {
        this.mContext = mContext;
        this.mCollectionList = mCollectionList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    private Context mContext;
    private List<CollectionBean.ListBean> mCollectionList;
    private LayoutInflater mInflater;
    /**
     * Stays null until setAdapterCallBack is called; menu clicks before that are dropped.
     */
    private AdapterCallBack mAdapterCallBack;

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, e.g. three goods give a count of 4 and position
        // 3 is the footer.
        if(position + 1 == getItemCount()){
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only produces these two types, so the null holder is never returned in
        // practice.
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_collection,parent,false);
            holder = new CollectionViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.item_foot_for_level,parent,false);
            holder = new FootViewHolder(foot_view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped; for a real row the position maps straight to the list index,
        // since the footer comes after all of them.
        if (holder instanceof CollectionViewHolder) {
            final CollectionBean.ListBean collectionBean = mCollectionList.get(position);
            ((CollectionViewHolder) holder).tvTitle.setText(collectionBean.getDescription());
            // The price is shown after a yuan sign, e.g. 12.5 becomes "￥12.5".
            String price = "￥" + collectionBean.getPrice();
            ((CollectionViewHolder) holder).tvPrice.setText(price);
            ImageViewUtils.displayImage(mContext, collectionBean.getPicture(), ((CollectionViewHolder) holder).imgIcon);
            ((CollectionViewHolder)holder).rlItemCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("goodsId", collectionBean.getGoods_id());
                    mContext.startActivity(intent);
                }
            });
            // All four character labels are hidden on every bind, whatever the bean holds.
            for (int i = 0; i < ((CollectionViewHolder) holder).textViews.length; i++) {
                ((CollectionViewHolder) holder).textViews[i].setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0, so no lone footer appears; otherwise one extra slot is added for
        // it.
        return mCollectionList.size() == 0 ? 0 : mCollectionList.size() + 1;
    }

    /**
     * Forwarded from the slide helper when a row's menu is tapped.
     */
    @Override
    public void onMenuClicked(int position) {
        if (mAdapterCallBack != null)
            mAdapterCallBack.onMenuClicked(position);
    }

    public void setAdapterCallBack(AdapterCallBack mAdapterCallBack) {
        this.mAdapterCallBack = mAdapterCallBack;
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View v) {
            super(v);
        }
    }

    static class CollectionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Groups the four character labels so onBindViewHolder can loop over them.
         */
        TextView[] textViews;

        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_character1)
        TextView tvCharacter1;
        @Bind(R.id.tv_character2)
        TextView tvCharacter2;
        @Bind(R.id.tv_character3)
        TextView tvCharacter3;
        @Bind(R.id.tv_character4)
        TextView tvCharacter4;
        @Bind(R.id.rl_item_collection)
        RelativeLayout rlItemCollection;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Must come after ButterKnife.bind; built earlier, the array would hold nulls.
            textViews = new TextView[]{tvCharacter1, tvCharacter2, tvCharacter3, tvCharacter4};
        }
    }

    /**
     * Set when the adapter is attached; the slide-callback methods below use it and so need that
     * attachment first.
     */
    private RecyclerView mRecyclerView;
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Each attach registers a new ItemSlideHelper with this adapter as its callback.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the declared width of the row's second child when the row root is a
        // LinearLayout with exactly two children, e.g. a menu 160px wide gives 160; any other row
        // shape gives 0.
        if (holder == null) {
            return 0;
        }
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup itemView = (ViewGroup) holder.itemView;
            if (itemView.getChildCount() == 2) {
                View menuView = itemView.getChildAt(1);
                return menuView.getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(childView);
        // A footer is reported as having no holder, so the helper is given nothing to slide there.
        return (childViewHolder instanceof FootViewHolder) ? null : childViewHolder;
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the child under the touch point, or null when none is there.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    @Override
    public int getTargetViewPosition(View targetView) {
        int position = 0;
        // With exactly one item plus the footer it answers 0 without asking the RecyclerView;
        // otherwise it returns the view's adapter position, which RecyclerView reports as
        // NO_POSITION (-1) for a view it cannot place.
        if (getItemCount() == 2) {
            // a single item plus the footer
            return position;
        } else {
            position =  mRecyclerView.getChildAdapterPosition(targetView);
        }
        return position;
    }

    /**
     * Implemented by the screen that owns the list to handle menu taps by position.
     */
    public interface AdapterCallBack{
        void onMenuClicked(int position);
    }
}
