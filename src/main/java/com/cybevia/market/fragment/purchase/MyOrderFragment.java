/*
 * Shows a paged list of the user's orders of one type, fetched with ApiClient.getMyOrder.
 * onCreateView reads the type, binds the views and calls initView, which wires pull-to-refresh,
 * touch blocking, scroll-triggered paging and row callbacks, then starts the first load.
 * onMrefresh resets page to 1 and empties myOrderList, which the adapter shares, and each
 * successful reply appends parsed beans and advances page. onLoadmore asks for the current page,
 * with isLoading letting only one such request run at a time. The callbacks check
 * swipeRefreshLayout for null because onDestroyView unbinds the views.
 */
package com.cybevia.market.fragment.purchase;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.activity.my.OrderDetailActivity;
import com.cybevia.market.adapter.MyOrderRecycleAdapter;
import com.cybevia.market.bean.MyOrderListBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends Fragment {
    private static final String TAG = "MyOrderFragment";
    Context context;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_no_order)
    LinearLayout llNoOrder;

    /**
     * Built over myOrderList itself, so rows change only when that list is changed in place.
     */
    private MyOrderRecycleAdapter adapter;
    /**
     * Cleared and refilled in place, never replaced, because the adapter holds this same instance.
     */
    List<MyOrderListBean> myOrderList = new ArrayList<>();
    /**
     * The next page to request: 2 after the first successful refresh, 3 after the next load-more.
     */
    int page;
    /**
     * Read once per view creation in initView and sent with every request.
     */
    String token;
    /**
     * Set in onScrolled before a load-more starts and cleared on every reply path of onLoadmore,
     * including an unbound view.
     */
    boolean isLoading;
    private int type;

    /**
     * type is sent with every getMyOrder request, so it decides which orders this fragment lists.
     * It is kept in the arguments, which outlive a recreated fragment.
     */
    public static MyOrderFragment newInstance(int type){
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        context = getContext();
        // getArguments() is null for a fragment not made through newInstance, and this line then
        // throws.
        type = getArguments().getInt("type");
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    public void initView() {
        // A token that changes later is not seen until the view is created again.
        token = UserDao.getInstance(context).getToken();
        adapter = new MyOrderRecycleAdapter(context, myOrderList);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_red);
        // Posted to run once the view is attached; onMrefresh below also turns the spinner on
        // directly.
        swipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Block touches on the list while a refresh is running
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list ignores touches for as long as
                // the spinner runs.
                boolean refreshing = swipeRefreshLayout.isRefreshing();
                return refreshing;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMrefresh();
            }
        });

        // Final so the scroll listener can ask it for the last visible position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The first page is requested here, before the scroll listener exists.
        onMrefresh();
        // Load the next page once the last item becomes visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("test", "StateChanged = " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // True when the last visible position is the final one, e.g. position 9 with
                // getItemCount() of 10.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else {
                        if (!isLoading) {
                            // Set before the call so further scroll events during the request
                            // start no second load-more.
                            isLoading = true;
                            onLoadmore();
                        }
                    }
                }
            }
        });
        adapter.setAdapterListner(new MyOrderRecycleAdapter.AdapterListener() {
            @Override
            public void refresh() {
                onMrefresh();
                Log.d(TAG, "refresh");
            }

            @Override
            public void gotoDetail(int orderId) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId",orderId);
                // Request code 0 is the one onActivityResult reloads on.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so any other result, such as RESULT_OK (-1), reloads the list from
        // page 1.
        if(resultCode != 0){
            switch (requestCode){
                case 0:
                    onMrefresh();
                    Log.d(TAG, "onBackDetail");
                    break;
            }
        }
    }

    private void onMrefresh() {
        // A row's cancel, confirm or delete reply can ask for a reload after the view is unbound;
        // there is nothing left to reload.
        if (swipeRefreshLayout == null) {
            return;
        }
        // Paging restarts at 1 and the shared list is emptied before the request.
        page = 1;
        myOrderList.clear();
        // The list is told at once, and the spinner holds it still until the reply, so a scroll
        // before the reply finds no rows that are gone and asks for no further page.
        swipeRefreshLayout.setRefreshing(true);
        adapter.notifyDataSetChanged();
        ApiClient.getInstance().getMyOrder(token,type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A view left before the reply is unbound and has nothing to update.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(DataJsonResult<JSONArray> response) {
                if (swipeRefreshLayout == null) {
                    return;
                }
                if ("true".equals(response.getSuccess())) {
                    JSONArray array = response.getData();
                    // Only the first page decides whether the empty-order layout shows; load-more
                    // never changes it.
                    if(array.size()==0){
                        llNoOrder.setVisibility(View.VISIBLE);
                    }else{
                        llNoOrder.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < array.size(); i++) {
                        // Each element is written back to JSON text and parsed into a
                        // MyOrderListBean.
                        MyOrderListBean myOrderListBean = JSON.parseObject(array.get(i).toString(), MyOrderListBean.class);
                        myOrderList.add(myOrderListBean);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    // The first page has been added, so the next load-more asks for page 2.
                    page++;
                } else {
                    // On a server failure the list stays empty and page stays 1.
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }
        });
    }

    private void onLoadmore() {
        Log.d(TAG, "loadmore page="+page);
        // Sends the current page, e.g. 2 after the first refresh; page advances only on success,
        // so a failed page is asked for again on the next scroll to the end.
        ApiClient.getInstance().getMyOrder(token,type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (swipeRefreshLayout == null) {
                    // Cleared even with the view gone, since the fragment's fields outlive the
                    // view and a set flag would block every later load-more.
                    isLoading = false;
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                adapter.notifyItemRemoved(adapter.getItemCount());

            }

            @Override
            public void onResponse(DataJsonResult<JSONArray> response) {
                if (swipeRefreshLayout == null) {
                    isLoading = false;
                    return;
                }
                // An empty array adds nothing but still advances page.
                if ("true".equals(response.getSuccess())) {
                    JSONArray array = response.getData();
                    for (int i = 0; i < array.size(); i++) {
                        MyOrderListBean myOrderListBean = JSON.parseObject(array.get(i).toString(), MyOrderListBean.class);
                        myOrderList.add(myOrderListBean);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    page++;
                    isLoading = false;
                } else {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    isLoading = false;
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the pending reply callbacks test before touching
        // views.
        ButterKnife.unbind(this);
    }
}
