/*
 * Shows one product's detail screen and handles the cart badge, favorites, sharing and attribute
 * selection for it. onCreate registers the activity with the application, reads the goods id from
 * the intent, and hosts two fragments in the layout's containers. It then wires the toolbar clicks
 * and fetches the cart count, which is fetched again on resume, after a successful add, and when
 * the cart screen returns RESULT_OK. Adding to the cart runs getAttribute, then tag taps, then
 * checkID, then addToCart; activity fields shared by those callbacks hold the selection indices,
 * the attribute id table, the stock and the quantity. Favorite state arrives through the public
 * setters setIsCollected and setPreGoodsId, which collect also uses to flip the state after a
 * successful request.
 */
package com.example.market.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cybevia.market.R;
import com.cybevia.market.activity.my.CartActivity;
import com.cybevia.market.activity.register.BeCorporateMemberActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.app.SysApplication;
import com.cybevia.market.bean.GoodsAttributeBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.fragment.detail.DetailFragment;
import com.cybevia.market.fragment.detail.DetailViewFragment;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.StringUtils;
import com.cybevia.market.view.DragLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Implementing OnClickListener lets the single onClick below serve all five toolbar views
 * registered in setOnListener.
 */
public class DetailActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "DetailActivity";

    private DragLayout draglayout;
    private DetailFragment mDetailFragment;
    private DetailViewFragment mViewFragment;
    private TextView mTvInCartNum;
    private ImageView mImgFavor;

    /**
     * goodsId comes from the launching intent and is 0 when the extra is absent; it is used for
     * the fragments, the attribute requests and cancelling a favorite.
     */
    private int goodsId;
    /**
     * isCollected is expected to be 0 or 1; that value chooses both the favorite icon and which
     * request collect sends.
     */
    private int isCollected;
    private int preGoodsId;
    /**
     * The token is read once when the activity is created and reused by every request; isLogin
     * instead reads the current token on each click.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addDetailActivity(this);
        SysApplication.getInstance().removeExtraActivity();
        token = UserDao.getInstance(this).getToken();

        // initData must run before initView because the fragments are created with goodsId, and
        // getInCartNum must follow initView because its callback writes to mTvInCartNum.
        initData();
        initView();
        setOnListener();
        getInCartNum();
    }


    /**
     * Runs after initView has called setContentView; before that, findViewById would find none of
     * these five views.
     */
    private void setOnListener() {
        findViewById(R.id.btn_add_to_cart).setOnClickListener(this);
        findViewById(R.id.ll_goto_cart).setOnClickListener(this);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
    }

    /**
     * Everything that looks up views in this activity depends on setContentView having run here
     * first.
     */
    private void initView() {
        setContentView(R.layout.activity_detail);
        mTvInCartNum = (TextView) findViewById(R.id.tv_incart);
        mImgFavor = (ImageView) findViewById(R.id.img_favor);
        mViewFragment = DetailViewFragment.newInstance(goodsId);
        mDetailFragment = DetailFragment.newInstance(goodsId);
        // The product view fragment goes into container R.id.first and the detail fragment into
        // R.id.second, in one committed transaction.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.first, mViewFragment)
                .add(R.id.second, mDetailFragment)
                .commit();
        draglayout = (DragLayout) findViewById(R.id.draglayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a first start onCreate and onResume both run, so the count is requested twice; after
        // that, each return to this screen refreshes the badge.
        getInCartNum();
    }

    private void initData() {
        token = UserDao.getInstance(this).getToken();
        goodsId = getIntent().getIntExtra("goodsId", 0);
    }

    /**
     * Asks the server for the number of goods in the cart and updates the badge in the callback. A
     * count of 0 hides the badge; a count of 3 shows "3". A failed response shows the server
     * message, and a network error changes nothing.
     */
    private void getInCartNum() {
        ApiClient.getInstance().getCartNum(token, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                // success arrives as a string, and comparing from the literal side keeps a null
                // value from throwing.
                if ("true".equals(response.getSuccess())) {
                    int cartNumber = response.getData().getIntValue("goods_count");
                    if (cartNumber == 0) {
                        mTvInCartNum.setVisibility(View.GONE);
                    } else {
                        mTvInCartNum.setVisibility(View.VISIBLE);
                        mTvInCartNum.setText(cartNumber + "");
                    }
                } else {
                    Toast.makeText(DetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                share();
                break;
            case R.id.ll_collect:
                // Each guarded action runs only when isLogin returns true; otherwise the user has
                // been sent to another screen and the tap is dropped.
                if (isLogin()) {
                    collect();
                }
                break;
            case R.id.ll_goto_cart:
                if (isLogin()) {
                    gotoCart();
                }
                break;
            case R.id.btn_add_to_cart:
                if (isLogin()) {
                    getAttribute();
                }
                break;
        }
    }

    /**
     * Returns true only for a user who has a token and is not user type 2 with status 0. A blank
     * token opens the login screen, and type 2 with status 0 opens the corporate member screen.
     * Both redirects pass From_Detail as the "from" extra and return false.
     */
    private boolean isLogin() {
        boolean login = false;
        if (StringUtils.isBlank(UserDao.getInstance(this).getToken())) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", LoginActivity.From_Detail);
            startActivity(intent);
        } else if (UserDao.getInstance(this).getUserType() == 2 && UserDao.getInstance(this).getStatus() == 0) {
            Intent intent = new Intent(this, BeCorporateMemberActivity.class);
            intent.putExtra("from", LoginActivity.From_Detail);
            startActivity(intent);
        } else {
            login = true;
        }
        return login;
    }


    /**
     * Opens a full-width sheet at the bottom of the screen. Each platform row hands its platform
     * and a text to shareListener, and the last row copies a text to the clipboard. Only the
     * cancel button dismisses the sheet.
     */
    private void share() {
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_share_choose);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Setting the window width to the display width, together with bottom gravity, makes the
        // dialog span the screen edge to edge.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.layout_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener(SHARE_MEDIA.WEIXIN, "微信分享");
            }
        });
        dialog.findViewById(R.id.layout_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener(SHARE_MEDIA.WEIXIN_CIRCLE, "微信朋友圈分享");
            }
        });
        dialog.findViewById(R.id.layout_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener(SHARE_MEDIA.SINA, "微博分享");
            }
        });
        dialog.findViewById(R.id.layout_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener(SHARE_MEDIA.QQ, "QQ分享");
            }
        });
        dialog.findViewById(R.id.layout_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener(SHARE_MEDIA.QZONE, "QQ空间分享");
            }
        });
        dialog.findViewById(R.id.layout_share_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink("复制test");
            }
        });
    }

    /**
     * Puts the given text on the system clipboard and confirms this with a toast.
     */
    private void copyLink(String link) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(link);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * The string passed in becomes the share body through withText under a fixed title; the
     * outcome is reported to umShareListener.
     */
    private void shareListener(SHARE_MEDIA media, String link) {
        new ShareAction(this).setPlatform(media)
                .setCallback(umShareListener)
                .withTitle("分享测试吼吼(⊙v⊙)")
                .withText(link)
                .share();
    }

    /**
     * Reports each share outcome as a toast that names the platform. A result from WEIXIN_FAVORITE
     * is worded as saved to favorites, and any other result as shared.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(DetailActivity.this, platform + " 收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DetailActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Holds the tag labels of the attribute row being built; a new array is allocated for each row
     * in getAttribute.
     */
    String[] tagContent = new String[0];
    /**
     * attributeIds[row][position] maps a tapped tag position back to its attribute id; rows follow
     * the order of the attribute list in the response.
     */
    int[][] attributeIds = new int[10][20];
    int attributeCount;
    /**
     * select[row] is the tapped tag position in that row, or -1 while nothing is chosen; there are
     * four slots, one per attribute row in the layout.
     */
    int[] select = new int[4];
    /**
     * buyNum is the quantity sent to addToCart; the quantity field, the plus and minus buttons and
     * checkID all write to it.
     */
    int buyNum = 1;
    /**
     * store is the stock limit that the quantity watcher enforces: first the product's total
     * stock, then the stock of the selected combination.
     */
    int store = 0;
    /**
     * checkedGoodsId is the id that checkID receives for the chosen attribute combination, and it
     * is the id actually added to the cart.
     */
    int checkedGoodsId;

    /**
     * Holds the views of the goods selection sheet; its constructor fills the fields through
     * ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.iv_close)
        ImageView ivClose;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_stock)
        TextView tvStock;
        @Bind(R.id.tv_attribute1)
        TextView tvAttribute1;
        @Bind(R.id.id_flowlayout1)
        TagFlowLayout idFlowlayout1;
        @Bind(R.id.tv_attribute2)
        TextView tvAttribute2;
        @Bind(R.id.id_flowlayout2)
        TagFlowLayout idFlowlayout2;
        @Bind(R.id.tv_attribute3)
        TextView tvAttribute3;
        @Bind(R.id.id_flowlayout3)
        TagFlowLayout idFlowlayout3;
        @Bind(R.id.tv_attribute4)
        TextView tvAttribute4;
        @Bind(R.id.id_flowlayout4)
        TagFlowLayout idFlowlayout4;
        @Bind(R.id.et_num)
        EditText etNum;
        @Bind(R.id.btn_plus)
        Button btnPlus;
        @Bind(R.id.btn_reduce)
        Button btnReduce;
        @Bind(R.id.btn_add)
        Button btnAdd;

        /**
         * The view passed in must be the inflated dialog_goods_choose layout, because binding
         * fails on any missing id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 获取商品属性和库存量
     */
    private void getAttribute() {
        // Clearing all four selections means a reopened sheet starts with nothing chosen; checkID
        // treats any negative slot as unchosen.
        for (int i = 0; i < 4; i++) {
            select[i] = -1;
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated without a parent; the match-parent layout params are supplied later, when the
        // view is set as the dialog's content.
        View view = mInflater.inflate(R.layout.dialog_goods_choose, null);
        view.setBackgroundColor(0);
        final ViewHolder viewholder = new ViewHolder(view);

        //先取数据，在设置菜单内容
        final TextView[] tvs = {viewholder.tvAttribute1, viewholder.tvAttribute2, viewholder.tvAttribute3, viewholder.tvAttribute4};
        // Row i of the response is shown in tvs[i] and mFlowLayouts[i], so the layout offers at
        // most four attribute rows.
        final TagFlowLayout[] mFlowLayouts = {viewholder.idFlowlayout1, viewholder.idFlowlayout2, viewholder.idFlowlayout3, viewholder.idFlowlayout4};

        // This dialog is the selection sheet itself; it is passed to checkID so that a successful
        // add can dismiss it.
        final Dialog loadingDialog = new Dialog(this, R.style.loading_dialog);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingDialog.setContentView(view, params);

        // The request is asynchronous, and the sheet is shown further down before it returns, so
        // price, stock, picture and tags fill in afterwards.
        ApiClient.getInstance().getAttribute(token,
                goodsId, new OkHttpClientManager.ResultCallback<DataJsonResult<GoodsAttributeBean>>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(DataJsonResult<GoodsAttributeBean> response) {
                        if ("true".equals(response.getSuccess())) {
                            final GoodsAttributeBean goodsAttributeBean = response.getData();
                            final List<GoodsAttributeBean.AttributeInfoBean> attributeInfoBeanList = goodsAttributeBean.getAttribute_info();

                            viewholder.tvStock.setText("" + goodsAttributeBean.getStock());
                            // Until a full combination is chosen, the quantity limit is the
                            // product's overall stock.
                            store = goodsAttributeBean.getStock();
                            viewholder.tvPrice.setText("￥" + goodsAttributeBean.getPrice());
                            ImageViewUtils.displayRoundedImage(DetailActivity.this, goodsAttributeBean.getPicture(), viewholder.ivPic);

                            attributeCount = attributeInfoBeanList.size();

                            // Each attribute row in the response makes its label and tag layout
                            // visible and fills them.
                            for (int i=0; i<attributeCount; i++) {
                                // j is a final copy of i for the adapter and click listener, which
                                // read it later.
                                final int j = i;

                                tvs[i].setVisibility(View.VISIBLE);
                                mFlowLayouts[i].setVisibility(View.VISIBLE);

                                tvs[i].setText(attributeInfoBeanList.get(i).getName());
                                int listCount = attributeInfoBeanList.get(i).getList().size();
                                // Allocating a new array for each row keeps the array given to an
                                // earlier row's adapter from being overwritten by later rows.
                                tagContent = new String[listCount];
                                for (int k=0; k<listCount; k++) {
                                    // Example: if row 0 lists ids 12 and 15, a tap on position 1
                                    // in row 0 later resolves to attributeIds[0][1] = 15.
                                    attributeIds[i][k] = attributeInfoBeanList.get(i).getList().get(k).getAttribute_id();
                                    tagContent[k] = attributeInfoBeanList.get(i).getList().get(k).getAttribute_value();
                                }
                                TagAdapter<String> adapter = new TagAdapter<String>(tagContent) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv, mFlowLayouts[j], false);
                                        tv.setText(s);
                                        return tv;
                                    }
                                };
                                mFlowLayouts[j].setAdapter(adapter);

                                // A tap records the position for this row, then re-runs checkID so
                                // the price, stock and add button follow the current selection.
                                mFlowLayouts[j].setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        select[j] = position;
                                        checkID(viewholder, loadingDialog);
                                        return true;
                                    }
                                });
                            }
                        }
                    }
                });

        // Keeps the quantity within 1..store and sets the plus and minus buttons to match. With
        // store 5, typing 8 resets the text to "5"; that re-enters this watcher as buyNum ==
        // store, which disables plus. Typing 0 resets the text to "1". Blank text is ignored, and
        // buyNum keeps its last value.
        viewholder.etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotBlank(s.toString())) {
                    buyNum = Integer.valueOf(s.toString());

                    if (buyNum > store) {
                        // With no stock at all, both buttons are disabled and the text is left as
                        // typed.
                        if (store != 0) {
                            viewholder.etNum.setText("" + store);
                            viewholder.btnPlus.setEnabled(false);
                            viewholder.btnReduce.setEnabled(true);
                        } else {
                            viewholder.btnPlus.setEnabled(false);
                            viewholder.btnReduce.setEnabled(false);
                        }
                    } else if (buyNum == store) {
                        viewholder.btnPlus.setEnabled(false);
                        viewholder.btnReduce.setEnabled(true);
                    } else if (buyNum < 1) {
                        viewholder.etNum.setText("1");
                        viewholder.btnReduce.setEnabled(false);
                        viewholder.btnPlus.setEnabled(true);
                    } else if (buyNum == 1) {
                        viewholder.btnReduce.setEnabled(false);
                        viewholder.btnPlus.setEnabled(true);
                    } else {
                        viewholder.btnReduce.setEnabled(true);
                        viewholder.btnPlus.setEnabled(true);
                    }
                }

            }
        });

        // The plus and minus buttons only change buyNum and rewrite the text; the watcher above
        // then clamps the value and sets the button states.
        viewholder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNum++;
                viewholder.etNum.setText("" + buyNum);
            }
        });

        viewholder.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNum--;
                viewholder.etNum.setText("" + buyNum);
            }
        });

        // The sheet is shown before its window attributes are changed; the width and gravity set
        // afterwards still take effect on the visible window.
        loadingDialog.show();

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;

        loadingDialog.getWindow().setAttributes(lp);

        // Closing the sheet leaves select, store and buyNum as they were; the next getAttribute
        // resets only select.
        viewholder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Once every row has a choice, builds a key from the chosen attribute ids and asks for that
     * variant's id, price, stock and picture. Until then, the add button only shows a prompt.
     * Example: picks with ids 12 and 7 give the sorted key "7,12".
     */
    private void checkID(final ViewHolder viewholder, final Dialog dialog) {
        boolean isAllChecked = true;
        // The array is sized to the rows of the latest response, so unused slots of select are
        // never read.
        int[] attributeSelect = new int[attributeCount];
        for (int i=0; i<attributeCount; i++) {
            if (select[i] < 0) {
                isAllChecked = false;
            } else {
                attributeSelect[i] = attributeIds[i][select[i]];
            }
        }

        if (isAllChecked) {
            // Sorting makes the key depend only on which ids are chosen, not on the order of the
            // rows.
            Arrays.sort(attributeSelect);
            String attribute = "";
            for (int i=0; i<attributeCount; i++) {
                attribute += attributeSelect[i] + ",";
            }
            // Drops the trailing comma left by the loop.
            attribute = attribute.substring(0, attribute.length()-1);

            ApiClient.getInstance().getAttributeInfo(token,
                    goodsId, attribute, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(DataJsonResult<JSONObject> response) {
                            if ("true".equals(response.getSuccess())) {
                                JSONObject mGoodsJson = response.getData().getJSONObject("goods_info");
                                checkedGoodsId = mGoodsJson.getIntValue("goods_id");
                                viewholder.tvPrice.setText("￥" + mGoodsJson.getDouble("price"));
                                viewholder.tvStock.setText(mGoodsJson.getIntValue("stores")  + "件");
                                ImageViewUtils.displayRoundedImage(DetailActivity.this, mGoodsJson.getString("picture"), viewholder.ivPic);

                                // A variant with zero stock disables adding and both quantity
                                // buttons and sets the limit to 0.
                                if (mGoodsJson.getIntValue("stores") == 0) {
                                    //只能0库存
                                    store = 0;
                                    viewholder.btnAdd.setEnabled(false);
                                    viewholder.btnPlus.setEnabled(false);
                                    viewholder.btnReduce.setEnabled(false);
                                }
                                else {
                                    // With stock available, the add listener is installed here. It
                                    // reads checkedGoodsId and buyNum when clicked, so later
                                    // quantity edits are included.
                                    store = mGoodsJson.getIntValue("stores");
                                    viewholder.btnPlus.setEnabled(true);
                                    viewholder.etNum.setEnabled(true);
                                    viewholder.btnAdd.setEnabled(true);
                                    viewholder.btnAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ApiClient.getInstance().addToCart(token, checkedGoodsId, buyNum, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }

                                                @Override
                                                public void onResponse(DataJsonResult<String> response) {
                                                    if ("true".equals(response.getSuccess())) {
                                                        Toast.makeText(DetailActivity.this, "加入购物车成功", Toast.LENGTH_SHORT).show();
                                                        // On success the sheet closes and the cart badge is
                                                        // fetched again.
                                                        dialog.dismiss();
                                                        getInCartNum();
                                                    } else {
                                                        Toast.makeText(DetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                // Lowers the quantity to the new variant's stock; for example,
                                // buyNum 4 with stores 2 becomes 2. Writing the text then runs the
                                // watcher, which updates the buttons.
                                if (buyNum>store) {
                                    buyNum = store;
                                }
                                viewholder.etNum.setText("" + buyNum);

                            }
                        }
                    });
        }
        else {
            // While any row is unchosen, tapping add only asks the user to choose the product's
            // attributes.
            viewholder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(DetailActivity.this, "请选择商品属性", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Opens the cart screen, or brings an existing instance to the front, with no transition
     * animation; its result arrives in onActivityResult.
     */
    private void gotoCart() {
        //返回购物车  CartActivity
        Intent intent = new Intent(this, CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 1000);
        overridePendingTransition(0, 0);
    }

    /**
     * Stores the state and switches the favorite icon for 0 and 1; any other value is stored, but
     * the icon stays unchanged.
     */
    public void setIsCollected(int isCollected){
        this.isCollected = isCollected;
        if (isCollected == 0){
            mImgFavor.setImageResource(R.drawable.icon_collect_cancel);
        }else if(isCollected == 1){
            mImgFavor.setImageResource(R.drawable.icon_collect);
        }
    }

    public void setPreGoodsId(int preGoodsId) {
        this.preGoodsId = preGoodsId;
    }

    /**
     * Acts on the current isCollected: 0 sends a favorite request and 1 sends a cancel request,
     * both of type "pre_goods". Any other value sends nothing. A successful response flips the
     * state through setIsCollected.
     */
    private void collect() {
        if (isCollected == 0) {
            ApiClient.getInstance().collect(token, preGoodsId, "pre_goods", new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(DetailActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(DataJsonResult<String> response) {
                    if ("true".equals(response.getSuccess())) {
                        int code = response.getCode();
                        // The response code is only logged; the state change depends on success
                        // alone.
                        Log.e(TAG, "onResponse: "+ code );
                        setIsCollected(1);
                    } else {
                        Toast.makeText(DetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else if(isCollected == 1){
            ApiClient.getInstance().cancelCollect(token, goodsId, "pre_goods", new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(DetailActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(DataJsonResult<String> response) {
                    if ("true".equals(response.getSuccess())) {
                        int code = response.getCode();
                        Log.e(TAG, "onResponse: "+ code);
                        setIsCollected(0);
                    } else {
                        Toast.makeText(DetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any screen started for a result that returns
        // RESULT_OK refreshes the cart badge.
        switch (resultCode) {
            case RESULT_OK:
                getInCartNum();
                break;
        }
    }
}
