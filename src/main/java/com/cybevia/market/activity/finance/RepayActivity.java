/*
 * Shows the user's repayment records in a vertical list. onCreate binds the views and sends one
 * request for the records tied to the stored token. The response callback parses each JSON element
 * into a RepayBean and appends it to repayBeanList. Only after that does it build the adapter and
 * layout manager, so the RecyclerView stays empty until a successful reply arrives. A network
 * error shows a fixed toast, and an unsuccessful reply shows the server's message.
 */
package com.cybevia.market.activity.finance;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.RepayRecycleAdapter;
import com.cybevia.market.bean.RepayBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class RepayActivity extends Activity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private RepayRecycleAdapter adapter;
    /**
     * Filled only by the response callback and never cleared, so each call to onMrefresh adds to
     * whatever is already there.
     */
    List<RepayBean> repayBeanList = new ArrayList<RepayBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay);
        // Binding has to come before onMrefresh because the response callback writes to
        // recyclerView.
        ButterKnife.bind(this);
        onMrefresh();
    }

    private void onMrefresh() {
        String token = UserDao.getInstance(this).getToken();
        ApiClient.getInstance().getRepay(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(RepayActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<JSONArray> response) {

                // success is compared as the string "true", so any other value, including null,
                // takes the message branch.
                if ("true".equals(response.getSuccess())) {
                    JSONArray array = response.getData();
                    for (int i = 0; i < array.size();i++){
                        // Each element is turned back into a JSON string and then parsed into a
                        // RepayBean.
                        RepayBean repayBean = JSON.parseObject(array.get(i).toString(),RepayBean.class);
                        repayBeanList.add(repayBean);
                    }
                    // The adapter and layout manager are created here, not in onCreate, so the
                    // list is first attached with its data already loaded.
                    adapter = new RepayRecycleAdapter(RepayActivity.this,repayBeanList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(RepayActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                } else {
                    Toast.makeText(RepayActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Both ids share one handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.tv_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Leaves through the normal back path, which finishes the activity.
                onBackPressed();
                break;
            case R.id.tv_explain:
                break;
        }
    }
}
