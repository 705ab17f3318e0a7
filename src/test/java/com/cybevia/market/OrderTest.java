/*
 * Drives the order screens reached from the fourth tab of the main screen: the status lists, the
 * buttons on each row, the order detail, commenting with a photo and delivery tracking. It checks
 * rows, launched intents, dialogs and toasts. Lists fill after the screen opens, so each test
 * waits for a row count before it reads rows. count and row read a RecyclerView through its
 * adapter, which reaches every position whether or not it is laid out. openFromMine logs one fixed
 * account in and opens the list on the status tab that the clicked entry picks.
 */
package com.cybevia.market;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.cybevia.market.activity.my.OrderDetailActivity;
import com.cybevia.market.activity.purchase.CommentActivity;
import com.cybevia.market.activity.purchase.DeliveryResultActivity;
import com.cybevia.market.activity.purchase.MyOrderActivity;
import com.cybevia.market.activity.purchase.PayActivity;
import com.cybevia.market.activity.purchase.PublishCommentActivity;
import com.cybevia.market.dao.UserDao;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a phone's screen, where a list shows several orders. */
@Config(qualifiers = "w411dp-h891dp")
public class OrderTest extends AppTest {

    /**
     * Gives -1 while no adapter is attached, so a wait such as count(list) == 3 keeps waiting on a
     * list that is not set up yet instead of failing with a NullPointerException.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Row i as the adapter builds and binds it. */
    private static View row(RecyclerView list, int i) {
        // Creates and binds a fresh holder instead of reading a child view, so any position can be
        // read even when it is scrolled away or not laid out yet. Clicks on the returned view fire
        // the listeners the adapter set while binding, and so act on row i.
        RecyclerView.Adapter adapter = list.getAdapter();
        @SuppressWarnings("unchecked")
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * entry is the id of a view on the fourth tab and picks the tab the list opens on;
     * R.id.ll_not_evaluate opens on 待评价, as the first row's status shows in
     * ordersAreListedByStatusAndPaged.
     */
    private MyOrderActivity openFromMine(int entry) throws Exception {
        login("13800138000");
        Activity main = launch();
        tab(main, 3);
        click(main, entry);
        return next(main, MyOrderActivity.class);
    }

    @Test
    public void ordersAreListedByStatusAndPaged() throws Exception {
        MyOrderActivity orders = openFromMine(R.id.ll_not_evaluate);
        await(() -> count(visibleList(orders)) == 3);
        assertEquals("待评价", text(row(visibleList(orders), 0), R.id.tv_status));
        // Waits until rows are laid out on screen, not only counted by the adapter, before
        // switching to another tab.
        await(() -> visibleList(orders).getChildCount() > 1);
        // tv_exchange opens the after-sale list, whose first row reads 售后完成.
        click(orders, R.id.tv_exchange);
        await(() -> count(visibleList(orders)) == 3);
        assertEquals("售后完成", text(row(visibleList(orders), 0), R.id.tv_status));
        click(orders, R.id.tv_all);
        RecyclerView all = visibleList(orders);
        // Each poll scrolls far down, so the list keeps reaching its end and can load further rows
        // until it holds exactly 10.
        await(() -> {
            all.scrollBy(0, 3000);
            return count(all) == 10;
        });
        // Back from an order's detail the list loads again; a scroll before the reply finds the
        // rows gone.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            // Only the fragment on screen gets the result, as it would when the detail it opened
            // finishes with RESULT_OK.
            if (fragment.isVisible()) {
                fragment.onActivityResult(0, Activity.RESULT_OK, null);
            }
        }
        all.scrollBy(0, -3000);
        // Accepts three or more rather than an exact count, because the check only rules out an
        // emptied list while the reload settles.
        await(() -> count(all) >= 3);

        // A second account whose 待付款 list is empty must show the ll_no_order placeholder instead
        // of rows.
        login("13700000003");
        Activity main = launch();
        tab(main, 3);
        click(main, R.id.ll_not_paid);
        MyOrderActivity empty = next(main, MyOrderActivity.class);
        await(() -> empty.findViewById(R.id.ll_no_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderTabsOutliveRecreationLeavingAndRefusals() throws Exception {
        MyOrderActivity orders = openFromMine(R.id.ll_not_evaluate);
        await(() -> count(visibleList(orders)) == 3);
        // Without QQ on the phone its button says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(visibleList(orders), 0).findViewById(R.id.tv_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        // Recreating the activity, as on a configuration change, must bring back the same tab with
        // its rows and exactly one visible fragment, not one per tab.
        lastController.recreate();
        MyOrderActivity again = (MyOrderActivity) lastController.get();
        await(() -> count(visibleList(again)) == 3);
        assertEquals("待评价", text(row(visibleList(again), 0), R.id.tv_status));
        int shown = 0;
        for (Fragment fragment : again.getSupportFragmentManager().getFragments()) {
            shown += fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
        // Opening and at once destroying the screen leaves its first load in flight; the sleep
        // gives the reply time to arrive, and idle() follows so that any callback it queued runs
        // against the destroyed activity without throwing.
        start(new Intent(app(), MyOrderActivity.class));
        lastController.pause().stop().destroy();
        Thread.sleep(500);
        idle();
        // An order cancelled on 待付款 whose reply comes after the screen is left.
        MyOrderActivity unpaid = start(new Intent(app(), MyOrderActivity.class).putExtra("tab", 1));
        await(() -> count(visibleList(unpaid)) == 2);
        // Cancelling goes through the confirming dialog's positive button, and the screen is
        // destroyed before the cancel reply is handled.
        row(visibleList(unpaid), 0).findViewById(R.id.tv_cancel).performClick();
        positive();
        lastController.pause().stop().destroy();
        Thread.sleep(500);
        idle();

        // A token that no session knows makes the list load fail; the screen must show the
        // re-login toast and stop the spinner of the SwipeRefreshLayout that directly wraps the
        // list.
        UserDao.getInstance(app()).setToken("expired");
        MyOrderActivity refused = start(new Intent(app(), MyOrderActivity.class));
        awaitToast("登录已失效，请重新登录");
        assertTrue(!((SwipeRefreshLayout) visibleList(refused).getParent()).isRefreshing());
    }

    @Test
    public void rowActionsChangeTheOrders() throws Exception {
        MyOrderActivity orders = openFromMine(R.id.ll_not_paid);
        await(() -> count(visibleList(orders)) == 2);
        View unpaid = row(visibleList(orders), 0);
        // The pay button hands PayActivity the order's log id, total price and order number as
        // extras.
        unpaid.findViewById(R.id.tv_pay).performClick();
        Intent pay = nextIntent(orders);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("order_form_log_id", 0));
        assertEquals(4198.0, pay.getDoubleExtra("sumPrice", 0), 0.001);
        assertEquals("NO20261200001", pay.getStringExtra("order_no"));
        unpaid.findViewById(R.id.tv_qq).performClick();
        // checkActivities is not set in this test, so the QQ intent is only recorded and its data
        // URI can be checked.
        assertTrue(nextIntent(orders).getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin="));
        // Confirming the cancel of the first row leaves the 待付款 list with no rows at all.
        unpaid.findViewById(R.id.tv_cancel).performClick();
        positive();
        await(() -> count(visibleList(orders)) == 0);

        click(orders, R.id.tv_receive);
        await(() -> count(visibleList(orders)) == 2);
        View shipped = row(visibleList(orders), 0);
        // The delivery button passes the tracking number as the "delivery" extra; confirming
        // receipt then empties the 待收货 list.
        shipped.findViewById(R.id.tv_delivery).performClick();
        assertEquals("SF1000000003", next(orders, DeliveryResultActivity.class).getIntent().getStringExtra("delivery"));
        shipped.findViewById(R.id.tv_confirm).performClick();
        positive();
        await(() -> count(visibleList(orders)) == 0);

        click(orders, R.id.tv_all);
        await(() -> count(visibleList(orders)) == 4);
        View done = row(visibleList(orders), 1);
        assertEquals("交易完成", text(done, R.id.tv_status));
        done.findViewById(R.id.tv_delete).performClick();
        positive();
        // The count stays 4 after the delete, so the wait also checks that row 1 changed from 交易完成
        // to 售后完成, which only the reloaded list shows.
        await(() -> count(visibleList(orders)) == 4 && "售后完成".equals(text(row(visibleList(orders), 1), R.id.tv_status)));
        // Tapping rl_content opens the detail with the order's id as the "orderId" extra.
        row(visibleList(orders), 0).findViewById(R.id.rl_content).performClick();
        assertEquals(9, next(orders, OrderDetailActivity.class).getIntent().getIntExtra("orderId", 0));
    }

    @Test
    public void orderDetailShowsTheStepsThatHappened() throws Exception {
        MyOrderActivity orders = openFromMine(R.id.ll_not_received);
        await(() -> count(visibleList(orders)) == 2);
        row(visibleList(orders), 0).findViewById(R.id.rl_content).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // Waits on the order number so that the later checks read the loaded detail.
        await(() -> text(detail, R.id.tv_order_number).equals("NO20261200003"));
        assertEquals("王小明", text(detail, R.id.tv_name));
        // Only the length of the creation time is checked, so the MM-dd HH:mm form is tested
        // without tying the test to a clock or time zone.
        assertEquals("11-27 08:00".length(), text(detail, R.id.tv_create_time).length());
        // For an order not yet received, the creation and delivery steps are shown and the
        // completion step is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_create).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_delivery).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_complete).getVisibility());
        assertEquals(1, ((ListView) detail.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void aReceivedOrderIsCommentedWithAPhoto() throws Exception {
        // Writes a small file named shot.jpg under the DCIM folder of external storage, so the
        // image picker lists exactly one picture, as checked below.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/shot.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        MyOrderActivity orders = openFromMine(R.id.ll_not_evaluate);
        await(() -> count(visibleList(orders)) == 3);
        // The row's comment button opens the order detail, where each goods row has its own
        // comment button.
        row(visibleList(orders), 0).findViewById(R.id.tv_comment).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        ListView goods = (ListView) detail.findViewById(R.id.listView);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        View goodsRow = goods.getAdapter().getView(0, null, goods);
        goodsRow.findViewById(R.id.tv_comment).performClick();
        // The intent is taken and started by hand so that the same intent can be handed back to
        // the detail through receiveResult once the comment is posted.
        Intent commentIntent = nextIntent(detail);
        PublishCommentActivity publish = start(commentIntent);
        ((RatingBar) publish.findViewById(R.id.rb_comment)).setRating(4);
        // The '&' in the text must survive sending and come back unchanged in the goods' comment
        // list.
        type(publish, R.id.et_content, "包装很用心&发货快");
        GridView photos = (GridView) publish.findViewById(R.id.gridView1);
        // Item 0 of the photo grid opens the image picker; after one photo is picked, the grid
        // shows two items.
        photos.performItemClick(null, 0, 0);
        ImageSelectorActivity picker = next(publish, ImageSelectorActivity.class);
        GridView grid = findView(picker.getWindow().getDecorView(), GridView.class);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Robolectric does not pass results between activities on its own, so the picker's
        // recorded result code and intent are delivered to the publishing screen here.
        shadowOf(publish).receiveResult(new Intent(publish, ImageSelectorActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, photos.getAdapter().getCount());
        click(publish, R.id.btn_ok);
        awaitToast("评价成功");
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Handing RESULT_OK to the detail makes it reload its goods, after which the row's comment
        // button is gone.
        shadowOf(detail).receiveResult(commentIntent, Activity.RESULT_OK, null);
        await(() -> goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_comment).getVisibility() == View.GONE);

        // The comment list takes the goods id divided by 100 with integer division; a goodsId of
        // 1203, for example, would open the comments of 12.
        CommentActivity comments = start(new Intent(app(), CommentActivity.class).putExtra("goodsId", commentIntent.getIntExtra("goodsId", 0) / 100));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerView);
        await(() -> count(list) > 0 && "包装很用心&发货快".equals(text(row(list, 0), R.id.tv_comment_text)));
        // The new comment carries a photo, so its first image view is shown.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_comment_image1).getVisibility());
    }

    @Test
    public void deliveryTrackingShowsTheTimelineOrLeadsBack() throws Exception {
        MyOrderActivity orders = openFromMine(R.id.ll_not_evaluate);
        await(() -> count(visibleList(orders)) == 3);
        // The timeline of this 待评价 order must hold three entries with 已签收 first, so the newest
        // step leads.
        row(visibleList(orders), 1).findViewById(R.id.tv_delivery).performClick();
        DeliveryResultActivity tracking = next(orders, DeliveryResultActivity.class);
        ListView timeline = (ListView) tracking.findViewById(R.id.listView);
        await(() -> timeline.getAdapter().getCount() == 3);
        // Everything except capital letters and digits is stripped, so any label or spacing around
        // the number does not matter.
        assertEquals("SF1000000004", text(tracking, R.id.tv_num).replaceAll("[^A-Z0-9]", ""));
        assertTrue(text(timeline.getAdapter().getView(0, null, timeline), R.id.tv_content).startsWith("已签收"));

        // An unknown tracking number shows a dialog, and accepting it closes the tracking screen.
        DeliveryResultActivity unknown = start(new Intent(app(), DeliveryResultActivity.class).putExtra("delivery", "NOPE"));
        positive();
        assertTrue(unknown.isFinishing());
    }
}
