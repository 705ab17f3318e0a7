/*
 * Lists the user's messages and opens InformationActivity for the tapped one. onCreate starts the
 * request in initData, then finds the back icon in initViews, and finds the list and creates the
 * adapter over mData in initListView. The response callback replaces mData's contents and notifies
 * mAdapter, which initListView assigns. Each row tap reads that row's type from mData and passes
 * it as the "type" extra, which InformationActivity uses to choose what to load.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.MessageListAdapter;
import com.cybevia.market.bean.MessageBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the back icon; onClick switches on the view id.
 */
public class MessageActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MessageActivity";
    private ImageView mIvBack;
    private ListView mLvMessage;
    private MessageListAdapter mAdapter;
    /**
     * Shared with the adapter, so it is kept as one list object and refilled in place rather than
     * replaced.
     */
    private List<MessageBean.ListBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initData();
        initViews();
        initListView();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
        mIvBack.setOnClickListener(this);
    }

    private void initData() {
        String token = UserDao.getInstance(this).getToken();
        ApiClient.getInstance().getMessage(token, new OkHttpClientManager.ResultCallback<DataJsonResult<MessageBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(MessageActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<MessageBean> response) {
                if ("true".equals(response.getSuccess())) {
                    List<MessageBean.ListBean> list = response.getData().getList();
                    // Cleared first, so the list holds exactly the server's rows rather than
                    // adding them after an earlier copy.
                    mData.clear();
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MessageActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initListView() {
        mLvMessage = (ListView) findViewById(R.id.lv_message);
        mAdapter = new MessageListAdapter(this, mData);
        mLvMessage.setAdapter(mAdapter);
        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly, as no header rows are added to this ListView.
                MessageBean.ListBean messageBean = mData.get(position);
                Intent intent = new Intent(MessageActivity.this, InformationActivity.class);
                intent.putExtra("type", messageBean.getType());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
