/*
 * Queries the shipping trace for one delivery id passed in the intent, then fills two header text
 * views and a list of trace entries. onCreate reads the user's token, wires pull-to-refresh and
 * the list adapter, then calls Search, and each refresh calls Search again. On success, Search
 * refills the shared list in place and notifies the adapter. setListViewHeightBasedOnChildren then
 * resizes the list so that every entry shows inside the surrounding ScrollView. On a request
 * error, or when the success flag is not "true", the spinner stops and an error dialog appears
 * whose button leaves the screen.
 */
package com.cybevia.market.activity.purchase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.DeliveryAdapter;
import com.cybevia.market.bean.DeliveryBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryResultActivity extends AppCompatActivity
{

    protected static final String TAG = "DeliveryResultActivity";

    private ScrollView scrollView;
    private TextView tvCompany;
    private TextView tvNumber;
    private ListViewForScrollView listView;

    private DeliveryAdapter adapter;

    /**
     * Read once in onCreate and sent with every query, including refreshes.
     */
    String token;

    /**
     * Taken from the intent extra "delivery"; it is null when the extra is absent.
     */
    String deliveryId;

    /**
     * The adapter is given this same list instance, so Search must change it in place with clear
     * and add rather than replace it, or the adapter would not see the new rows.
     */
    List<DeliveryBean.DataBean> list = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_result);

        initTitle();

        token = UserDao.getInstance(this).getToken();

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reissues the same query with the same token and id.
                Search();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.text_blue);
        tvCompany = (TextView) findViewById(R.id.tv_com);
        tvNumber = (TextView) findViewById(R.id.tv_num);
        listView = (ListViewForScrollView) findViewById(R.id.listView);
        adapter = new DeliveryAdapter(this, list);
        listView.setAdapter(adapter);

        // This must be read before the first Search below, which sends it.
        deliveryId = getIntent().getStringExtra("delivery");

        Search();

    }

    private void initTitle()
    {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }


    /**
     * 查询物流信息
     */
    private void Search()
    {
        ApiClient.getInstance().inquireDelivery(token, deliveryId, new OkHttpClientManager.ResultCallback<DataJsonResult<DeliveryBean>>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                // The spinner is turned off on every outcome, so a failed pull does not leave it
                // running.
                swipeRefreshLayout.setRefreshing(false);
                DialogUtils.getInstance(DeliveryResultActivity.this).showErrorDialog("", "获取信息出错", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Confirming the dialog closes the screen rather than leaving it with no
                        // result.
                        onBackPressed();
                    }
                }, null);
            }

            @Override
            public void onResponse(DataJsonResult<DeliveryBean> response)
            {
                if("true".equals(response.getSuccess()))
                {
                    Toast.makeText(DeliveryResultActivity.this, "获取物流信息成功", Toast.LENGTH_SHORT).show();
                    DeliveryBean delivery = response.getData();
                    tvCompany.setText(delivery.getCom());
                    tvNumber.setText(delivery.getNu());
                    // Clearing first makes a refresh replace the old entries instead of appending
                    // duplicates.
                    list.clear();
                    for(int i = 0; i < delivery.getData().size(); i ++){
                        list.add(delivery.getData().get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Runs after notifyDataSetChanged so the measurement counts the new rows;
                    // three rows of 60 px with a 1 px divider give 180 + 2 = 182 px.
                    setListViewHeightBasedOnChildren(listView);
                    // Scrolls back to the top once the list has been resized.
                    scrollView.smoothScrollTo(0, 0);
                    swipeRefreshLayout.setRefreshing(false);
                }
                else
                {
                    swipeRefreshLayout.setRefreshing(false);
                    DialogUtils.getInstance(DeliveryResultActivity.this).showErrorDialog("", response.getMsg(), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            onBackPressed();
                        }
                    }, null);
                }
            }
        });

    }

    /**
     * 重新计算ListView的高度，解决ScrollView和ListView嵌套只显示一行的问题
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        DeliveryAdapter listAdapter = (DeliveryAdapter) listView.getAdapter();

        if (listAdapter != null) {
            int totalHeight = 0;
            System.out.println("listAdapter===" + listAdapter.getCount());
            // Each row is built fresh without a recycled view and measured unconstrained to get
            // its natural height.
            for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            System.out.println("listViewHeight===" + totalHeight);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows, so there are count − 1 of them; Math.max keeps an
            // empty list at 0 instead of subtracting one divider.
            params.height = totalHeight
                    + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);//设置高度
        }
    }
}
