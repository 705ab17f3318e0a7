/*
 * Lets the user create a receiving address, or edit or delete an existing one, and sends the
 * change to the server through ApiClient. onCreate reads the intent to pick the mode, fills or
 * blanks the form, then hooks up the switch and the text watchers. mAddressBean is the one shared
 * model: the switch, the region picker result and saveAndUse all write into it before it is sent.
 * A successful save returns the bean as the activity result, while a successful delete restarts
 * the address list instead.
 */
package com.cybevia.market.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.an.cityselect.City;
import com.an.cityselect.CitySelectActivity;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.bean.AddressBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.StringUtils;

public class AddressEditOrAddNewActivity extends AppCompatActivity {
    @Bind(R.id.iv_back_edit)
    ImageView ivBackEdit;
    @Bind(R.id.tv_title_edit)
    TextView tvTitleEdit;
    @Bind(R.id.tv_delete_edit)
    TextView tvDeleteEdit;
    @Bind(R.id.et_name_new)
    EditText etNameNew;
    @Bind(R.id.et_phone_new)
    EditText etPhoneNew;
    @Bind(R.id.tv_region_choose)
    TextView tvRegionChoose;
    @Bind(R.id.et_detail_address_new)
    EditText etDetailAddressNew;
    @Bind(R.id.switch_set_default_new)
    Switch switchSetDefaultNew;
    @Bind(R.id.btn_save_and_use_new)
    Button btnSaveAndUseNew;

    /**
     * Comes from the from_order extra and is only passed on to the address list, either in the
     * result intent or when the list is restarted.
     */
    private boolean isFromOrder;
    /**
     * True when no addressBean extra arrived. It decides the title, whether the delete link is
     * visible, and whether saveAndUse calls add or edit.
     */
    private boolean isNew;
    private AddressBean.ListBean mAddressBean;
    private String token;
    private static final String ADD_NEW = "添加新地址";
    private static final String EDIT = "编辑地址";
    /**
     * Holds the last region picked on this screen and stays null until the picker returns one. It
     * is passed back to the picker as its city extra.
     */
    private City mCity;
    /**
     * One of the four conditions that setBtnEnable checks. The region label has no text watcher,
     * so this flag stands in for it.
     */
    private boolean isCitySet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit_or_add_new);
        ButterKnife.bind(this);
        token = UserDao.getInstance(this).getToken();

        // Order matters here. The mode must be known before adjustUI runs, and the switch listener
        // and text watchers are attached only after setUIData has filled the form, so prefilling
        // neither changes the selected value nor runs setBtnEnable.
        newOrEditJudge();
        adjustUI();
        initSwitch();
        initEditView();
    }

    private void initEditView() {
        // One watcher is shared by all three inputs. Only afterTextChanged does any work: it
        // re-checks the save button after every edit.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               setBtnEnable();
            }
        };

        etNameNew.addTextChangedListener(watcher);
        etDetailAddressNew.addTextChangedListener(watcher);
        etPhoneNew.addTextChangedListener(watcher);

    }

    /**
     * Enables save only when all three text fields are non-empty and isCitySet is true. For
     * example, a filled name and phone with an empty detail address keeps the button disabled. A
     * single space counts as content.
     */
    private void setBtnEnable() {
        if (etNameNew.getText().toString().length() > 0 && etPhoneNew.getText().toString().length() > 0
                && etDetailAddressNew.getText().toString().length() > 0 && isCitySet) {
            btnSaveAndUseNew.setEnabled(true);
        } else {
            btnSaveAndUseNew.setEnabled(false);
        }
    }

    private void newOrEditJudge() {
        Intent intent = getIntent();
        // A present addressBean extra means edit mode. Otherwise a blank ListBean is created, so
        // later setters never act on null.
        mAddressBean = (AddressBean.ListBean) intent.getSerializableExtra("addressBean");
        isFromOrder = intent.getBooleanExtra("from_order", false);
        if (mAddressBean != null) {
            isNew = false;
        } else {
            isNew = true;
            mAddressBean = new AddressBean.ListBean();
        }
    }

    /**
     * 新建、编辑微调UI
     */
    private void adjustUI() {
        // New mode hides the delete link, starts with save disabled and no region, and sets
        // selected to 1 whatever the switch shows. Edit mode takes the stored address as complete
        // and enables save and the region flag up front.
        if (isNew) {
            tvDeleteEdit.setVisibility(View.INVISIBLE);
            tvTitleEdit.setText(ADD_NEW);
            btnSaveAndUseNew.setEnabled(false);
            isCitySet = false;
            mAddressBean.setSelected(1);

        } else {
            tvDeleteEdit.setVisibility(View.VISIBLE);
            tvTitleEdit.setText(EDIT);
            btnSaveAndUseNew.setEnabled(true);
            isCitySet = true;
            setUIData();
        }
    }

    /**
     * 将数据填写到编辑页
     */
    private void setUIData() {
        etNameNew.setText(mAddressBean.getReceive_name());
        etPhoneNew.setText(mAddressBean.getReceive_mobile());
        // Joins province, city and area with single spaces, the same format onActivityResult
        // writes after a pick.
        String region = mAddressBean.getReceive_province() + " " + mAddressBean.getReceive_city() + " "
                + mAddressBean.getReceive_area();
        tvRegionChoose.setText(region);
        etDetailAddressNew.setText(mAddressBean.getReceive_address());
        switchSetDefaultNew.setChecked(mAddressBean.getSelected() == 1);
        etNameNew.setSelection(mAddressBean.getReceive_name().length()); //将光标后置
        tvRegionChoose.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void initSwitch() {
        switchSetDefaultNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//设为默认地址
                    mAddressBean.setSelected(1);
                } else {//  不设为默认地址
                    mAddressBean.setSelected(0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker that chooseRegion launches (request 10000) when it returns code
        // 10010. Any other result is ignored.
        if (requestCode == 10000 && resultCode == 10010) {
            City city = data.getParcelableExtra("city");
            // An empty province counts as no choice, so the earlier region, flag and button state
            // are kept. Otherwise the region goes into both the model and the label, and
            // setBtnEnable is called here because no text change will trigger it.
            if (!city.getProvince().equals("")) {
                mCity = city;
                mAddressBean.setReceive_province(mCity.getProvince());
                mAddressBean.setReceive_city(mCity.getCity());
                mAddressBean.setReceive_area(mCity.getDistrict());
                String region = mCity.getProvince() + " " + mCity.getCity() + " " + mCity.getDistrict();
                tvRegionChoose.setText(region);
                tvRegionChoose.setTextColor(getResources().getColor(R.color.text_black));
                isCitySet = true;
                setBtnEnable();
            }
        }
    }

    @OnClick({R.id.iv_back_edit, R.id.btn_save_and_use_new, R.id.tv_delete_edit, R.id.tv_region_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_edit:
                finish();
                break;
            case R.id.tv_delete_edit:
                delete();
                break;
            case R.id.tv_region_choose:
                chooseRegion();
                break;
            case R.id.btn_save_and_use_new:
                // The phone number is checked only on save. If it fails the check, a toast is
                // shown and no request is sent.
                if (StringUtils.isMobileNO(etPhoneNew.getText().toString())) {
                    saveAndUse();
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void chooseRegion() {
        Intent intent = new Intent(this, CitySelectActivity.class);
        // mCity is still null on the first pick of a session, including in edit mode, where the
        // stored region is never loaded into it.
        intent.putExtra("city", mCity);
        startActivityForResult(intent, 10000);
    }

    private void delete() {

        // Only the positive button sends the delete. The negative listener is empty, so cancelling
        // just closes the dialog.
        DialogUtils.getInstance(this).showErrorDialog("", "是否确认删除该地址", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.getInstance(AddressEditOrAddNewActivity.this).showProgressDialog("正在删除，请稍等", null);
                ApiClient.getInstance().deleteAddress(token, mAddressBean.getAddress_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {

                        DialogUtils.getInstance(AddressEditOrAddNewActivity.this).cancelProgressDialog();
                        Toast.makeText(AddressEditOrAddNewActivity.this, "删除失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            Toast.makeText(AddressEditOrAddNewActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            // On success, the address list is started fresh and this screen
                            // finishes, instead of returning a result.
                            restartAddressManagement();
                        } else {
                            Toast.makeText(AddressEditOrAddNewActivity.this, "删除失败，" + response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        // The progress dialog is closed after both success and failure replies,
                        // and in onError as well.
                        DialogUtils.getInstance(AddressEditOrAddNewActivity.this).cancelProgressDialog();

                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


    }

    private void saveAndUse() {
        DialogUtils.getInstance(this).showProgressDialog("正在上传，请稍等", null);
        // Copies the form text into the model first, so the request and the returned bean carry
        // the current values. Region and selected were already written by the picker and the
        // switch.
        mAddressBean.setReceive_name(etNameNew.getText().toString());
        mAddressBean.setReceive_mobile(etPhoneNew.getText().toString());
        mAddressBean.setReceive_address(etDetailAddressNew.getText().toString());
        if (isNew) {
            ApiClient.getInstance().addAddress(token, mAddressBean.getReceive_name(), mAddressBean.getReceive_mobile(),
                    mAddressBean.getReceive_province(), mAddressBean.getReceive_city(), mAddressBean.getReceive_area(),
                    mAddressBean.getReceive_address(), mAddressBean.getSelected(), new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                        @Override
                        public void onError(Request request, Exception e) {

                            DialogUtils.getInstance(AddressEditOrAddNewActivity.this).cancelProgressDialog();
                            Toast.makeText(AddressEditOrAddNewActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(DataJsonResult<JSONObject> response) {

                            if ("true".equals(response.getSuccess())) {

                                // The server assigns the id of a new address. Storing it gives the
                                // returned bean the saved record's id; for example, a reply whose
                                // data has address_id 57 sets the bean's id to 57.
                                int address_id = response.getData().getIntValue("address_id");
                                mAddressBean.setAddress_id(address_id);
                                backToAddressManagementWithData();
                            } else {
                                // On a failed reply the server's message is shown, and the screen
                                // stays open with the form unchanged for another try.
                                Toast.makeText(AddressEditOrAddNewActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            DialogUtils.getInstance(AddressEditOrAddNewActivity.this).cancelProgressDialog();

                        }
                    });
        } else {
            ApiClient.getInstance().editAddress(token, mAddressBean.getAddress_id(), mAddressBean.getReceive_name(), mAddressBean.getReceive_mobile(),
                    mAddressBean.getReceive_province(), mAddressBean.getReceive_city(), mAddressBean.getReceive_area(),
                    mAddressBean.getReceive_address(), mAddressBean.getSelected(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                        @Override
                        public void onError(Request request, Exception e) {

                            DialogUtils.getInstance(AddressEditOrAddNewActivity.this).cancelProgressDialog();
                            Toast.makeText(AddressEditOrAddNewActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(DataJsonResult<String> response) {

                            if ("true".equals(response.getSuccess())) {

                                backToAddressManagementWithData();
                            } else {
                                Toast.makeText(AddressEditOrAddNewActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            DialogUtils.getInstance(AddressEditOrAddNewActivity.this).cancelProgressDialog();

                        }
                    });
        }
    }

    /**
     * 不携带数据重新开启地址管理页面
     */
    private void restartAddressManagement() {
        Intent intent = new Intent(this, AddressManagementActivity.class);
        intent.putExtra("from_order", isFromOrder);
        startActivity(intent);
        finish();
    }

    /**
     * 携带addressbean返回地址管理页面
     */
    private void backToAddressManagementWithData() {
        Intent intent=new Intent();
        intent.putExtra("from_order",isFromOrder);
        intent.putExtra("address",mAddressBean);
        // Result code 4 carries the saved bean and the from_order flag back to the screen that
        // started this one for a result.
        this.setResult(4,intent);
        finish();

    }

}
