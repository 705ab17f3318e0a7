/*
 * Shows one product's detail screen: images in a banner pager, price, sales and stock figures, and
 * up to two buyer comments. onCreateView inflates and binds the layout once, keeps it in a field,
 * and starts initData, which sends the user's token and the goodsId argument to ApiClient. On a
 * successful reply, refreshView fills the text, the comment slots and the host activity's collect
 * state, and then initPager shows one indicator per banner and attaches the pager adapter.
 * mBannerList is shared by the indicators, the adapter and the page listener, and it must be
 * replaced before initPager runs. onDestroyView unbinds the fields and detaches the cached view so
 * that the next onCreateView can attach it again.
 */
package com.cybevia.market.fragment.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.market.activity.DetailActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.activity.purchase.CommentActivity;
import com.cybevia.market.bean.GoodsDetailBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.view.CustScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must be a DetailActivity, because refreshView casts getActivity() to that
 * class.
 */
public class DetailViewFragment extends Fragment {

    private static final String TAG = "DetailViewFragment";
    @Bind(R.id.layout_detail_goods_title)
    RelativeLayout layoutDetailGoodsTitle;
    @Bind(R.id.img_indicator01)
    ImageView mImageView;
    @Bind(R.id.img_indicator02)
    ImageView imgIndicator02;
    @Bind(R.id.img_indicator03)
    ImageView imgIndicator03;
    @Bind(R.id.img_indicator04)
    ImageView imgIndicator04;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.img_cover)
    ImageView mImgCover;
    /**
     * Position of the previously selected banner page, 0 at the start. onPageSelected compares it
     * with the new position to choose the side the cover slides in from.
     */
    private int mLastPos;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_sell)
    TextView tvSell;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_comment_count)
    TextView tvCommentCount;
    @Bind(R.id.tv_good_percent)
    TextView tvGoodPercent;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;
    @Bind(R.id.rb_comment1)
    RatingBar rbComment1;
    @Bind(R.id.tv_name1)
    TextView tvName1;
    @Bind(R.id.tv_comment_text1)
    TextView tvCommentText1;
    @Bind(R.id.iv_comment1_image1)
    ImageView ivComment1Image1;
    @Bind(R.id.iv_comment1_image2)
    ImageView ivComment1Image2;
    @Bind(R.id.iv_comment1_image3)
    ImageView ivComment1Image3;
    @Bind(R.id.iv_comment1_image4)
    ImageView ivComment1Image4;
    @Bind(R.id.rl_comment_item1)
    RelativeLayout rlCommentItem1;
    @Bind(R.id.rb_comment2)
    RatingBar rbComment2;
    @Bind(R.id.tv_name2)
    TextView tvName2;
    @Bind(R.id.tv_comment_text2)
    TextView tvCommentText2;
    @Bind(R.id.iv_comment2_image1)
    ImageView ivComment2Image1;
    @Bind(R.id.iv_comment2_image2)
    ImageView ivComment2Image2;
    @Bind(R.id.iv_comment2_image3)
    ImageView ivComment2Image3;
    @Bind(R.id.iv_comment2_image4)
    ImageView ivComment2Image4;
    @Bind(R.id.rl_comment_item2)
    RelativeLayout rlCommentItem2;
    @Bind(R.id.custScrollView)
    CustScrollView custScrollView;
    @Bind(R.id.img_indicator05)
    ImageView imgIndicator05;
    @Bind(R.id.img_indicator06)
    ImageView imgIndicator06;
    /**
     * Root of the inflated layout. It outlives onDestroyView, so the next onCreateView reuses it
     * instead of inflating again.
     */
    private View view;
    /**
     * Indicator ids, indexed by banner position in initPager, so at most six banners get an
     * indicator.
     */
    private int[] mBannerId = {
            R.id.img_indicator01,
            R.id.img_indicator02,
            R.id.img_indicator03,
            R.id.img_indicator04,
            R.id.img_indicator05,
            R.id.img_indicator06
    };
    /**
     * Picture slots for the first comment, indexed by picture position, so up to four pictures can
     * be shown.
     */
    private int[] mCommentId1 = {
            R.id.iv_comment1_image1,
            R.id.iv_comment1_image2,
            R.id.iv_comment1_image3,
            R.id.iv_comment1_image4
    };
    private int[] mCommentId2 = {
            R.id.iv_comment2_image1,
            R.id.iv_comment2_image2,
            R.id.iv_comment2_image3,
            R.id.iv_comment2_image4
    };
    /**
     * Starts empty, so the adapter has no pages until a successful reply replaces the list with
     * the server's banner URLs.
     */
    private List<String> mBannerList = new ArrayList<>();
    private String token;
    private int goodsId;
    Context context;
    @Bind(R.id.tv_contact_QQ)
    TextView tvContactQQ;
    /**
     * QQ number of the seller, set by refreshView and read when tvContactQQ is clicked.
     */
    String qq;

    /**
     * goodsId is kept in the arguments, which a recreated fragment keeps. initData and the comment
     * click both read it.
     */
    public static DetailViewFragment newInstance(int goodsId){
        DetailViewFragment fragment =new DetailViewFragment();
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field and returned on later calls, bound again since
        // onDestroyView unbinds it. The detail request runs only on the first inflation.
        goodsId = getArguments().getInt("goodsId");
        if (view != null) {
            ButterKnife.bind(this, view);
            return view;
        } else {
            // Kept for later use by the click handlers and initData.
            context =getContext();
            view = inflater.inflate(R.layout.fragment_detail_view, container, false);
            ButterKnife.bind(this, view);
            // Reached only on the first inflation, so a reused view does not send the request
            // again.
            initData();
            return view;
        }
    }

    private void initData() {
        token=UserDao.getInstance(context).getToken();
        // The reply arrives asynchronously. onError does nothing, so after a failure the views
        // keep whatever the layout declares.
        ApiClient.getInstance().getGoodsDetailTop(token, this.goodsId, new OkHttpClientManager.ResultCallback<DataJsonResult<GoodsDetailBean>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(DataJsonResult<GoodsDetailBean> response) {
                // A screen left before the reply has no views to fill.
                if (tvTitle == null) {
                    return;
                }
                // Success arrives as the string "true". Any other value shows the server's message
                // as a toast instead.
                if (response.getSuccess().equals("true")) {
                    GoodsDetailBean goodsDetailBean = response.getData();
                    // The banner list is replaced before initPager, because the indicators and the
                    // adapter's page count both read it.
                    mBannerList = goodsDetailBean.getPre_goods_info().getBanner_pic();
                    refreshView(goodsDetailBean);
                    initPager();
                } else {
                    Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void refreshView(GoodsDetailBean goodsDetailBean) {
        GoodsDetailBean.PreGoodsInfoBean mPreGoodsInfoBean = goodsDetailBean.getPre_goods_info();

        // Passes the collected flag and the pre-goods id up to the activity.
        DetailActivity activity= (DetailActivity) getActivity();
        activity.setIsCollected(mPreGoodsInfoBean.getIs_collected());
        activity.setPreGoodsId(mPreGoodsInfoBean.getPre_goods_id());

        tvTitle.setText(mPreGoodsInfoBean.getDescription());
        // Formats the price with a yuan sign in front, for example a price of 59 becomes "￥59".
        // The sales figure 12 becomes "累积售出12件", and a feedback rate of 98 becomes "98%".
        tvPrice.setText("￥" + mPreGoodsInfoBean.getPrice());
        tvSell.setText("累积售出" + mPreGoodsInfoBean.getSales_num() + "件");
        tvCount.setText(mPreGoodsInfoBean.getStock() + "件");
        tvCommentCount.setText("(" + mPreGoodsInfoBean.getComment_num() + ")");
        tvGoodPercent.setText(mPreGoodsInfoBean.getFeedback_rate() + "%");
        qq=mPreGoodsInfoBean.getQq();
        // With a count of 0, both comment rows keep their layout visibility. A count of 1 fills
        // the first row. Any count of 2 or more fills only the first two rows, and comment_info
        // must then hold at least two entries.
        if (mPreGoodsInfoBean.getComment_num() != 0) {
            if (mPreGoodsInfoBean.getComment_num() == 1) {
                rlCommentItem1.setVisibility(View.VISIBLE);
                GoodsDetailBean.CommentInfoBean mCommentInfoBean1 = goodsDetailBean.getComment_info().get(0);
                rbComment1.setRating(mCommentInfoBean1.getStar_num());
                tvName1.setText(mCommentInfoBean1.getComment_user_nickname());
                tvCommentText1.setText(mCommentInfoBean1.getContent());
                // A picture flag of 1 shows the comment's pictures. Picture i goes into slot
                // mCommentId1[i], which is made visible first.
                if (mCommentInfoBean1.getIs_picture() == 1) {
                    for (int i = 0; i < mCommentInfoBean1.getComment_pic().size(); i++) {
                        ImageView ivImg = (ImageView) view.findViewById(mCommentId1[i]);
                        ivImg.setVisibility(View.VISIBLE);
                        ImageViewUtils.displayImage(getContext(), mCommentInfoBean1.getComment_pic().get(i), ivImg);
                    }
                }
            } else {
                rlCommentItem1.setVisibility(View.VISIBLE);
                rlCommentItem2.setVisibility(View.VISIBLE);
                GoodsDetailBean.CommentInfoBean mCommentInfoBean1 = goodsDetailBean.getComment_info().get(0);
                rbComment1.setRating(mCommentInfoBean1.getStar_num());
                tvName1.setText(mCommentInfoBean1.getComment_user_nickname());
                tvCommentText1.setText(mCommentInfoBean1.getContent());
                if (mCommentInfoBean1.getIs_picture() == 1) {
                    for (int i = 0; i < mCommentInfoBean1.getComment_pic().size(); i++) {
                        ImageView ivImg = (ImageView) view.findViewById(mCommentId1[i]);
                        ivImg.setVisibility(View.VISIBLE);
                        ImageViewUtils.displayImage(getContext(), mCommentInfoBean1.getComment_pic().get(i), ivImg);
                    }
                }
                // The second row always reads entry 1 and uses the mCommentId2 slots in the same
                // way as the first row.
                GoodsDetailBean.CommentInfoBean mCommentInfoBean2 = goodsDetailBean.getComment_info().get(1);
                rbComment2.setRating(mCommentInfoBean2.getStar_num());
                tvName2.setText(mCommentInfoBean2.getComment_user_nickname());
                tvCommentText2.setText(mCommentInfoBean2.getContent());
                if (mCommentInfoBean2.getIs_picture() == 1) {
                    for (int i = 0; i < mCommentInfoBean2.getComment_pic().size(); i++) {
                        ImageView ivImg = (ImageView) view.findViewById(mCommentId2[i]);
                        ivImg.setVisibility(View.VISIBLE);
                        ImageViewUtils.displayImage(getContext(), mCommentInfoBean2.getComment_pic().get(i), ivImg);
                    }
                }
            }
        }
    }

    /**
     * Runs after refreshView so that mBannerList already holds the server's list. For example,
     * three banners make indicators 01 to 03 visible.
     */
    private void initPager() {
        // 初始化广告栏指示器
        for (int i = 0; i < mBannerList.size(); i++) {
            view.findViewById(mBannerId[i]).setVisibility(View.VISIBLE);
        }
        // 初始化适配器
        FragmentManager fm = getFragmentManager();
        MyPagerAdapter adapter = new MyPagerAdapter(fm);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Slides the cover by one indicator slot. For example, with a width of 20, a
            // rightMargin of 10 and a size of 3, moving from page 0 to page 1 gives endPos 30 and
            // startPos 0; moving back from 1 to 0 gives endPos 0 and startPos 30.
            @Override
            public void onPageSelected(int position) {
                // 使用属性动画移动背景
                int size = mBannerList.size();

                // 结束点的位置
                int width = mImgCover.getWidth();// 控件的宽度

                // The first indicator's margin is used for every slot, which requires the
                // indicators to sit in a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView
                        .getLayoutParams();
                int rightMargin = layoutParams.rightMargin;
                int endPos = (width + rightMargin) * (position % size);

                // 起始点的位置
                int startPos = 0;
                if (mLastPos < position) {
                    startPos = (width + rightMargin) * (position % size - 1);// 前一页的位置
                } else {
                    startPos = (width + rightMargin) * (position % size + 1);// 后一页的位置
                }

                // Animates translationX from startPos to endPos over 300 ms using the
                // nineoldandroids ObjectAnimator.
                ObjectAnimator.ofFloat(mImgCover, "translationX", new float[]{startPos, endPos}).setDuration(300).start();
                // Recorded so that the next selection can tell whether the user moved forward or
                // back.
                mLastPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Unbinding sets the fields to null, which tells a late onResponse to return early. The cached
     * view is removed from its parent because a view can have only one parent, and onCreateView
     * will return it to a new container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
    }

    /**
     * Reached through the binder's debouncing listeners for the two ids listed here.
     */
    @OnClick({R.id.rl_comment,R.id.tv_contact_QQ})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_contact_QQ:
                // Builds a QQ chat URI with the seller's number from the last reply appended. If
                // no installed app handles the scheme, startActivity throws
                // ActivityNotFoundException, and a toast asks the user to install QQ.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_comment:
                // Opens the comment list for the same goodsId that the detail request used.
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
                break;
        }

    }

    // 适配器对象
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates a fresh page for each request, handing it the whole banner list and its own
         * position to choose from.
         */
        @Override
        public Fragment getItem(int position) {
            DetailBannerItemFragment fragment = new DetailBannerItemFragment();
            fragment.setData(mBannerList);
            fragment.setPosition(position);
            return fragment;
        }

        /**
         * Reads the current list, so the adapter shows pages only after initPager has set it over
         * the server's data.
         */
        @Override
        public int getCount() {
            return mBannerList.size();
        }
    }
}
