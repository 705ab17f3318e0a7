/*
 * Requests payment for one or more orders. onCreate reads the amount, the order log id, an
 * optional order number and the points values from the intent. Pressing pay disables the button
 * and either pays the given order number directly, or first fetches the order numbers under the
 * log id, joins them and pays those. Each failure goes through failed, which shows a message and
 * re-enables the button; success opens PaySuccessActivity and closes this screen.
 */
package com.cybevia.market.activity.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

/**
 * 支付: the amount due and a payment channel. The order's numbers are fetched first, unless one
 * order's number is handed on, then the payment is requested for them.
 */
public class PayActivity extends Activity implements View.OnClickListener {

    /**
     * Amount shown on screen and sent with the payment; 0 when the extra is absent.
     */
    private double sumPrice;
    private int orderFormLogId;
    /**
     * Null unless an order number was handed over; whether it is null decides which path the pay
     * button takes.
     */
    private String orderNo;
    private double addScores;
    private String reduceScores;
    private RadioGroup rgChannel;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        Intent intent = getIntent();
        sumPrice = intent.getDoubleExtra("sumPrice", 0);
        orderFormLogId = intent.getIntExtra("order_form_log_id", 0);
        orderNo = intent.getStringExtra("order_no");
        addScores = intent.getDoubleExtra("add_scores", 0);
        // A String when points were used, the int 0 otherwise.
        reduceScores = String.valueOf(intent.getExtras().get("reduce_scores"));
        token = UserDao.getInstance(this).getToken();
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + sumPrice);
        rgChannel = (RadioGroup) findViewById(R.id.rg_channel);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                // Disabled first so another tap cannot start a second request. Only failed
                // re-enables it, and on success the screen finishes.
                view.setEnabled(false);
                if (orderNo != null) {
                    requestPay(orderNo);
                } else {
                    requestOrderNo();
                }
                break;
        }
    }

    private void requestOrderNo() {
        ApiClient.getInstance().requestOrderNo(token, orderFormLogId, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONArray>>() {
            @Override
            public void onError(Request request, Exception e) {
                failed("获取数据失败，请检查网络连接");
            }

            @Override
            public void onResponse(DataJsonResult<JSONArray> response) {
                if ("true".equals(response.getSuccess())) {
                    StringBuilder orderNo = new StringBuilder();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Joins the order_no of every returned order with commas, for example A1
                        // and B2 give "A1,B2". An empty array gives "", and payment is still
                        // requested with it.
                        orderNo.append(i == 0 ? "" : ",").append(response.getData().getJSONObject(i).getString("order_no"));
                    }
                    requestPay(orderNo.toString());
                } else {
                    failed(response.getMsg());
                }
            }
        });
    }

    private void requestPay(String orderNo) {
        // Any checked id other than rb_wechat, including none at all, selects alipay.
        String channel = rgChannel.getCheckedRadioButtonId() == R.id.rb_wechat ? "wx" : "alipay";
        // Details sent along with the payment: the log id and both points values, reduce_scores as
        // the string built in onCreate.
        JSONObject description = new JSONObject();
        description.put("order_form_log_id", orderFormLogId);
        description.put("add_scores", addScores);
        description.put("reduce_scores", reduceScores);
        ApiClient.getInstance().requestPay(token, channel, sumPrice, orderNo, description, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                failed("获取数据失败，请检查网络连接");
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                if ("true".equals(response.getSuccess())) {
                    Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("order_form_log_id", orderFormLogId);
                    startActivity(intent);
                    // Finished so back from the success screen does not return to this payment.
                    finish();
                } else {
                    failed(response.getMsg());
                }
            }
        });
    }

    /**
     * Shared error path for both requests. Re-enabling the button lets the user retry the whole
     * flow from onClick.
     */
    private void failed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        findViewById(R.id.btn_pay).setEnabled(true);
    }
}
