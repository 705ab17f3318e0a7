/*
 * Lets the user pick one of their bank cards and returns the choice to the calling activity.
 * onCreate reads the currently selected card id from the "select" extra, marks it in the adapter
 * and attaches the adapter to the list. onStart then reloads the cards from the server each time
 * the activity becomes visible. A tap on a row returns the card's id and a display label through
 * setResult, then finishes.
 */
package com.cybevia.market.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.SelectCardAdapter;
import com.cybevia.market.bean.BankCardBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SelectCardActivity extends Activity {
    private static final String TAG = "SelectCardActivity";


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.progressBar_bank)
    ProgressBar progressBarBank;
    @Bind(R.id.listView)
    ListViewForScrollView listView;

    /**
     * The adapter is built on this same list object, so the list is changed in place and
     * notifyDataSetChanged is enough to refresh the rows.
     */
    List<BankCardBean> cardList = new ArrayList<>();
    private SelectCardAdapter adapter;
    /**
     * Read once in onCreate and reused by every reload.
     */
    String token;
    private int selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        ButterKnife.bind(this);
        // Falls back to -1 when the caller passed no "select" extra.
        selectedId = getIntent().getIntExtra("select", -1);
        adapter = new SelectCardAdapter(this, cardList);
        adapter.setSelect(selectedId);
        token = UserDao.getInstance(this).getToken();
        listView.setAdapter(adapter);

    }

    private void initData() {
        // Cleared before each request so that reloading on every onStart does not show the same
        // cards twice.
        cardList.clear();
        ApiClient.getInstance().getMyCard(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(SelectCardActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<JSONArray> response) {
                if ("true".equals(response.getSuccess())) {
                    JSONArray array = response.getData();
                    for (int i = 0; i < array.size(); i++) {
                        BankCardBean bankCardBean = JSON.parseObject(array.get(i).toString(), BankCardBean.class);
                        cardList.add(bankCardBean);
                    }
                    adapter.notifyDataSetChanged();
                    // The progress bar is hidden on both branches of a reply.
                    progressBarBank.setVisibility(View.GONE);
                } else {
                    progressBarBank.setVisibility(View.GONE);
                    Toast.makeText(SelectCardActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // setOnItemClickListener replaces any earlier listener, so running this on every onStart
        // still leaves just one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes cardList directly, which matches the rows because the adapter
                // shows this same list.
                intent.putExtra("select", cardList.get(position).getBankcard_id());
                // The label is bank name plus card type plus the last four digits of the card
                // number, whatever its length.
                String cardNum = cardList.get(position).getBankcard_num();
                intent.putExtra("bankinfo", cardList.get(position).getBank_name() + cardList.get(position).getCard_type() + "(" + cardNum.substring(cardNum.length() - 4) + ")");
                // -1 equals Activity.RESULT_OK, so the caller's onActivityResult sees success with
                // the "select" and "bankinfo" extras.
                setResult(-1, intent);
                finish();
            }
        });
    }

    /**
     * Loading here rather than in onCreate refreshes the cards whenever the activity comes back to
     * the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
