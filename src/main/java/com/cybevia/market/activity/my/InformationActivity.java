/*
 * Shows a paged list of information items for one type, taken from the "type" extra, requested
 * with the signed-in user's token. initView calls onMrefresh once directly, and pull-to-refresh
 * calls it again later; it resets page to 1, clears mData and loads page 1. Scrolling until the
 * last item is visible calls onLoadmore for the current page. Both callbacks append to mData,
 * which the adapter shares, and advance page only on success. isLoading keeps the scroll listener
 * from starting another load while one is pending, and the list swallows touches while the refresh
 * spinner shows.
 */
package com.cybevia.market.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.InformationListAdapter;
import com.cybevia.market.bean.InformationBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends AppCompatActivity {
    private static final String TAG = "InformationActivity";
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.recyclerView_information)
    RecyclerView recyclerViewInformation;
    @Bind(R.id.swipeRefreshLayout_information)
    SwipeRefreshLayout swipeRefreshLayoutInformation;
    private InformationListAdapter mAdapter;
    /**
     * This is the same list object handed to the adapter, so the callbacks change it in place and
     * then notify the adapter; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<InformationBean.ListBean> mData = new ArrayList<>();
    private String type;
    private String token;
    /**
     * Next page number to request: 1 after a refresh and raised by one after each successful
     * response, so once the first page has loaded, load-more asks for page 2.
     */
    private int page;
    /**
     * The scroll listener sets this just before onLoadmore, and onLoadmore's callbacks or
     * onMrefresh clear it, so repeated scroll events at the bottom do not start another request
     * while one is pending.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent; the value is passed unchanged to
        // the adapter and to every request.
        type = getIntent().getStringExtra("type");
        token = UserDao.getInstance(this).getToken();
        initView();
    }

    private void initView() {
        // 设置 一些下拉刷新SwipeRefreshLayout 的属性
        swipeRefreshLayoutInformation.setColorSchemeResources(R.color.middle_grey, R.color.main_red);
        // Posted to the view's queue, so the spinner is turned on after the layout pass rather
        // than during onCreate.
        swipeRefreshLayoutInformation.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayoutInformation.setRefreshing(true);
            }
        });
        // 刷新时拦截列表的触摸事件
        recyclerViewInformation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list can be neither scrolled nor
                // tapped while the spinner is showing.
                boolean isRefreshing = swipeRefreshLayoutInformation.isRefreshing();
                if (isRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        swipeRefreshLayoutInformation.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMrefresh();
            }
        });
        mAdapter = new InformationListAdapter(this, mData, type);
        recyclerViewInformation.setAdapter(mAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewInformation.setLayoutManager(layoutManager);
        // Loads page 1 once at startup; later pulls reach the same method through the refresh
        // listener.
        onMrefresh();
        recyclerViewInformation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "StateChanged = " + newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: if getItemCount returns 21, the check below passes once position 20 is
                // the last visible one.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 判断是否滑动至底部,是否需要加载更多
                if (lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayoutInformation.isRefreshing();
                    //如果加载更多的时候,正在刷新数据,则移除底部item
                    if (isRefreshing) {
                        mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        //加载更多
                        onLoadmore();
                    }
                }
            }
        });
    }

    private void onLoadmore() {
        // Requests the page held in page. On success the rows are appended and page moves on by
        // one; a server-side failure shows its msg and leaves page unchanged, so the next scroll
        // to the bottom asks for the same page again.
        ApiClient.getInstance().getInformation(token, type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<InformationBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error stops the spinner and clears isLoading without touching page, so
                // the same page is requested on the next scroll to the bottom.
                swipeRefreshLayoutInformation.setRefreshing(false);
                isLoading = false;
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }

            @Override
            public void onResponse(DataJsonResult<InformationBean> response) {
                // success is compared as the string "true"; any other value, null included, takes
                // the else branch.
                if ("true".equals(response.getSuccess())) {
                    List<InformationBean.ListBean> list = response.getData().getList();
                    // An empty page is the end: isLoading stays set, so the bottom of the list
                    // asks for no further page until a refresh.
                    if (list.isEmpty()) {
                        swipeRefreshLayoutInformation.setRefreshing(false);
                        return;
                    }
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    page ++;
                } else {
                    Toast.makeText(InformationActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayoutInformation.setRefreshing(false);
                isLoading = false;
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }
        });
    }

    /**
     * Resets paging and empties mData before the request, then loads page 1, after which page
     * becomes 2 on success. Clearing isLoading here also ends the hold left by an empty page.
     */
    private void onMrefresh() {
        page = 1;
        isLoading = false;
        mData.clear();
        ApiClient.getInstance().getInformation(token, type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<InformationBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                // mData was already cleared above, so after a failed refresh the data list stays
                // empty until the next pull.
                Toast.makeText(InformationActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                swipeRefreshLayoutInformation.setRefreshing(false);
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }

            @Override
            public void onResponse(DataJsonResult<InformationBean> response) {
                if ("true".equals(response.getSuccess())) {
                    List<InformationBean.ListBean> list = response.getData().getList();
                    Log.e(TAG, list.size() + "");
                    // Unlike onLoadmore, an empty page 1 is still appended, and page still
                    // advances to 2.
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    page ++;
                } else {
                    Toast.makeText(InformationActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayoutInformation.setRefreshing(false);
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
