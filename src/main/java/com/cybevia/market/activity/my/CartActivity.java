/*
 * Shows and edits the shopping cart held on the server. mCartList holds the cart as last returned.
 * Every request (load, quantity or selection change, delete) reports to a CartCallback, which on
 * success replaces the list, the total and the empty-state view from the response and refreshes
 * the adapter. Row buttons call modify, so rows change only when a response arrives, never from
 * local edits. Settling hands the selected goods ids to FillinOrderActivity.
 */
package com.cybevia.market.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cybevia.market.R;
import com.cybevia.market.activity.purchase.FillinOrderActivity;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

/**
 * 购物车: change quantities, select goods, remove the selected ones, and settle them. Any change
 * makes the result RESULT_OK, so the goods page refreshes its cart badge.
 */
public class CartActivity extends Activity implements View.OnClickListener {

    /**
     * Starts empty so the adapter has zero rows before the first response. It is replaced
     * wholesale by each successful CartCallback, never edited in place.
     */
    private JSONArray mCartList = new JSONArray();
    private CartAdapter mAdapter;
    private TextView tvSum;
    /**
     * Session token from UserDao, read once in onCreate and reused for every cart request.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        token = UserDao.getInstance(this).getToken();
        tvSum = (TextView) findViewById(R.id.tv_sum);
        mAdapter = new CartAdapter(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(mAdapter);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_go_to_pay).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, including on return from the order form. Passing false means a
        // plain load never sets RESULT_OK.
        ApiClient.getInstance().getCartInfo(token, new CartCallback(false));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_delete:
                // Both buttons read the selection flags in mCartList as last returned, so a
                // checkbox tap whose response has not arrived yet is not counted.
                String selected = selectedIds();
                if (selected.length() == 0) {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    // The ids go as one comma-joined string. The response is the remaining cart,
                    // and true marks the result as changed.
                    ApiClient.getInstance().deleteCartItem(token, selected, 1, new CartCallback(true));
                }
                break;
            case R.id.tv_go_to_pay:
                String goodsId = selectedIds();
                if (goodsId.length() == 0) {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, FillinOrderActivity.class);
                    intent.putExtra("goods_id", goodsId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The goods_id of every selected item, joined with ",".
     */
    private String selectedIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mCartList.size(); i++) {
            JSONObject item = mCartList.getJSONObject(i);
            if (item.getIntValue("is_selected") == 1) {
                // The separator goes only before the second and later ids. Selected ids 12 and 40
                // give "12,40", and no selection gives "", which both callers treat as nothing
                // selected.
                ids.append(ids.length() == 0 ? "" : ",").append(item.getIntValue("goods_id"));
            }
        }
        return ids.toString();
    }

    /**
     * Sends the item's goods_id with the full new quantity and selection flag. Both values are
     * always sent, so a quantity change repeats the current flag and a toggle repeats the current
     * quantity.
     */
    private void modify(JSONObject item, int num, int isSelected) {
        ApiClient.getInstance().modifyCartItem(token, item.getIntValue("goods_id"), num, isSelected, new CartCallback(true));
    }

    /**
     * Every cart call answers with the whole cart, which is shown again.
     */
    private class CartCallback extends OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>> {
        /**
         * True for edits, false for the plain load in onResume.
         */
        private boolean changed;

        CartCallback(boolean changed) {
            this.changed = changed;
        }

        @Override
        public void onError(Request request, Exception e) {
            Toast.makeText(CartActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(DataJsonResult<JSONObject> response) {
            if ("true".equals(response.getSuccess())) {
                if (changed) {
                    // Nothing resets the result, so once an edit succeeds RESULT_OK stays for the
                    // rest of this screen's life.
                    setResult(RESULT_OK);
                }
                mCartList = response.getData().getJSONArray("list");
                tvSum.setText("合计：￥" + response.getData().getDoubleValue("sum_price"));
                // The empty-cart placeholder shows exactly when the returned list has no items.
                findViewById(R.id.ll_no_collect).setVisibility(mCartList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(CartActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class CartAdapter extends BaseAdapter {
        private Context mContext;

        CartAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mCartList.size();
        }

        @Override
        public Object getItem(int position) {
            return mCartList.getJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused without a holder. Every view is looked up again and every listener
            // replaced on each bind, so a recycled row never keeps another item's handlers.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cart, parent, false);
            }
            // Captured per bind, so each click acts on the quantity and flag shown when the row
            // was drawn. The new state arrives only through the response.
            final JSONObject item = mCartList.getJSONObject(position);
            final int num = item.getIntValue("goods_num");
            final int isSelected = item.getIntValue("is_selected");
            ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getString("goods_name"));
            ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + item.getDoubleValue("price"));
            ((TextView) convertView.findViewById(R.id.et_num)).setText(String.valueOf(num));
            ImageViewUtils.displayImage(mContext, item.getString("goods_pic"), (ImageView) convertView.findViewById(R.id.iv_goods));
            // A click listener, not a checked-change listener, sends the change, so the setChecked
            // below never fires a request while rows are rebound.
            CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.btn_personal);
            cbSelect.setChecked(isSelected == 1);
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag: 1 becomes 0 and 0 becomes 1.
                    modify(item, num, 1 - isSelected);
                }
            });
            View btnReduce = convertView.findViewById(R.id.btn_reduce);
            // Quantity never goes below 1 from here. At num 1 minus is disabled; at num 2 it sends
            // 1.
            btnReduce.setEnabled(num > 1);
            btnReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modify(item, num - 1, isSelected);
                }
            });
            View btnPlus = convertView.findViewById(R.id.btn_plus);
            // Plus is enabled only while num is below stock: stock 5 with num 5 disables it. A
            // missing stock reads as 0 and disables it too.
            btnPlus.setEnabled(num < item.getIntValue("stock"));
            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modify(item, num + 1, isSelected);
                }
            });
            return convertView;
        }
    }
}
