/*
 * Shows the user's favourited goods of kind "pre_goods" in a paged RecyclerView. initView builds
 * the adapter over mData, the list it shares with the adapter, loads page 1 through onMrefresh and
 * adds a scroll listener that asks onLoadmore for the next page once the last row is visible. page
 * and isLoading hold the paging state: page is the next page to request, and isLoading stops a
 * second request while one is pending. The adapter calls onMenuClicked to cancel a favourite, and
 * the row is dropped when the server agrees.
 */
package com.cybevia.market.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.CollectionRecycleAdapter;
import com.cybevia.market.bean.CollectionBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends AppCompatActivity implements CollectionRecycleAdapter.AdapterCallBack {


    private static final String TAG = "CollectionActivity";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_no_collect)
    LinearLayout llNoCollect;
    private String token;
    private CollectionRecycleAdapter mAdapter;
    private List<CollectionBean.ListBean> mData = new ArrayList<>();
    /**
     * Set before a page request and cleared when it ends; it stays set after an empty page.
     */
    private boolean isLoading;
    /**
     * The next page to fetch. It is 1 after a reset and goes up by one after each non-empty
     * successful page, so after page 1 loads, onLoadmore asks for page 2.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);

        token = UserDao.getInstance(this).getToken();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen builds a new adapter and reloads
        // from page 1.
        initView();
    }

    private void initView() {
        //这里暂时禁止下拉刷新
        swipeRefreshLayout.setEnabled(false);
        //设置recyclerView属性
        mAdapter = new CollectionRecycleAdapter(CollectionActivity.this, mData);
        mAdapter.setAdapterCallBack(this);
        recyclerView.setAdapter(mAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //获取第一页数据
        onMrefresh();
        //设置上拉加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newstate 0无滑动，1正在拖动，2惯性滑动
                Log.d(TAG, "StateChanged = " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last row is visible; for example, with 10 items that is when
                // visible position 9 comes into view.
                if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    if (!isLoading) {
                        isLoading = true;
                        onLoadmore();
                    }
                }
            }
        });

    }

    private void onLoadmore() {
        //发送网络请求，请求下一页数据
        ApiClient.getInstance().getCollectList(token, page, "pre_goods", new OkHttpClientManager.ResultCallback<DataJsonResult<CollectionBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                // page is unchanged on failure, so the next scroll to the bottom asks for the same
                // page again.
                isLoading = false;
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }

            @Override
            public void onResponse(DataJsonResult<CollectionBean> response) {

                if ("true".equals(response.getSuccess())) {
                    List<CollectionBean.ListBean> list = response.getData().getList();
                    // An empty page is the end: isLoading stays set, so the bottom of the list
                    // asks for no further page until the list is loaded again.
                    if (list.isEmpty()) {
                        return;
                    }
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    page += 1;
                } else {
                    // A failed reply also leaves page unchanged and clears isLoading, which allows
                    // a retry.
                    Toast.makeText(CollectionActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                isLoading = false;
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }
        });
    }

    private void onMrefresh() {
        //发送网络请求，请求第一页数据
        page = 1;
        // Rows are dropped and page reset to 1 before the request, so the first page replaces the
        // old rows instead of appending to them. isLoading keeps the bottom of the still empty
        // list from asking for page 1 a second time.
        mData.clear();
        isLoading = true;
        ApiClient.getInstance().getCollectList(token, page, "pre_goods", new OkHttpClientManager.ResultCallback<DataJsonResult<CollectionBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(CollectionActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                isLoading = false;
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }

            @Override
            public void onResponse(DataJsonResult<CollectionBean> response) {
                if ("true".equals(response.getSuccess())) {
                    List<CollectionBean.ListBean> list = response.getData().getList();
                    // The empty-state view depends only on whether the first page has rows.
                    if (list.size() != 0) {
                        llNoCollect.setVisibility(View.GONE);
                    } else {
                        llNoCollect.setVisibility(View.VISIBLE);
                    }
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    Toast.makeText(CollectionActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                isLoading = false;
                mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            }
        });

    }

    @Override
    public void onMenuClicked(final int position) {
        // The row itself is kept, since other rows may come or go before the reply.
        final CollectionBean.ListBean bean = mData.get(position);
        //取消收藏
        ApiClient.getInstance().cancelCollect(token, bean.getGoods_id(), "pre_goods", new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(CollectionActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<String> response) {
                if ("true".equals(response.getSuccess())) {
                    mData.remove(bean);
                    mAdapter.notifyDataSetChanged();
                    // The empty-state view follows the number of rows left after the removal.
                    if (mData.size() == 0) {
                        llNoCollect.setVisibility(View.VISIBLE);
                    } else {
                        llNoCollect.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(CollectionActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Closes the screen without setting a result.
        this.finish();
    }
}
