/*
 * Shows one type's points records as a list that reloads on pull-down and pages in more when the
 * last row scrolls into view. onCreateView reads the type from the arguments and binds the views,
 * then initView attaches an adapter over detailList, starts the first load with onMrefresh and
 * adds the scroll listener that calls onLoadmore. Both loaders send token, type and page to
 * ApiClient.getPointsDetail, append parsed PointsBean rows to detailList and advance page on
 * success. isLoading allows one load-more at a time, and every callback returns early once
 * onDestroyView has unbound the views.
 */
package com.cybevia.market.fragment.finance;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.PointsDetailRecycleAdapter;
import com.cybevia.market.bean.PointsBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailFragment extends Fragment{

    private static final String TAG = "PointsDetailFragment";
    /**
     * Taken in onCreateView and used for the user lookup, the adapter and the error toasts.
     */
    Context context;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.SwipeRefreshLayout)
    android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    String token;
    /**
     * Next page to request: onMrefresh sets 1, and each successful reply adds one, so after a
     * refresh returns, the first load-more asks for page 2.
     */
    int page;
    /**
     * Set in onScrolled before onLoadmore runs, so repeated scroll events at the bottom start a
     * single request. onLoadmore's callbacks clear it.
     */
    boolean isLoading;
    private int type;
    private PointsDetailRecycleAdapter adapter;
    /**
     * The adapter gets this same list, so rows added or cleared here are what it shows once
     * notified.
     */
    List<PointsBean> detailList = new ArrayList<>();

    public static PointsDetailFragment newInstance(int type) {
        PointsDetailFragment fragment = new PointsDetailFragment();
        // Kept in the arguments, which outlive a recreated fragment, and passed unchanged to every
        // getPointsDetail call.
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_detail, container, false);
        context = getContext();
        // Relies on newInstance having set the arguments.
        type = getArguments().getInt("type");
        // Must run before initView, which uses both bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // Read once per view; every request from this view sends this value.
        token = UserDao.getInstance(context).getToken();
        adapter = new PointsDetailRecycleAdapter(context, detailList);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_red);
        // Queued on the view so it runs after the current work, turning on the spinner for the
        // first load that onMrefresh starts below.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        //刷新时屏蔽列表的触摸事件
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled while a
                // refresh is showing.
                return swipeRefreshLayout.isRefreshing();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMrefresh();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        onMrefresh();
        //分页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("test", "StateChanged = " + newState);//这时的状态

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();//获取最后一个显示的item位置
                // True when the adapter's last row is visible; with 10 rows that is position 9.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    //在这判断是否处于刷新状态
                    boolean refreshing = swipeRefreshLayout.isRefreshing();
                    // No load-more starts during a refresh, since the refresh refills the list
                    // from page 1.
                    if (refreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            //列表处于非刷新状态且不在加载中，开始加载更多
                            //FIXME: 还没有处理加载到最后一页的动作
                            onLoadmore();
                        }
                    }
                }


            }
        });


    }

    private void onMrefresh() {
        // Resets to the first page and empties the shared list so the reply replaces the rows
        // instead of adding to them.
        page=1;
        detailList.clear();
        ApiClient.getInstance().getPointsDetail(token, type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A view left before the reply is unbound and has nothing to update.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(DataJsonResult<JSONArray> datajsonresult) {
                if (swipeRefreshLayout == null) {
                    return;
                }
                // Any success value other than the string true, null included, takes the failure
                // branch and shows the server's message.
                if("true".equals(datajsonresult.getSuccess())){
                    JSONArray array = datajsonresult.getData();
                    for (int i=0; i<array.size(); i++) {
                        // Each element is turned back into JSON text and parsed into a PointsBean,
                        // then appended in reply order.
                        PointsBean bean = JSON.parseObject(array.get(i).toString(), PointsBean.class);
                        detailList.add(bean);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    // Advanced only on success, so after a failed refresh the next load asks for
                    // page 1 again.
                    page++;
                }else{
                    Toast.makeText(context, datajsonresult.getMsg(), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }

            }
        });
    }

    private void onLoadmore() {
        ApiClient.getInstance().getPointsDetail(token, type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (swipeRefreshLayout == null) {
                    // isLoading lives on the fragment and outlives the view, so it is cleared even
                    // here; a recreated view would otherwise never load more.
                    isLoading = false;
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // Clearing it without changing page lets the next scroll to the bottom retry the
                // same page.
                isLoading = false;
                adapter.notifyItemRemoved(adapter.getItemCount());
            }

            @Override
            public void onResponse(DataJsonResult<JSONArray> datajsonresult) {
                if (swipeRefreshLayout == null) {
                    isLoading = false;
                    return;
                }
                if("true".equals(datajsonresult.getSuccess())){
                    JSONArray array = datajsonresult.getData();
                    for (int i=0; i<array.size(); i++) {
                        PointsBean bean = JSON.parseObject(array.get(i).toString(), PointsBean.class);
                        detailList.add(bean);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    // Example: after pages 1 and 2 have loaded, page is 3 for the next scroll to
                    // the bottom.
                    page++;
                    isLoading = false;
                }else{
                    Toast.makeText(context, datajsonresult.getMsg(), Toast.LENGTH_SHORT).show();
                    isLoading = false;
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which is what the callbacks above check before touching
        // views.
        ButterKnife.unbind(this);
    }



}
