/*
 * Lists the comments on a product in a RecyclerView, followed by a footer row when there is at
 * least one comment. Each real row shows the commenter's avatar, name, relative time, star rating
 * and text, up to four photos and an optional seller reply. The four photo slots share their ids
 * through mPhotoIds, which both the holder's lookup and the photo click handler use to map a view
 * to its index. Tapping a photo opens ViewPagerActivity with the full photo list and the tapped
 * index.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.market.activity.ViewPagerActivity;
import com.cybevia.market.R;
import com.cybevia.market.bean.CommentBean;
import com.cybevia.market.utils.DateUtils;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.List;

public class CommentRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CommentRecycleAdapter";
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Slot order matters: index i here is the photo index passed on to the viewer and the slot in
     * ivPhotos.
     */
    private static int[] mPhotoIds = {
            R.id.iv_comment_image1, R.id.iv_comment_image2, R.id.iv_comment_image3,
            R.id.iv_comment_image4
    };
    private List<CommentBean.CommentInfoBean> data;
    private Context context;
    private LayoutInflater mInflater;

    public CommentRecycleAdapter(Context context, List<CommentBean.CommentInfoBean> data) {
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
        // An empty list gives 0 rows; otherwise one extra slot holds the footer.
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, e.g. 5 comments give 6 rows and position 5 is the
        // footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only these two types are produced, so the null holder is not returned in practice.
        if (viewType == TYPE_ITEM) {
            View item_view = mInflater.inflate(R.layout.item_comment, parent, false);
            viewHolder = new commentViewHolder(item_view);
        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.item_foot_for_level, parent, false);
            viewHolder = new FootViewHolder(foot_view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left as inflated; comment rows index data directly by position.
        if (holder instanceof commentViewHolder) {
            final CommentBean.CommentInfoBean commentInfoBean = data.get(position);
            ImageViewUtils imageViewUtils = new ImageViewUtils();
            imageViewUtils.displayCircleImage(context, commentInfoBean.getComment_user_head(), ((commentViewHolder) holder).ivAvatar);
            ((commentViewHolder) holder).tvTime.setText(DateUtils.getTimeAgo(commentInfoBean.getTime()));
            ((commentViewHolder) holder).tvName.setText(commentInfoBean.getComment_user_nickname());
            ((commentViewHolder) holder).rbComment.setRating(commentInfoBean.getStar_num());
            ((commentViewHolder) holder).tvCommentText.setText(commentInfoBean.getContent());
            // All slots are hidden first so a recycled row does not keep photos from the comment
            // it showed before.
            for (int i = 0; i < 4; i++) {
                ((commentViewHolder) holder).ivPhotos[i].setVisibility(View.GONE);
            }
            // Only an is_picture value of 1 shows photos; the picture list must then hold at most
            // four URLs, one per slot.
            if (commentInfoBean.getIs_picture() == 1) {
                for (int i = 0; i < commentInfoBean.getComment_pic().size(); i++) {
                    ((commentViewHolder) holder).ivPhotos[i].setVisibility(View.VISIBLE);
                    imageViewUtils = new ImageViewUtils();
                    imageViewUtils.displayRoundedImage(context, commentInfoBean.getComment_pic().get(i), ((commentViewHolder) holder).ivPhotos[i], 4);
                    ((commentViewHolder) holder).ivPhotos[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Finds which slot was tapped by matching its view id, e.g. the third
                            // image gives index 2, sent as "position" with every photo URL.
                            for (int i = 0; i < 4; i++) {
                                if (v.getId() == mPhotoIds[i]) {
                                    Intent intent = new Intent(context, ViewPagerActivity.class);
                                    intent.putExtra("position", i);
                                    // The array is sized to the list, so its length equals the
                                    // number of photos.
                                    intent.putExtra("imgList", commentInfoBean.getComment_pic().toArray(new String[commentInfoBean.getComment_pic().size()]));
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });

                }
            }
            // An is_reply value of 1 shows the reply text after the prefix "商家回复:" and then needs
            // a non-null reply object; other values hide the line.
            if (commentInfoBean.getIs_reply() == 1) {
                ((commentViewHolder) holder).tvSellerReply.setVisibility(View.VISIBLE);
                ((commentViewHolder) holder).tvSellerReply.setText("商家回复:" + commentInfoBean.getReply_comment().getContent());
            } else {
                ((commentViewHolder) holder).tvSellerReply.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the bound row views plus the four photo slots looked up by hand.
     */
    static class commentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_comment)
        RelativeLayout rlComment;
        @Bind(R.id.rb_comment)
        RatingBar rbComment;
        @Bind(R.id.tv_comment_text)
        TextView tvCommentText;
        @Bind(R.id.tv_seller_reply)
        TextView tvSellerReply;
        /**
         * Filled in the constructor from mPhotoIds rather than by the binder, keeping the same
         * index order.
         */
        ImageView[] ivPhotos = new ImageView[4];

        public commentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            for (int i = 0; i < 4; i++) {
                ivPhotos[i] = (ImageView) itemView.findViewById(mPhotoIds[i]);
            }
        }
    }

    /**
     * Plain holder for the footer row; onBindViewHolder leaves it untouched.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View v) {
            super(v);
        }
    }
}
