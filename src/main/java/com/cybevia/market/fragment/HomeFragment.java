/*
 * Builds the shop's home screen: a pull-to-refresh scroll view holding a banner pager with a
 * sliding indicator, up to ten discount slots, hot-catalog tiles and a paged grid of hot goods.
 * onCreateView inflates the layout once and reuses it afterwards, starting the home-data request
 * and the first hot-goods load. When home data arrives, refreshView fills the banner pager,
 * discount slots and catalog tiles from three lists held in fields. The grid adapter shares
 * hotGoodsBeanList, so the load callbacks append to that list and then notify the adapter, while
 * the field page holds the next page to request. The fragment is the click listener for the header
 * icons, search bar, discount slots and catalog tiles.
 */
package com.cybevia.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.market.activity.GoodsListActivity;
import com.example.market.activity.MainActivity;
import com.example.market.activity.SearchActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.activity.my.MessageActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.adapter.HomeGridAdapter;
import com.cybevia.market.bean.HomeDataBean;
import com.cybevia.market.bean.HotGoodsBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "HomeFragment";
    /**
     * Inflated root view, kept across view recreation so onCreateView can hand the same tree back;
     * onDestroyView detaches it from its parent so it can be attached again.
     */
    private View layout;
    private ViewPager mPager;
    private ImageView mImgCover;
    private ImageView mImageView;
    /**
     * These three lists start empty and are replaced as a whole by getHomeData's successful
     * response, never edited in place.
     */
    private List<HomeDataBean.BannerHomepageBean> mBannerHomepageBeenList = new ArrayList<>();
    private List<HomeDataBean.SeckillBean> mSeckillBeanList = new ArrayList<>();
    private List<HomeDataBean.HotCatalogBean> mHotCatalogBeanList = new ArrayList<>();
    /**
     * Sized to match the id arrays they are filled from: mDiscountId has ten ids and mHotCatalogId
     * has eight.
     */
    private View[] mDiscountViewList = new View[10];
    private View[] mHotCatalogViewList = new View[8];
    /**
     * Set by MyPagerListener while the user drags the banner; the auto-scroll runnable reads it to
     * skip advancing during a drag.
     */
    private boolean isDragging;
    private Context context;
    /**
     * One indicator dot per banner, five at most; initPager makes the first N visible for N
     * banners.
     */
    private int[] mBannerId = {R.id.img_indicator01, R.id.img_indicator02, R.id.img_indicator03, R.id.img_indicator04, R.id.img_indicator05};
    private int[] mDiscountId = { R.id.discount1, R.id.discount2, R.id.discount3, R.id.discount4, R.id.discount5, R.id.discount6, R.id.discount7, R.id.discount8, R.id.discount9, R.id.discount10};
    private int[] mHotCatalogId = { R.id.rl_hot1, R.id.rl_hot2, R.id.rl_hot3, R.id.rl_hot4, R.id.rl_hot5, R.id.rl_hot6, R.id.rl_hot7, R.id.rl_hot8 };
    /**
     * Position of the last selected banner page, compared in onPageSelected to choose which side
     * the indicator cover slides in from.
     */
    private int mLastPos;
    private PullToRefreshScrollView mPtrScrollView;
    private GridView mGridView;
    private HomeGridAdapter mGridAdapter;
    /**
     * Shared with HomeGridAdapter, so it is cleared and appended to but never reassigned; a new
     * list object would not reach the adapter.
     */
    private List<HotGoodsBean> hotGoodsBeanList = new ArrayList<>();

    // 分页支持
    int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned as is, so neither the home data nor the hot goods are
        // requested again.
        if (layout != null) {
            return layout;
        }
        layout = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();
        // Only starts the request; its callback later calls refreshView, which reads the layout
        // assigned above.
        getHomeData();
        initView();
        return layout;
    }

    /**
     * 获取首页信息
     */
    private void getHomeData() {
        // On success the three lists are replaced and the screen redrawn; on a network error or a
        // failed result a toast is shown and the previous lists stay.
        ApiClient.getInstance().getHomeData(
                "",
                new OkHttpClientManager.ResultCallback<DataJsonResult<HomeDataBean>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(context, "获取数据失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(DataJsonResult<HomeDataBean> response) {
                        // Success is compared as the string "true", so any other value, null
                        // included, takes the toast branch.
                        if ("true".equals(response.getSuccess())) {
                            HomeDataBean mHomeDataBean = response.getData();
                            mBannerHomepageBeenList = mHomeDataBean.getBanner_homepage();
                            mSeckillBeanList = mHomeDataBean.getSeckill();
                            mHotCatalogBeanList = mHomeDataBean.getHot_catalog();
                            refreshView();
                        } else {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    /**
     * 刷新商品信息
     */
    private void refreshHot() {
        // Pull-down restarts paging at page 1 and empties the list before the request; the adapter
        // is only notified once a response arrives.
        page = 1;
        hotGoodsBeanList.clear();
         ApiClient.getInstance().getHomeHot(
                "",
                page,
                new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(context, "获取数据失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                        // onRefreshComplete runs on every path, error included, so the pull
                        // indicator always ends.
                        mPtrScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(DataJsonResult<JSONObject> response) {
                        if ("true".equals(response.getSuccess())) {
                            JSONObject json = response.getData();
                            // Each element of the "hotgoods" array is turned back into JSON text
                            // and parsed into a HotGoodsBean, then appended.
                            JSONArray array = json.getJSONArray("hotgoods");
                            for (int i = 0; i < array.size(); i++) {
                                HotGoodsBean bean = JSON.parseObject(array.get(i).toString(), HotGoodsBean.class);
                                hotGoodsBeanList.add(bean);
                            }
                            // page advances only on success: after refreshHot loads page 1, page
                            // becomes 2, so the next pull-up asks for page 2.
                            page++;
                            mGridAdapter.notifyDataSetChanged();
                            mPtrScrollView.onRefreshComplete();
                        } else {
                            mPtrScrollView.onRefreshComplete();
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 加载下一页商品
     */
    private void loadMoreHot() {
        // Requests the current page without clearing the list, so results append below those
        // already shown; a failed request leaves page unchanged for a retry.
        ApiClient.getInstance().getHomeHot(
                "",
                page,
                new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(context, "获取数据失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                        mPtrScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(DataJsonResult<JSONObject> response) {
                        if ("true".equals(response.getSuccess())) {
                            JSONObject json = response.getData();
                            JSONArray array = json.getJSONArray("hotgoods");
                            for (int i = 0; i < array.size(); i++) {
                                HotGoodsBean bean = JSON.parseObject(array.get(i).toString(), HotGoodsBean.class);
                                hotGoodsBeanList.add(bean);
                            }
                            page++;
                            mGridAdapter.notifyDataSetChanged();
                            mPtrScrollView.onRefreshComplete();
                        } else {
                            mPtrScrollView.onRefreshComplete();
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView() {
        // These three clicks are dispatched by id in onClick.
        layout.findViewById(R.id.img_home_category).setOnClickListener(this);
        layout.findViewById(R.id.img_home_message).setOnClickListener(this);
        layout.findViewById(R.id.layout_home_search).setOnClickListener(this);
        mPtrScrollView = (PullToRefreshScrollView) layout.findViewById(R.id.ptrScrollView_home);
        layout.findViewById(R.id.hot_catalog);
        mGridView = (GridView) layout.findViewById(R.id.homeGridView);
        mGridAdapter = new HomeGridAdapter(context, hotGoodsBeanList);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // BOTH enables both gestures: pulling down calls refreshHot and pulling up calls
        // loadMoreHot.
        mPtrScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshHot();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMoreHot();
            }
        });

        mImgCover = (ImageView) layout.findViewById(R.id.img_cover);
        // The first indicator dot; its right margin sets the spacing onPageSelected uses to place
        // the cover.
        mImageView = (ImageView) layout.findViewById(R.id.img_indicator01);

        // Initial hot-goods load, page 1, issued alongside the home-data request.
        refreshHot();
    }

    /**
     * 刷新主控件
     */
    private void refreshView() {
        // Rebuilds the banner pager from mBannerHomepageBeenList each time home data arrives.
        initPager();
        //打折活动: up to ten slots, as many as there are items
        for (int i=0; i<Math.min(10, mSeckillBeanList.size()); i++) {
            // Each slot is looked up by its fixed id, filled with the item's cover image and
            // price, and given this fragment as click listener.
            mDiscountViewList[i] = layout.findViewById(mDiscountId[i]);
            ImageView ivImg = (ImageView) mDiscountViewList[i].findViewById(R.id.iv_img);
            TextView tvPrice = (TextView) mDiscountViewList[i].findViewById(R.id.tv_price);
            HomeDataBean.SeckillBean mSecKillBean = mSeckillBeanList.get(i);
            ImageViewUtils.displayImage(context, mSecKillBean.getCover_pic(), ivImg);
            // Appending an empty string turns the price into text, so setText shows it as a string
            // rather than reading a number as a resource id.
            tvPrice.setText(mSecKillBean.getPrice()+"");
            mDiscountViewList[i].setOnClickListener(this);
        }
        //热门分类
        for (int i=0; i<mHotCatalogBeanList.size(); i++) {
            // One tile is shown per catalog entry, in list order; tiles beyond the list size keep
            // the visibility set in the layout.
            mHotCatalogViewList[i] = layout.findViewById(mHotCatalogId[i]);
            mHotCatalogViewList[i].setVisibility(View.VISIBLE);
            mHotCatalogViewList[i].setOnClickListener(this);
            // Same view as mHotCatalogViewList[i], looked up again by the same id.
            View v = layout.findViewById(mHotCatalogId[i]);
            TextView tvName = (TextView) v.findViewById(R.id.tv_name);
            TextView tvIntro = (TextView) v.findViewById(R.id.tv_intro);
            ImageView ivImg = (ImageView) v.findViewById(R.id.iv_img);
            HomeDataBean.HotCatalogBean mHotCatalogBean = mHotCatalogBeanList.get(i);
            tvName.setText(mHotCatalogBean.getCatalog());
            tvIntro.setText(mHotCatalogBean.getDescription());
            ImageViewUtils.displayImage(context, mHotCatalogBean.getIcon(), ivImg);
        }
    }

    /**
     * 切换到分类选项
     */
    private void activeCategory() {
        // The cast requires the hosting activity to be MainActivity, which owns the switch to the
        // category tab.
        MainActivity activity = (MainActivity) getActivity();
        activity.activeCategory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached layout lets onCreateView return it into a new container later.
        ViewGroup parentViewGroup = (ViewGroup) layout.getParent();
        parentViewGroup.removeView(layout);
    }

    private void initPager() {
        // 初始化ViewPager
        mPager = (ViewPager) layout.findViewById(R.id.pager_banner);
        // Reveals one indicator dot per banner, in order.
        for (int i=0; i<mBannerHomepageBeenList.size(); i++) {
            View v = layout.findViewById(mBannerId[i]);
                v.setVisibility(View.VISIBLE);
        }


        // The child fragment manager is used because the banner pages are fragments nested inside
        // this one.
        FragmentManager fm = getChildFragmentManager();
        MyPagerAdapter adapter = new MyPagerAdapter(fm);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);

        mPager.setOnPageChangeListener(new MyPagerListener());
        autoScroll();
    }

    /**
     * ViewPage的自动滚动效果
     */
    private void autoScroll() {
        // The runnable posts itself again every 3000 ms, moving one page ahead each time unless
        // the user is dragging.
        mPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDragging) {
                    // Moving past the last banner still works because getItem wraps the position
                    // by the banner count.
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
                mPager.postDelayed(this, 3000);
            }
        }, 3000);
    }

    class MyPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Slides the cover image from the neighbouring dot to the dot of the selected banner.
         */
        @Override
        public void onPageSelected(int position) {
            // 1.获取总共的数量
            int size = mBannerHomepageBeenList.size();
            // 2.利用动画移动遮罩图片(属性动画)
            // 属性:遮罩图片的width (移动的距离)
            int width = mImgCover.getWidth();
            // 设置起始位置,结束位置
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // Each dot takes cover width plus right margin; e.g. width 20, margin 10, 3 banners
            // and position 4 give 4 % 3 = 1, so endPos is 30.
            int endPos = (width + layoutParams.rightMargin) * (position % size);
            int startPos;
            // Moving forward, e.g. from 3 to 4, starts one dot to the left (0 in the example
            // above); moving back starts one dot to the right.
            if (mLastPos < position) {
                // 往左边移动
                startPos = (width + layoutParams.rightMargin) * (position % size - 1);
            } else {
                //往右边移动
                startPos = (width + layoutParams.rightMargin) * (position % size + 1);
            }
            // Animates translationX from startPos to endPos over 300 ms, so the cover glides
            // rather than jumps.
            ObjectAnimator.ofFloat(mImgCover, "translationX", startPos, endPos).setDuration(300).start();

            // 3.记录上一次移动的位置
            mLastPos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only a drag pauses auto-scroll; idle and settling both clear the flag so the timer
            // resumes.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING: //拖拽
                    isDragging = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE: //空闲
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING: //自动归位
                    isDragging = false;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Supplies banner pages as fragments; getCount returns 0 with no banners and 1000 otherwise.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BannerItemFragment fragment = new BannerItemFragment();
            // Wraps the page position onto the banner list, e.g. with 3 banners page 5 shows
            // banner index 2.
            fragment.setData(mBannerHomepageBeenList.get(position % mBannerHomepageBeenList.size()));
            return fragment;
        }

        @Override
        public int getCount() {
            // A fixed count of 1000 makes the banner pager effectively endless for auto-scroll.
            // getItem wraps the position, so with 3 banners, page 4 shows banner 1. Without
            // banners there is no page to wrap onto.
            return mBannerHomepageBeenList.isEmpty() ? 0 : 1000;
        }
    }

    @Override
    public void onClick(View v) {
        // 热门分类
        for (int i=0; i<mHotCatalogBeanList.size(); i++) {
            if (v.getId() == mHotCatalogId[i]) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("category_menu", mHotCatalogBeanList.get(i).getHot_catalog_id());
                startActivity(intent);
            }
        }
        switch (v.getId()) {
            case R.id.layout_home_search:
                gotoSearch();
                break;
            case R.id.img_home_message: // 消息
                // A blank stored token sends the user to LoginActivity; any non-blank token opens
                // MessageActivity.
                if (!StringUtils.isNotBlank(UserDao.getInstance(getActivity()).getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.img_home_category: // 分类
                activeCategory();
                break;
            default:
                break;
        }

    }

    /**
     * 跳转到搜索页面
     */
    private void gotoSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        // Passing 0 for both animations opens the search screen without a transition animation.
        getActivity().overridePendingTransition(0, 0);
    }
}
