/*
 * Confirms a finished payment by listing the order numbers that belong to one payment record.
 * onCreate binds the views, attaches an adapter over stringList, reads the record id from the
 * intent and requests the numbers. The response callback refills that shared list and notifies the
 * adapter. Clicks either go back or open the order list.
 */
package com.cybevia.market.activity.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.SuccessOrderAdapter;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.listView)
    ListViewForScrollView listView;
    @Bind(R.id.tv_view_order)
    TextView tvViewOrder;

    /**
     * Backing list shared with mAdapter. It is changed in place and never replaced, so
     * notifyDataSetChanged is enough to redraw the list.
     */
    private List<String> stringList = new ArrayList<>();
    private SuccessOrderAdapter mAdapter;

    private int order_form_log_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);

        mAdapter = new SuccessOrderAdapter(this, stringList);
        listView.setAdapter(mAdapter);

        // Defaults to 0 when the starting intent carries no id, and the request is sent with that
        // value anyway.
        order_form_log_id = getIntent().getIntExtra("order_form_log_id", 0);
        getOrderNo();
    }

    private void getOrderNo() {
        String token = UserDao.getInstance(this).getToken();
        ApiClient.getInstance().requestOrderNo(token, order_form_log_id,new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(PaySuccessActivity.this,"获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(DataJsonResult<JSONArray> response) {
                // success is a string flag compared as text; any value other than "true" shows the
                // server message instead.
                if ("true".equals(response.getSuccess())){
                    JSONArray obj = response.getData();
                    // Clearing first stops a repeated response from appending duplicates. For
                    // example, a data array of two objects yields exactly two rows, each holding
                    // that object's "order_no" string.
                    stringList.clear();
                    for(int i = 0;i<obj.size();i++){
                        stringList.add(obj.getJSONObject(i).getString("order_no"));
                    }

                    mAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(PaySuccessActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_view_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_view_order:
                // No "tab" extra is set, so MyOrderActivity opens on its All tab, and this screen
                // stays on the back stack.
                Intent intent = new Intent(this,MyOrderActivity.class);
                startActivity(intent);
                break;
        }
    }
}
