/*
 * Lists the user's delivery addresses and lets the user edit, add, set a default, delete or, when
 * opened from an order, pick one. onCreate reads the order flag and any preselected id, takes the
 * token, sends the list request, then builds the adapter. The reply fills mAddressList, the single
 * list shared with the adapter. Row taps either hand the address back to the caller or open
 * AddressEditOrAddNewActivity with request code 3, and its result code 4 either returns the saved
 * address or reloads the list. Swipe-menu actions call the server and change the local list only
 * when the reply reports success.
 */
package com.cybevia.market.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.AddressListAdapter;
import com.cybevia.market.bean.AddressBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 地址管理界面
 */
public class AddressManagementActivity extends AppCompatActivity {

    /**
     * Marks that no address is chosen: it is the start value of chosenAddressId and the fallback
     * when the intent carries no address_id.
     */
    private static final int NEW_ADDRESS_ID = -1;
    @Bind(R.id.iv_back_address)
    ImageView ivBackAddress;
    @Bind(R.id.lv_address)
    SwipeMenuListView lvAddress;
    @Bind(R.id.btn_new_address)
    Button btnNewAddress;
    @Bind(R.id.proBar_address)
    ProgressBar proBarAddress;
    /**
     * The adapter keeps this same list object, so every update clears and refills it in place and
     * then calls notifyDataSetChanged.
     */
    private List<AddressBean.ListBean> mAddressList = new ArrayList<>();
    private AddressListAdapter mAdapter;
    private String token;
    private boolean isFromOrder;
    /**
     * Only read when isFromOrder is true, to flag the matching address once the list arrives.
     */
    private int chosenAddressId = NEW_ADDRESS_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        ButterKnife.bind(this);
        //获取订单界面的intent，判断是否为选择地址
        Intent intent = getIntent();
        isFromOrder = intent.getBooleanExtra("from_order", false);
        if (isFromOrder) {
            // The order screen passes its current address id so the list can show it as chosen.
            chosenAddressId = intent.getIntExtra("address_id", NEW_ADDRESS_ID);
        }
        token = UserDao.getInstance(AddressManagementActivity.this).getToken();
        //发送网络请求获取地址列表
        initData();
        //初始化listView
        initListView();
    }

    private void initData() {
        // mAdapter is only created in initListView, which runs after this request is sent, so both
        // handlers count on the reply arriving after that. Both paths hide the progress bar and
        // show the new-address button.
        ApiClient.getInstance().getAddressList(token, new OkHttpClientManager.ResultCallback<DataJsonResult<AddressBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                proBarAddress.setVisibility(View.GONE);
                btnNewAddress.setVisibility(View.VISIBLE);
                Toast.makeText(AddressManagementActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<AddressBean> response) {
                // The success flag is compared as the string "true"; any other value, null
                // included, shows the server's message and leaves the list as it was.
                if ("true".equals(response.getSuccess())) {
                    AddressBean addressBean = response.getData();
                    List<AddressBean.ListBean> list = addressBean.getList();
                    mAddressList.clear();
                    mAddressList.addAll(list);
                    // Every entry is cleared first and then only the one whose id matches is
                    // flagged. For example, with chosenAddressId 12 only the address with id 12
                    // shows as chosen.
                    if (isFromOrder){
                        for (AddressBean.ListBean ab : mAddressList) {
                            ab.setChosen(false);
                            if (ab.getAddress_id() == chosenAddressId) {
                                ab.setChosen(true);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(AddressManagementActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                proBarAddress.setVisibility(View.GONE);
                btnNewAddress.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initListView() {
        // TODO: 判断是否是从订单界面进入
        mAdapter = new AddressListAdapter(AddressManagementActivity.this, mAddressList, isFromOrder, new AddressListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                startActivityToEdit(mAddressList.get(position));
            }
        });
        lvAddress.setAdapter(mAdapter);

        //设置点击事件        正常就是去修改
        //如果是从订单界面进入，则是选择地址，并传回数据
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mAddressList directly, because the list view has no header
                // rows.
                AddressBean.ListBean addressBean = mAddressList.get(position);
                if (isFromOrder) {
                    //返回订单界面，并传递数据
                    backToOrderWithData(addressBean);
                } else {
                    //修改
                    startActivityToEdit(addressBean);
                }
            }
        });

        //设置滑动菜单的参数
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Item 0, "set default", is a quarter of the screen width and item 1, "delete", a
                // sixth; on a 1080 px wide screen that is 270 px and 180 px. The order they are
                // added in gives the index the click listener receives.
                SwipeMenuItem defaultItem = new SwipeMenuItem(AddressManagementActivity.this);
                defaultItem.setBackground(new ColorDrawable(Color.rgb(0xC7, 0xC7, 0xCC)));
                defaultItem.setWidth(ScreenUtils.getScreenWidth(AddressManagementActivity.this) / 4);
                defaultItem.setTitle("设为默认");
                defaultItem.setTitleSize(16);
                defaultItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(defaultItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(AddressManagementActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x3F, 0x35)));
                deleteItem.setWidth(ScreenUtils.getScreenWidth(AddressManagementActivity.this) / 6);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        lvAddress.setMenuCreator(creator);

        // 设置滑动菜单点击事件
        lvAddress.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // TODO 如果删除的是已选中的地址，则地址选中按钮重置为隐藏

                switch (index) {
                    case 0: //设置默认
                        setDefaultItem(position);
                        break;
                    case 1: //删除
                        deleteItem(position);
                        break;
                }
            }
        });
    }

    /**
     * At most one address stays flagged as chosen. addressBean need not be an element of
     * mAddressList, since onActivityResult passes the one read from the result, but the flag is
     * set on the object that is returned either way.
     */
    private void backToOrderWithData(AddressBean.ListBean addressBean) {
        //重置已选中的地址
        for (AddressBean.ListBean bean : mAddressList) {
            bean.setChosen(false);
        }

        //返回订单界面，并传递数据
        addressBean.setChosen(true);
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("address", addressBean);
        // The caller gets RESULT_OK with the chosen address under the "address" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setDefaultItem(final int position) {
        final AddressBean.ListBean addressBean = mAddressList.get(position);
        // A tap on the address that is already the default (selected == 1) sends nothing.
        if (addressBean.getSelected() != 1) {
            // Every stored field of the address is sent back unchanged, with only the default flag
            // set to 1.
            ApiClient.getInstance().editAddress(token, addressBean.getAddress_id(), addressBean.getReceive_name(), addressBean.getReceive_mobile(), addressBean.getReceive_province(), addressBean.getReceive_city(), addressBean.getReceive_area(), addressBean.getReceive_address(), 1, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtils.getInstance(AddressManagementActivity.this).showErrorDialog("", "设置失败", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, null);
                }

                @Override
                public void onResponse(DataJsonResult<String> response) {
                    if ("true".equals(response.getSuccess())) {
                        DialogUtils.getInstance(AddressManagementActivity.this).showErrorDialog("", "设置成功", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, null);
                        // TODO 如果设置默认的是已选中的地址,则地址选中按钮重置为隐藏
                        for (AddressBean.ListBean bean : mAddressList) {
                            bean.setSelected(0);
                        }
                        addressBean.setSelected(1);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        DialogUtils.getInstance(AddressManagementActivity.this).showErrorDialog("", "设置失败", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, null);
                    }
                }
            });
        }
    }

    /**
     * The delete request only goes out after the user confirms; the second listener does nothing,
     * so cancelling just closes the dialog.
     */
    private void deleteItem(final int position) {
        DialogUtils.getInstance(AddressManagementActivity.this).showErrorDialog("", "是否确认删除该地址", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.getInstance(AddressManagementActivity.this).showProgressDialog("正在删除，请稍等", null);
                // The address id is read when the user confirms, from the row at position at that
                // moment.
                ApiClient.getInstance().deleteAddress(token, mAddressList.get(position).getAddress_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtils.getInstance(AddressManagementActivity.this).cancelProgressDialog();
                        Toast.makeText(AddressManagementActivity.this, "删除失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            Toast.makeText(AddressManagementActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            // The row is removed by index, so the list changes only after the
                            // server confirms the delete.
                            mAddressList.remove(position);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(AddressManagementActivity.this, "删除失败，" + response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // The progress dialog is closed on both the success and the failure reply,
                        // and in onError as well.
                        DialogUtils.getInstance(AddressManagementActivity.this).cancelProgressDialog();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @OnClick({R.id.iv_back_address, R.id.btn_new_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_address:
                // Back finishes without setting a result.
                finish();
                break;
            case R.id.btn_new_address:
                // A null bean asks the editor for a new address.
                startActivityToEdit(null);
                break;
        }
    }

    private void startActivityToEdit(AddressBean.ListBean addressBean) {
        Intent intent = new Intent(AddressManagementActivity.this, AddressEditOrAddNewActivity.class);
        // The editor gets the mode and the address (null when new); request code 3 is the one
        // onActivityResult checks for.
        intent.putExtra("from_order", isFromOrder);
        intent.putExtra("addressBean", addressBean);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TODO: 判断是否是从订单界面进入再判断是新建还是修改
        if (requestCode == 3 && resultCode == 4) {
            AddressBean.ListBean addressBean = (AddressBean.ListBean) data.getSerializableExtra("address");
            // isFromOrder is replaced by the value the editor sends back, and becomes false when
            // the extra is absent.
            isFromOrder = data.getBooleanExtra("from_order", false);
            //从订单界面进入则直接返回，否则重新加载列表
            if (isFromOrder) {
                backToOrderWithData(addressBean);
            } else {
                // The list is emptied, the progress bar shown and the button hidden before
                // reloading; initData reverses the last two when the reply comes in.
                mAddressList.clear();
                mAdapter.notifyDataSetChanged();
                proBarAddress.setVisibility(View.VISIBLE);
                btnNewAddress.setVisibility(View.INVISIBLE);
                initData();
            }
        }
    }
}
