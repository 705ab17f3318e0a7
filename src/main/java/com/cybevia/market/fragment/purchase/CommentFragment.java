/*
 * Lists comments for one goods id and comment type, reloading on pull-down and fetching the next
 * page when the last row comes into view. onCreateView reads goodsId and type from the arguments
 * and binds the views; initView then attaches an adapter over mCommentInfoList, starts the first
 * load through onMrefresh and adds the paging scroll listener. Each reply's comment_info entries
 * are appended to the shared list and page advances on success, with onMrefresh first resetting
 * page to 1 and emptying the list. isLoading limits load-more to one request at a time, and
 * callbacks stop early once onDestroyView has unbound the views.
 */
package com.cybevia.market.fragment.purchase;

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

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.CommentRecycleAdapter;
import com.cybevia.market.bean.CommentBean;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends Fragment {

    private static final String TAG = "CommentFragment";
    /**
     * Captured in onCreateView for the adapter and the error toasts.
     */
    Context context;
    private int goodsId;
    private int type;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.SwipeRefreshLayout)
    android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Same list instance the adapter is built on, so changes show once the adapter is notified.
     */
    List<CommentBean.CommentInfoBean> mCommentInfoList = new ArrayList<>();
    private CommentRecycleAdapter adapter;
    /**
     * Next page to ask for: 1 after a refresh starts, then one more per successful reply, so a
     * successful refresh leaves it at 2.
     */
    int page;
    /**
     * Set before onLoadmore is called and cleared by each of its callbacks, so repeated scroll
     * events at the bottom start only one request.
     */
    boolean isLoading;

    public static CommentFragment newInstance(int goodsId, int type) {
        CommentFragment fragment = new CommentFragment();
        // goodsId and type are kept in the arguments, which a recreated fragment keeps, and are
        // sent unchanged with every getComment call.
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        context = getContext();
        // Depends on newInstance having stored both values in the arguments.
        goodsId = getArguments().getInt("goodsId");
        type = getArguments().getInt("type");
        // Binding comes first because initView reads both bound views.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    public void initView() {
        adapter = new CommentRecycleAdapter(context, mCommentInfoList);
        // The spinner cycles through these two colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.middle_grey,R.color.main_red);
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
                // Consuming touches while refreshing keeps the list from scrolling during a
                // reload.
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

        // Starts the first page once the adapter is attached.
        onMrefresh();
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeRefreshLayout.isRefreshing();
            }
        });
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
                // Holds only when the adapter's final row is visible, e.g. position 19 with 20
                // rows.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    //在这判断是否处于刷新状态
                    boolean refreshing = swipeRefreshLayout.isRefreshing();
                    // A running refresh will refill from page 1, so no load-more is started
                    // meanwhile.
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
        page=1;
        // Emptied here so the refresh reply replaces the rows rather than being appended after old
        // ones.
        mCommentInfoList.clear();
        ApiClient.getInstance().getComment("", goodsId, type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<CommentBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A view left before the reply is unbound and has nothing to update.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(DataJsonResult<CommentBean> datajsonresult) {
                if (swipeRefreshLayout == null) {
                    return;
                }
                // Only the exact string true counts as success; anything else, null included,
                // shows the server's message.
                if("true".equals(datajsonresult.getSuccess())){
                    CommentBean mCommentBean = datajsonresult.getData();
                    // Appends the reply's comment_info entries in order; the data and that list
                    // are read without null checks.
                    for (int i=0; i<mCommentBean.getComment_info().size(); i++) {
                        mCommentInfoList.add(mCommentBean.getComment_info().get(i));
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    // Only a successful reply moves page forward, so after a failed refresh the
                    // next load-more asks for page 1 again.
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
        Log.d(TAG, "loadmore page=" + page);
        ApiClient.getInstance().getComment( "", goodsId, type, page, new OkHttpClientManager.ResultCallback<DataJsonResult<CommentBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (swipeRefreshLayout == null) {
                    // isLoading belongs to the fragment, not the view, so it is reset even after
                    // unbinding; otherwise a recreated view could never page again.
                    isLoading = false;
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // page is left unchanged, so the next scroll to the bottom retries the same page.
                isLoading = false;
                Log.d(TAG, "count false=" + adapter.getItemCount());
                adapter.notifyItemRemoved(adapter.getItemCount());
            }

            @Override
            public void onResponse(DataJsonResult<CommentBean> datajsonresult) {
                if (swipeRefreshLayout == null) {
                    isLoading = false;
                    return;
                }
                if("true".equals(datajsonresult.getSuccess())){
                    CommentBean mCommentBean = datajsonresult.getData();
                    for (int i=0; i<mCommentBean.getComment_info().size(); i++) {
                        mCommentInfoList.add(mCommentBean.getComment_info().get(i));
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    // Example: after pages 1 to 3 have loaded, page is 4 for the next request.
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
        // Nulls the bound fields, which the callbacks test to tell that the view is gone.
        ButterKnife.unbind(this);
    }



}
