/*
 * Shows the order confirmation screen for the goods given by the goods_id extra. onCreate binds
 * the views, requests the order data with the user's token, wires the points switch and attaches
 * the goods adapter. The order reply fills in the goods list, collapsed to two rows when longer,
 * along with the prices, points and delivery address. Toggling the switch asks the server for the
 * price after points, and the chosen mode is kept in isScoresSelected, mRealPrice and the points
 * fields. Paying creates the order, then either settles it through payWithScores when nothing is
 * left to pay or hands the amount to PayActivity.
 */
package com.cybevia.market.activity.purchase;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.activity.my.AddressManagementActivity;
import com.cybevia.market.adapter.OrderListAdapter;
import com.cybevia.market.bean.AddressBean;
import com.cybevia.market.bean.OrderDataListBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FillinOrderActivity extends AppCompatActivity {

    /**
     * Passed as the request code when address management is opened; onActivityResult checks only
     * the result code.
     */
    private static int ModifyAddress = 1000;

    @Bind(R.id.iv_back)
    ImageView ivBackOrder;

    @Bind(R.id.rl_bar_order)
    RelativeLayout rlBarOrder;

    @Bind(R.id.rl_null_address_order)
    RelativeLayout rlNullAddressOrder;

    @Bind(R.id.tv_name)
    TextView tvNameOrderAddress;

    @Bind(R.id.tv_phone)
    TextView tvPhoneOrderAddress;

    @Bind(R.id.tv_location)
    TextView tvStreetOrderAddress;

    @Bind(R.id.rl_full_address_order)
    RelativeLayout rlFullAddressOrder;

    @Bind(R.id.rl_tv_shoppingcart_open_or_close)
    RelativeLayout rlTvShoppingcartOpenOrClose;
    @Bind(R.id.tv_shoppingcart_open_or_close)
    TextView tvShoppingcartOpenOrClose;
    @Bind(R.id.iv_arrow_order)
    ImageView ivArrowOrder;
    @Bind(R.id.lv_goods_order)
    ListView lvGoodsOrder;

    @Bind(R.id.tv_obtain_points)
    TextView tvObtainPoints;
    @Bind(R.id.tv_use_points)
    TextView tvUsePoints;
    @Bind(R.id.tv_remain_points)
    TextView tvRemainPoints;
    @Bind(R.id.switch_use_points)
    Switch switchUsePoints;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.tv_price_without_points)
    TextView tvPriceWithoutPoints;
    @Bind(R.id.tv_price_original)
    TextView tvPriceOriginal;
    @Bind(R.id.tv_go_to_pay)
    TextView tvGoToPay;

    String token;
    /**
     * 1 means a delivery address is known. Any other value shows the empty-address row and makes
     * goToPay refuse to submit.
     */
    private int isAddress;

    /**
     * True while the goods list is collapsed to its first two items; initData starts it as true.
     */
    private boolean isClosed;

    private OrderListAdapter mAdapter;
    /**
     * Holds every goods item from the order reply.
     */
    private List<OrderDataListBean.GoodsInfoBean> mDataList = new ArrayList<>();
    /**
     * The list the adapter shows: either the first two items of mDataList or all of them, refilled
     * in place so the adapter keeps the same list.
     */
    private List<OrderDataListBean.GoodsInfoBean> mDisplayList = new ArrayList<>();

    private OrderDataListBean.AddressInfoBean mAddressInfoBean;

    private double sumPrice;
    /**
     * Points earned when paying without points, taken from the order reply and shown again when
     * the switch is turned off.
     */
    private double mCashObtainPoints;
    /**
     * The user's points balance as text; it is shown in the remaining-points field and sent as
     * reduce_scores when points are used.
     */
    private String userScores;
    /**
     * Sent to the server as 0 or 1 to say whether points are applied to this order.
     */
    private int isScoresSelected = 0;
    /**
     * The amount still to pay. It starts equal to sumPrice and is replaced by the server's
     * real_price while points are on; a value of 0 or less routes payment to payWithScores.
     */
    private double mRealPrice;
    /**
     * Points earned when paying with points, as returned with real_price.
     */
    private double mObtainScore;
    String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fill_in);
        ButterKnife.bind(this);
        // initData only starts the request. The reply's handler calls initDisplayList, which
        // notifies mAdapter, so initListView has to have set the adapter by the time the reply is
        // handled.
        initData();
        initSwitch();
        initListView();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the goods rows each time the screen comes back to the front.
        mAdapter.notifyDataSetChanged();
    }

    private void initSwitch() {
        switchUsePoints.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch's current state decides the branch. Until the order data arrives,
                // sumPrice is still 0, so that is the price sent to the server.
                if (switchUsePoints.isChecked()) {
                    isScoresSelected = 1;
                    tvPriceOriginal.setVisibility(View.VISIBLE);
                    // The cash total stays visible but struck through beside the price after
                    // points.
                    tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ApiClient.getInstance().getRealPrice(token, sumPrice, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(FillinOrderActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(DataJsonResult<JSONObject> response) {
                            // Points switched off again before the reply keep the cash price.
                            if (!switchUsePoints.isChecked()) {
                                return;
                            }
                            if ("true".equals(response.getSuccess())) {
                                JSONObject jsonObject = response.getData();
                                // getDoubleValue yields 0 for a missing key, so a reply without
                                // real_price makes mRealPrice 0 and sends the order down the
                                // points-only payment path.
                                mRealPrice = jsonObject.getDoubleValue("real_price");
                                mObtainScore = jsonObject.getDoubleValue("available_score");
                                tvPriceWithoutPoints.setText("￥" + mRealPrice);
                                tvPriceOriginal.setText("￥" + sumPrice);
                                tvObtainPoints.setText("" + mObtainScore);
                            } else {
                                Toast.makeText(FillinOrderActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Turning points off needs no request: the cash values from the order reply
                    // are restored and the amount to pay goes back to the full sum.
                    isScoresSelected = 0;
                    tvPriceOriginal.setVisibility(View.INVISIBLE);
                    tvObtainPoints.setText("" + mCashObtainPoints);
                    tvPriceWithoutPoints.setText("￥" + sumPrice);
                    mRealPrice = sumPrice;
                }
            }
        });
    }

    private void initListView() {
        mAdapter = new OrderListAdapter(this, mDisplayList);
        lvGoodsOrder.setAdapter(mAdapter);
    }

    // Shows at most two goods until the list is expanded
    private void initDisplayList() {
        // Example: with 5 goods, items 0 and 1 are shown and the expand text and arrow appear;
        // with 2 goods, both are shown and the toggle is hidden.
        mDisplayList.clear();
        if (mDataList.size() > 2) {
            mDisplayList.addAll(mDataList.subList(0, 2));
            tvShoppingcartOpenOrClose.setVisibility(View.VISIBLE);
            ivArrowOrder.setVisibility(View.VISIBLE);
        } else {
            mDisplayList.addAll(mDataList);
            tvShoppingcartOpenOrClose.setVisibility(View.GONE);
            ivArrowOrder.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initPointsAndPrice(OrderDataListBean odlb) {
        // These cash-mode values are kept in fields so the switch can restore them without a new
        // request.
        mCashObtainPoints = odlb.getAvailable_score();
        tvObtainPoints.setText("" + mCashObtainPoints);
        userScores = odlb.getUser_scores();
        // Appends a full-width closing parenthesis after the balance.
        tvRemainPoints.setText(userScores + "）");
        tvFreight.setText("￥" + odlb.getPostage());
        tvPriceWithoutPoints.setText("￥" + sumPrice);
    }

    private void initData() {
        token = UserDao.getInstance(this).getToken();

        goodsId = getIntent().getStringExtra("goods_id");

        // The list starts collapsed, matching the two-item view that initDisplayList builds.
        isClosed = true;

        ApiClient.getInstance().getOrderData(token, goodsId, new OkHttpClientManager.ResultCallback<DataJsonResult<OrderDataListBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(FillinOrderActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<OrderDataListBean> response) {
                if ("true".equals(response.getSuccess())) {
                    OrderDataListBean odlb = response.getData();
                    List<OrderDataListBean.GoodsInfoBean> list = odlb.getGoods_info();
                    mDataList.clear();
                    mDataList.addAll(list);
                    // The amount to pay starts as the full sum, so paying without touching the
                    // switch charges sumPrice.
                    sumPrice = odlb.getSum_price();
                    mRealPrice = sumPrice;
                    // The goods list and prices are refreshed before the address, because
                    // initAddress reads fields set just above.
                    initDisplayList();
                    initPointsAndPrice(odlb);
                    isAddress = odlb.getIs_address();
                    mAddressInfoBean = odlb.getAddress_info();
                    initAddress();
                } else {
                    Toast.makeText(FillinOrderActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void initAddress() {
        // With no address, only the empty row is shown and the filled row stays hidden; the
        // reverse holds when isAddress is 1.
        if (isAddress != 1) {
            rlNullAddressOrder.setVisibility(View.VISIBLE);
            rlFullAddressOrder.setVisibility(View.GONE);
        } else {
            rlNullAddressOrder.setVisibility(View.GONE);
            rlFullAddressOrder.setVisibility(View.VISIBLE);
            tvStreetOrderAddress.setText(mAddressInfoBean.getAddress());
            tvPhoneOrderAddress.setText(mAddressInfoBean.getReceive_mobile());
            tvNameOrderAddress.setText(mAddressInfoBean.getReceive_name());
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_null_address_order, R.id.rl_full_address_order, R.id.tv_shoppingcart_open_or_close, R.id.iv_arrow_order, R.id.tv_go_to_pay, R.id.rl_tv_shoppingcart_open_or_close})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_null_address_order:
            case R.id.rl_full_address_order:
                intent = new Intent(this, AddressManagementActivity.class);
                intent.putExtra("from_order", true);
                // address_id is added only when an address is already known.
                if (mAddressInfoBean != null)
                    intent.putExtra("address_id", mAddressInfoBean.getAddress_id());
                startActivityForResult(intent, ModifyAddress);
                break;
            case R.id.tv_shoppingcart_open_or_close:
            case R.id.iv_arrow_order:
                // Example with 5 goods: the first tap shows all 5 and flips the text and arrow to
                // "collapse"; the next tap goes back to items 0 and 1.
                if (isClosed) {
                    tvShoppingcartOpenOrClose.setText("点击收起");
                    ivArrowOrder.setBackgroundResource(R.drawable.iv_shoppingcart_closeup);
                    isClosed = false;
                    mDisplayList.clear();
                    mDisplayList.addAll(mDataList);
                } else {
                    tvShoppingcartOpenOrClose.setText("点击展开");
                    ivArrowOrder.setBackgroundResource(R.drawable.iv_shoppingcart_open);
                    isClosed = true;
                    mDisplayList.clear();
                    mDisplayList.addAll(mDataList.subList(0, 2));
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_go_to_pay:
                goToPay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result fills the address, whichever request started it, and data is read
        // from its "address" extra.
        switch (resultCode) {
            case RESULT_OK:
                rlNullAddressOrder.setVisibility(View.GONE);
                rlFullAddressOrder.setVisibility(View.VISIBLE);
                AddressBean.ListBean addressBean = (AddressBean.ListBean)data.getSerializableExtra("address");
                // Province, city, area and street are joined with no separator into one line,
                // which is also stored as the order's address.
                String address = addressBean.getReceive_province() + addressBean.getReceive_city() + addressBean.getReceive_area()
                        + addressBean.getReceive_address();
                tvStreetOrderAddress.setText(address);
                tvPhoneOrderAddress.setText(addressBean.getReceive_mobile());
                tvNameOrderAddress.setText(addressBean.getReceive_name());
                // A fresh bean replaces the one from the order reply, so goToPay sends the chosen
                // address's id.
                mAddressInfoBean = new OrderDataListBean.AddressInfoBean();
                mAddressInfoBean.setAddress_id(addressBean.getAddress_id());
                mAddressInfoBean.setAddress(address);
                mAddressInfoBean.setReceive_mobile(addressBean.getReceive_mobile());
                mAddressInfoBean.setReceive_name(addressBean.getReceive_name());
                // Marks the address as known, so goToPay will now submit the order.
                isAddress = 1;
                break;
            default:
                break;
        }
    }

    private void goToPay() {
        // The button stays disabled while a request is pending, so repeated taps cannot create
        // several orders. Each failure path turns it back on, and success leaves the screen.
        tvGoToPay.setEnabled(false);
        if (isAddress != 1) {
            Toast.makeText(this, "请先填写收货地址！", Toast.LENGTH_SHORT).show();
            tvGoToPay.setEnabled(true);
        } else {
            ApiClient.getInstance().goToPay(token, mAddressInfoBean.getAddress_id(), goodsId, isScoresSelected,
                    new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(FillinOrderActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                    tvGoToPay.setEnabled(true);
                }

                @Override
                public void onResponse(DataJsonResult<JSONObject> response) {
                    if ("true".equals(response.getSuccess())) {
                        int order_form_log_id = response.getData().getIntValue("order_form_log_id");
                        // Example: points bring a 30.0 order down to 0.0, so the order is settled
                        // with points here instead of opening the payment screen.
                        if (mRealPrice <= 0) {
                            payWithScores(order_form_log_id);
                        } else {
                            Intent intent = new Intent(FillinOrderActivity.this, PayActivity.class);
                            // The amount passed on is mRealPrice, the price after points when the
                            // switch is on, so PayActivity charges the reduced sum.
                            intent.putExtra("sumPrice", mRealPrice);
                            intent.putExtra("order_form_log_id", order_form_log_id);
                            // The points earned are those of the mode chosen, as shown on screen.
                            intent.putExtra("add_scores", switchUsePoints.isChecked() ? mObtainScore : mCashObtainPoints);

                            // With points on, the whole balance text is passed as a String; with
                            // points off, the int 0 is passed under the same key.
                            if (switchUsePoints.isChecked()) {
                                intent.putExtra("reduce_scores", userScores);
                            } else
                                intent.putExtra("reduce_scores", 0);

                            startActivity(intent);
                            finish();
                        }
                    } else {
                        tvGoToPay.setEnabled(true);
                        Toast.makeText(FillinOrderActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void payWithScores(final int order_form_log_id) {
        // DecimalFormat("0") rounds to a whole number using half-even rounding: 12.6 becomes 13,
        // 12.5 becomes 12 and 13.5 becomes 14, and parseInt then reads the digits.
        int price = Integer.parseInt(new DecimalFormat("0").format(sumPrice));
        // Payment uses the server-side order id from goToPay. Success opens PaySuccessActivity
        // with that id and closes this screen.
        ApiClient.getInstance().payWithScores(token, order_form_log_id, price,
                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(FillinOrderActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                        tvGoToPay.setEnabled(true);
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            Intent intent = new Intent(FillinOrderActivity.this, PaySuccessActivity.class);
                            intent.putExtra("order_form_log_id", order_form_log_id);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(FillinOrderActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            tvGoToPay.setEnabled(true);
                        }
                    }
                });
    }
}
