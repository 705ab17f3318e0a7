/*
 * Shows a user's orders in a RecyclerView, one row per MyOrderListBean followed by a footer row,
 * with the layout and holder chosen from each order's status. getItemViewType turns the status
 * into a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder branches on the holder's class. Each branch fills the goods and totals views
 * and wires that row's buttons. Buttons open QQ chat, payment or tracking screens, or, after a
 * confirm dialog, ask ApiClient to cancel, confirm receipt of or delete the order. Row taps and
 * successful requests are reported through AdapterListener; the adapter never edits its own list.
 */
package com.cybevia.market.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.activity.purchase.DeliveryResultActivity;
import com.cybevia.market.activity.purchase.PayActivity;
import com.cybevia.market.bean.MyOrderListBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;

import java.util.List;

public class MyOrderRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MyOrderRecycleAdapter";

    private static final int TYPE_FOOTER = 0;  //foot type
    /**
     * View type values equal the order status only for statuses 1, 2, 3, 4 and 7. TYPE_RETURNING
     * and TYPE_RETURNED each cover a pair of statuses, and TYPE_SUCCESS is the fallback for any
     * status not listed, so a type value cannot be read as a status.
     */
    private static final int TYPE_PAY = 1;
    private static final int TYPE_DELIVERY = 2;
    private static final int TYPE_RECEIVE = 3;
    private static final int TYPE_COMMENT = 4;
    private static final int TYPE_FAIL = 7;
    private static final int TYPE_SUCCESS = 8;
    private static final int TYPE_RETURNING=9;
    private static final int TYPE_RETURNED=10;

    /**
     * Held by reference, not copied, so changes the caller makes to its list show here once the
     * adapter is notified. It must not be null. Every order must carry non-null order info and
     * goods info, because typing and binding dereference both.
     */
    private List<MyOrderListBean> data;
    /**
     * Used for inflating, images, toasts, dialogs and starting activities. The AlertDialog.Builder
     * and the startActivity calls, which set no new-task flag, need this context to be an
     * Activity.
     */
    private Context context;
    /**
     * Fetched once from the context's layout inflater service and reused for every row.
     */
    private LayoutInflater mInflater;

    /**
     * Optional. Every use is null-checked, so with no listener set, row taps and post-request
     * refreshes silently do nothing.
     */
    private AdapterListener mAdapterListener;

    /**
     * Only stores the arguments. Nothing is read from the list until the RecyclerView asks for the
     * count and the rows.
     */
    public MyOrderRecycleAdapter(Context _context, List<MyOrderListBean> datas) {
        this.context = _context;
        this.data = datas;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The position is used as the id, so an id belongs to the row slot, not the order. Inserting
     * an order above shifts the ids of every row below it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds one row for the footer, but only when there are orders. For example, 3 orders give 4
     * rows with the footer at position 3, while an empty list gives 0 rows and no footer.
     */
    @Override
    public int getItemCount() {
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    /**
     * Position must be below getItemCount(). For an order row, the type comes from order_info's
     * status alone.
     */
    @Override
    public int getItemViewType(int position) {
        // The last position is tested first, so the footer never reaches data.get. With 3 orders,
        // position 3 is the footer and positions 0 to 2 are typed by status.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else if (data.get(position).getOrder_info().getStatus() == 1) {
            return TYPE_PAY;
        } else if (data.get(position).getOrder_info().getStatus() == 2) {
            return TYPE_DELIVERY;
        } else if (data.get(position).getOrder_info().getStatus() == 3) {
            return TYPE_RECEIVE;
        } else if (data.get(position).getOrder_info().getStatus() == 4) {
            return TYPE_COMMENT;
        } else if (data.get(position).getOrder_info().getStatus() == 7) {
            return TYPE_FAIL;
        } else if (data.get(position).getOrder_info().getStatus() == 9||data.get(position).getOrder_info().getStatus() == 10){
            return TYPE_RETURNING;
        }else if(data.get(position).getOrder_info().getStatus() == 11||data.get(position).getOrder_info().getStatus() == 12){
            return TYPE_RETURNED;
        } else {
            return TYPE_SUCCESS;
        }
    }

    /**
     * Every value getItemViewType can return has a branch below, so holder stays null only for a
     * type that method never produces. Layouts are inflated against the parent with attachToRoot
     * false: the parent supplies the layout params, and RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        if (viewType == TYPE_PAY) {
            view = mInflater.inflate(R.layout.item_order_pay, parent,
                    false);
            holder = new payOrderViewHolder(view);
        } else if (viewType == TYPE_DELIVERY) {
            view = mInflater.inflate(R.layout.item_order_delivery, parent,
                    false);
            holder = new delOrderViewHolder(view);
        } else if (viewType == TYPE_RECEIVE) {
            view = mInflater.inflate(R.layout.item_order_receive, parent,
                    false);
            holder = new recOrderViewHolder(view);
        } else if (viewType == TYPE_COMMENT) {
            view = mInflater.inflate(R.layout.item_order_comment, parent,
                    false);
            holder = new comOrderViewHolder(view);
        } else if (viewType == TYPE_FAIL) {
            view = mInflater.inflate(R.layout.item_order_fail, parent,
                    false);
            holder = new failOrderViewHolder(view);
        } else if (viewType == TYPE_SUCCESS) {
            view = mInflater.inflate(R.layout.item_order_success, parent,
                    false);
            holder = new sucOrderViewHolder(view);
        }else if (viewType == TYPE_RETURNING) {
            view = mInflater.inflate(R.layout.item_order_returning, parent,
                    false);
            holder = new returningOrderViewHolder(view);
        }else if (viewType == TYPE_RETURNED) {
            view = mInflater.inflate(R.layout.item_order_returned, parent,
                    false);
            // Returned orders get their own layout but reuse the returning holder. So
            // item_order_returned must contain every id that holder binds, and onBindViewHolder
            // fills these rows in its returning branch.
            holder = new returningOrderViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = mInflater.inflate(R.layout.item_foot_for_level, parent,
                    false);
            // The footer layout is wrapped without binding any of its views.
            holder = new MyOrderRecycleAdapter.FootViewHolder(view);
        }
        return holder;

    }

    /**
     * Can be set before or after rows are bound, because each click reads the field when it fires
     * rather than capturing it at bind time.
     */
    public void setAdapterListner(AdapterListener mAdapterListener) {
        this.mAdapterListener = mAdapterListener;
    }

    /**
     * Listeners are set again on every bind. setOnClickListener replaces the previous listener, so
     * a recycled holder does not keep handlers for the order it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read once per bind and captured by the cancel, confirm and delete callbacks. A request
        // therefore sends the token as it was when the row was last bound, not when the button is
        // pressed.
        final String token = UserDao.getInstance(context).getToken();

        // Branches test the holder's class rather than the view type. Returned rows therefore land
        // in the returning branch, and the footer's holder matches no branch and is left as
        // inflated.
        if (holder instanceof payOrderViewHolder) {
            // Captured by every listener in this branch. Because the listeners are set afresh on
            // each bind, a recycled holder acts on the order now at its position.
            final MyOrderListBean myOrder = data.get(position);

            // Fills the image, name, ￥-prefixed price, description and count, shown with an x
            // prefix (goods_num 3 shows x3). It also fills a summary of item count, total and
            // postage: goods_count 2, sum_price 59 and postage 10 read 共2件商品 合计59元(包含运费10元). Every
            // order branch repeats this block.
            ImageViewUtils.displayImage(context, myOrder.getGoods_info().getGoods_pic(), ((payOrderViewHolder) holder).ivGoods);
            ((payOrderViewHolder) holder).tvGoodsName.setText(myOrder.getGoods_info().getGoods_name());
            ((payOrderViewHolder) holder).tvPrice.setText("￥"+myOrder.getGoods_info().getPrice());
            ((payOrderViewHolder) holder).tvDescription.setText(myOrder.getGoods_info().getDescription());
            ((payOrderViewHolder) holder).tvGoodsCount.setText("x" + myOrder.getGoods_info().getGoods_num());
            ((payOrderViewHolder) holder).tvDetail.setText("共" + myOrder.getOrder_info().getGoods_count() + "件商品 合计" +
                    myOrder.getOrder_info().getSum_price() + "元(包含运费" + myOrder.getOrder_info().getPostage() + "元)");
            ((payOrderViewHolder) holder).tvQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the mqqwpa chat link with the order's qq value as uin. If no installed
                    // app handles that scheme, a toast asks for QQ instead.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+myOrder.getOrder_info().getQq();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((payOrderViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body hands the order id to the listener's gotoDetail.
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
            ((payOrderViewHolder) holder).tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until the positive button is chosen; the negative button
                    // only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("确认取消订单?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // The dialog parameter is final so the network callback can dismiss it
                        // when the response arrives.
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // cancelOrder is asynchronous. The click returns at once, and the
                            // outcome arrives later in onError or onResponse.
                            ApiClient.getInstance().cancelOrder(token, myOrder.getOrder_info().getOrder_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // A transport failure only shows a toast; the list is not
                                    // refreshed.
                                    Toast.makeText(context, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                                }

                                // Reaching onResponse means the server answered. Whether the
                                // cancel worked is decided by the success field.
                                @Override
                                public void onResponse(DataJsonResult<String> response) {
                                    // The string literal is compared first, so a null or any value
                                    // other than "true" takes the failure branch and shows the
                                    // server's msg.
                                    if ("true".equals(response.getSuccess())){
                                        dialog.dismiss();
                                        if(mAdapterListener!=null){
                                            // The row is not changed here. The order's new status
                                            // appears only if the listener reloads the list and
                                            // notifies the adapter.
                                            mAdapterListener.refresh();
                                        }
                                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            ((payOrderViewHolder) holder).tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts payment with the total, order_form_log_id and order number as extras.
                    // reduce_scores is always the int 0 from this list. The receiving screen looks
                    // these values up by the same keys.
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("sumPrice", myOrder.getOrder_info().getSum_price());
                    intent.putExtra("order_form_log_id", myOrder.getOrder_info().getOrder_form_log_id());
                    intent.putExtra("order_no", myOrder.getOrder_info().getOrder_no());
                    intent.putExtra("reduce_scores", 0);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof delOrderViewHolder) {
            // Delivery rows wire only the detail tap and chat, and their chat view is tvContact
            // instead of tvQq.
            final MyOrderListBean myOrder = data.get(position);
            ImageViewUtils.displayImage(context, myOrder.getGoods_info().getGoods_pic(), ((delOrderViewHolder) holder).ivGoods);
            ((delOrderViewHolder) holder).tvGoodsName.setText(myOrder.getGoods_info().getGoods_name());
            ((delOrderViewHolder) holder).tvPrice.setText("￥"+myOrder.getGoods_info().getPrice());
            ((delOrderViewHolder) holder).tvDescription.setText(myOrder.getGoods_info().getDescription());
            ((delOrderViewHolder) holder).tvGoodsCount.setText("x" + myOrder.getGoods_info().getGoods_num());
            ((delOrderViewHolder) holder).tvDetail.setText("共" + myOrder.getOrder_info().getGoods_count() + "件商品 合计" +
                    myOrder.getOrder_info().getSum_price() + "元(包含运费" + myOrder.getOrder_info().getPostage() + "元)");
            ((delOrderViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
            ((delOrderViewHolder) holder).tvContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same QQ chat link and missing-app toast as the pay rows.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+myOrder.getOrder_info().getQq();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (holder instanceof recOrderViewHolder) {
            // Receive rows add a tracking link and receipt confirmation to chat and detail.
            final MyOrderListBean myOrder = data.get(position);
            ImageViewUtils.displayImage(context, myOrder.getGoods_info().getGoods_pic(), ((recOrderViewHolder) holder).ivGoods);
            ((recOrderViewHolder) holder).tvGoodsName.setText(myOrder.getGoods_info().getGoods_name());
            ((recOrderViewHolder) holder).tvPrice.setText("￥"+myOrder.getGoods_info().getPrice());
            ((recOrderViewHolder) holder).tvDescription.setText(myOrder.getGoods_info().getDescription());
            ((recOrderViewHolder) holder).tvGoodsCount.setText("x" + myOrder.getGoods_info().getGoods_num());
            ((recOrderViewHolder) holder).tvDetail.setText("共" + myOrder.getOrder_info().getGoods_count() + "件商品 合计" +
                    myOrder.getOrder_info().getSum_price() + "元(包含运费" + myOrder.getOrder_info().getPostage() + "元)");

            ((recOrderViewHolder) holder).tvQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+myOrder.getOrder_info().getQq();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((recOrderViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
            ((recOrderViewHolder) holder).tvDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking screen gets only the ems_no, under the key delivery. The
                    // comment and success rows use the same launch.
                    Intent intent = new Intent(context, DeliveryResultActivity.class);
                    intent.putExtra("delivery", myOrder.getOrder_info().getEms_no());
                    context.startActivity(intent);
                }
            });
            ((recOrderViewHolder) holder).tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receipt confirmation follows the cancel flow: a dialog, then confirmOrder,
                    // then a refresh request and a toast on success.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("确认收货?(请确认收到货物后再确认点击,以免人财两空)");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // confirmOrder takes the token captured at bind and the order id. On
                            // error it toasts and leaves the list unchanged, as cancel does.
                            ApiClient.getInstance().confirmOrder(token, myOrder.getOrder_info().getOrder_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(context, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(DataJsonResult<String> response) {
                                    // Uses the same null-safe "true" check as cancel.
                                    if ("true".equals(response.getSuccess())){
                                        dialog.dismiss();
                                        if(mAdapterListener!=null){
                                            mAdapterListener.refresh();
                                        }
                                        Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        } else if (holder instanceof comOrderViewHolder) {
            // Comment rows wire chat, detail, delete, tracking and the comment button.
            final MyOrderListBean myOrder = data.get(position);
            ImageViewUtils.displayImage(context, myOrder.getGoods_info().getGoods_pic(), ((comOrderViewHolder) holder).ivGoods);
            ((comOrderViewHolder) holder).tvGoodsName.setText(myOrder.getGoods_info().getGoods_name());
            ((comOrderViewHolder) holder).tvPrice.setText("￥"+myOrder.getGoods_info().getPrice());
            ((comOrderViewHolder) holder).tvDescription.setText(myOrder.getGoods_info().getDescription());
            ((comOrderViewHolder) holder).tvGoodsCount.setText("x" + myOrder.getGoods_info().getGoods_num());
            ((comOrderViewHolder) holder).tvDetail.setText("共" + myOrder.getOrder_info().getGoods_count() + "件商品 合计" +
                    myOrder.getOrder_info().getSum_price() + "元(包含运费" + myOrder.getOrder_info().getPostage() + "元)");

            ((comOrderViewHolder) holder).tvQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+myOrder.getOrder_info().getQq();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((comOrderViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
            ((comOrderViewHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("确认删除?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Deletion uses the same dialog and callback pattern as cancel. On
                            // success, this branch asks for a refresh before dismissing, while the
                            // fail branch dismisses first; both end with the dialog closed and a
                            // refresh requested.
                            ApiClient.getInstance().deleteOrder(token, myOrder.getOrder_info().getOrder_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(context, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(DataJsonResult<String> response) {
                                    if ("true".equals(response.getSuccess())){
                                        if(mAdapterListener!=null){
                                            mAdapterListener.refresh();
                                        }
                                        dialog.dismiss();
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            ((comOrderViewHolder) holder).tvDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DeliveryResultActivity.class);
                    intent.putExtra("delivery", myOrder.getOrder_info().getEms_no());
                    context.startActivity(intent);
                }
            });
            ((comOrderViewHolder) holder).tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment button goes through gotoDetail with the order id, exactly like a
                    // tap on the row body.
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
        } else if (holder instanceof failOrderViewHolder) {
            // Failed rows wire only the detail tap and delete; they have no chat view.
            final MyOrderListBean myOrder = data.get(position);
            ImageViewUtils.displayImage(context, myOrder.getGoods_info().getGoods_pic(), ((failOrderViewHolder) holder).ivGoods);
            ((failOrderViewHolder) holder).tvGoodsName.setText(myOrder.getGoods_info().getGoods_name());
            ((failOrderViewHolder) holder).tvPrice.setText("￥"+myOrder.getGoods_info().getPrice());
            ((failOrderViewHolder) holder).tvDescription.setText(myOrder.getGoods_info().getDescription());
            ((failOrderViewHolder) holder).tvGoodsCount.setText("x" + myOrder.getGoods_info().getGoods_num());
            ((failOrderViewHolder) holder).tvDetail.setText("共" + myOrder.getOrder_info().getGoods_count() + "件商品 合计" +
                    myOrder.getOrder_info().getSum_price() + "元(包含运费" + myOrder.getOrder_info().getPostage() + "元)");
            ((failOrderViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
            ((failOrderViewHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("确认删除?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Sends the same delete request as the comment rows, but here the
                            // dialog is dismissed before the refresh is requested.
                            ApiClient.getInstance().deleteOrder(token, myOrder.getOrder_info().getOrder_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(context, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(DataJsonResult<String> response) {
                                    if ("true".equals(response.getSuccess())){
                                        dialog.dismiss();
                                        if(mAdapterListener!=null){
                                            mAdapterListener.refresh();
                                        }
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        } else if (holder instanceof sucOrderViewHolder) {
            // Success rows also serve every unlisted status, and they wire detail, delete, chat
            // and tracking.
            final MyOrderListBean myOrder = data.get(position);
            ImageViewUtils.displayImage(context, myOrder.getGoods_info().getGoods_pic(), ((sucOrderViewHolder) holder).ivGoods);
            ((sucOrderViewHolder) holder).tvGoodsName.setText(myOrder.getGoods_info().getGoods_name());
            ((sucOrderViewHolder) holder).tvPrice.setText("￥"+myOrder.getGoods_info().getPrice());
            ((sucOrderViewHolder) holder).tvDescription.setText(myOrder.getGoods_info().getDescription());
            ((sucOrderViewHolder) holder).tvGoodsCount.setText("x" + myOrder.getGoods_info().getGoods_num());
            ((sucOrderViewHolder) holder).tvDetail.setText("共" + myOrder.getOrder_info().getGoods_count() + "件商品 合计" +
                    myOrder.getOrder_info().getSum_price() + "元(包含运费" + myOrder.getOrder_info().getPostage() + "元)");
            ((sucOrderViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
            ((sucOrderViewHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("确认删除?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Same delete request and callback order as the comment rows: refresh
                            // first, then dismiss.
                            ApiClient.getInstance().deleteOrder(token, myOrder.getOrder_info().getOrder_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(context, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(DataJsonResult<String> response) {
                                    if ("true".equals(response.getSuccess())){
                                        if(mAdapterListener!=null){
                                            mAdapterListener.refresh();
                                        }
                                        dialog.dismiss();
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            ((sucOrderViewHolder) holder).tvQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+myOrder.getOrder_info().getQq();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((sucOrderViewHolder) holder).tvDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DeliveryResultActivity.class);
                    // ems_no is passed as is, with no check, so an order without a tracking number
                    // still opens the screen.
                    intent.putExtra("delivery", myOrder.getOrder_info().getEms_no());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof returningOrderViewHolder) {
            // Serves both returning and returned rows, and wires only the detail tap and chat.
            final MyOrderListBean myOrder = data.get(position);
            ImageViewUtils.displayImage(context, myOrder.getGoods_info().getGoods_pic(), ((returningOrderViewHolder) holder).ivGoods);
            ((returningOrderViewHolder) holder).tvGoodsName.setText(myOrder.getGoods_info().getGoods_name());
            ((returningOrderViewHolder) holder).tvPrice.setText("￥"+myOrder.getGoods_info().getPrice());
            ((returningOrderViewHolder) holder).tvDescription.setText(myOrder.getGoods_info().getDescription());
            ((returningOrderViewHolder) holder).tvGoodsCount.setText("x" + myOrder.getGoods_info().getGoods_num());
            ((returningOrderViewHolder) holder).tvDetail.setText("共" + myOrder.getOrder_info().getGoods_count() + "件商品 合计" +
                    myOrder.getOrder_info().getSum_price() + "元(包含运费" + myOrder.getOrder_info().getPostage() + "元)");

            ((returningOrderViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapterListener!=null){
                        mAdapterListener.gotoDetail(myOrder.getOrder_info().getOrder_id());
                    }
                }
            });
            ((returningOrderViewHolder) holder).tvQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same QQ chat link as the pay rows. The catch covers only the case where no
                    // app handles the link.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+myOrder.getOrder_info().getQq();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    static class payOrderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        /**
         * Opens the payment screen for this row's order.
         */
        @Bind(R.id.tv_pay)
        TextView tvPay;
        /**
         * Opens a confirm dialog that cancels the order on the server.
         */
        @Bind(R.id.tv_cancel)
        TextView tvCancel;
        @Bind(R.id.tv_qq)
        TextView tvQq;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        public payOrderViewHolder(View view) {
            super(view);
            // Binding in the constructor means the views are looked up once per holder, not once
            // per bind.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for status 2 rows. It binds tv_contact for chat where other holders bind tv_qq, so
     * item_order_delivery must carry that id.
     */
    static class delOrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_contact)
        TextView tvContact;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        public delOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for status 3 rows, with receipt confirmation and tracking buttons.
     */
    static class recOrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_confirm)
        TextView tvConfirm;
        @Bind(R.id.tv_delivery)
        TextView tvDelivery;
        @Bind(R.id.tv_qq)
        TextView tvQq;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        public recOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for status 4 rows, the only one with a comment button.
     */
    static class comOrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        /**
         * Calls gotoDetail like a row tap; it opens no separate screen of its own.
         */
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_delivery)
        TextView tvDelivery;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_qq)
        TextView tvQq;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        public comOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for status 7 rows; it has no chat view.
     */
    static class failOrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        public failOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for every status not mapped elsewhere, with delete, chat and tracking views.
     */
    static class sucOrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_delivery)
        TextView tvDelivery;
        @Bind(R.id.tv_qq)
        TextView tvQq;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        public sucOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for statuses 9 to 12. onCreateViewHolder builds it from both item_order_returning and
     * item_order_returned, so both layouts need all of its ids.
     */
    static class returningOrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_qq)
        TextView tvQq;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        public returningOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps the footer layout. It holds no views, and onBindViewHolder never fills it.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Callbacks out of the adapter, registered through setAdapterListner.
     */
    public interface AdapterListener {
        /**
         * Receives the order id on a body tap in any order row, and from the comment button in
         * comment rows.
         */
        void gotoDetail(int order_id);
        /**
         * Called only after the server reports success for a cancel, confirm or delete. Reloading
         * the orders is left to the implementer.
         */
        void refresh();
    }

}
