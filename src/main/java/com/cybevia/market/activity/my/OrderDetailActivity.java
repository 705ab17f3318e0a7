/*
 * Shows one order's details. On creation it binds the layout's views, then asks the server for the
 * order named by the orderId extra, using the stored user token. A successful reply fills the
 * goods list through a new adapter, along with the receiver's name, phone and address, the order
 * number and one row per order step; each row whose time is zero is hidden. initData runs again
 * when a result with request code 0 comes back as RESULT_OK, refilling the same views in place.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.OrderDetailListAdapter;
import com.cybevia.market.bean.OrderDetailBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DateUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView ivBackOrder;
    @Bind(R.id.rl_bar_order)
    RelativeLayout rlBarOrder;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.rl_full_address_order)
    RelativeLayout rlFullAddressOrder;
    @Bind(R.id.listView)
    ListViewForScrollView listView;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @Bind(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @Bind(R.id.ll_create)
    LinearLayout llCreate;
    @Bind(R.id.ll_pay)
    LinearLayout llPay;
    @Bind(R.id.ll_delivery)
    LinearLayout llDelivery;
    @Bind(R.id.ll_complete)
    LinearLayout llComplete;
    /**
     * Read from the intent on each initData call. It is 0 when the extra is absent, and that 0 is
     * still sent to the server and passed to the adapter.
     */
    private int orderId;
    /**
     * Starts empty, but each successful reply replaces it with that reply's goods list rather than
     * adding to it.
     */
    private List<OrderDetailBean.GoodsInfoBean> mDataList=new ArrayList<>();
    private OrderDetailListAdapter mAdapter;
    private OrderDetailBean mBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must come before initData, because the response callback writes to the bound views.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // The token is read again on every load, so a reload after a result uses whatever token is
        // stored at that moment.
        final  String token= UserDao.getInstance(this).getToken();
        orderId = getIntent().getIntExtra("orderId",0);
        // The request is asynchronous, so the views keep their layout contents until onResponse
        // runs.
        ApiClient.getInstance().getOrderDetail(token, orderId, new OkHttpClientManager.ResultCallback<DataJsonResult<OrderDetailBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure only shows a short toast; the views and any previously loaded list
                // stay as they were.
                Toast.makeText(OrderDetailActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onResponse(DataJsonResult<OrderDetailBean> response) {
              // Success is compared as the string "true". Any other value, including null, leaves
              // the screen unchanged and shows no message.
              if ("true".equals(response.getSuccess())){
                  mBean=response.getData();
                  mDataList=mBean.getGoods_info();
                  // A new adapter is built on every successful load, so a reload swaps in a fresh
                  // list instead of updating the old adapter.
                  mAdapter=new OrderDetailListAdapter(OrderDetailActivity.this,mDataList,orderId);
                  listView.setAdapter(mAdapter);

                  // The reply must carry both address_info and order, because both are
                  // dereferenced directly from here on.
                  tvName.setText(mBean.getAddress_info().getReceive_name());
                  tvPhone.setText(mBean.getAddress_info().getReceive_mobile());
                  tvLocation.setText(mBean.getAddress_info().getAddress());

                  tvOrderNumber.setText(mBean.getOrder().getOrder_no());
                  //判断状态，显示不同的信息
                  if (mBean.getOrder().getCreate_time()==0){
                      llCreate.setVisibility(View.GONE);
                  }else {
                      tvCreateTime.setText(DateUtils.getDateString(mBean.getOrder().getCreate_time()));
                  }

                  // A time of 0 means that step has not happened, so its row is hidden instead of
                  // showing a formatted zero. A step that happened since an earlier load shows its
                  // row again.
                  if (mBean.getOrder().getPay_time()==0){
                      llPay.setVisibility(View.GONE);
                  }else {
                      llPay.setVisibility(View.VISIBLE);
                      tvPayTime.setText(DateUtils.getDateString(mBean.getOrder().getPay_time()));
                  }

                  // For example, an order with nonzero create and pay times but zero deliver and
                  // complete times ends up showing only the created and paid rows.
                  if (mBean.getOrder().getDeliver_time()==0){
                      llDelivery.setVisibility(View.GONE);
                  }else {
                      llDelivery.setVisibility(View.VISIBLE);
                      tvDeliveryTime.setText(DateUtils.getDateString(mBean.getOrder().getDeliver_time()));
                  }

                  if (mBean.getOrder().getComplete_time()==0){
                      llComplete.setVisibility(View.GONE);
                  }else {
                      llComplete.setVisibility(View.VISIBLE);
                      tvCompleteTime.setText(DateUtils.getDateString(mBean.getOrder().getComplete_time()));
                  }


              }
            }


        });



    }


    @OnClick({R.id.iv_back})
    public void onClick() {

        // The back arrow behaves exactly like the system back key.
        onBackPressed();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return before the request code is checked, so they never trigger a
        // reload.
        if (resultCode == Activity.RESULT_CANCELED) return;
        switch (requestCode) {
            // Only request code 0 together with RESULT_OK reloads the order. Any other code or
            // result falls through and is ignored.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    initData();
                }
                break;
        }
    }
}
