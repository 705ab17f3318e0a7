/*
 * Drives the shopping cart and checkout screens end to end against the app's test backend. Each
 * test starts from a logged-in user's cart that holds exactly one line of goods. openCart opens
 * the Mine tab's cart entry and waits for that single row, so later assertions never read an empty
 * list. row rebuilds the first row from the adapter so each read reflects current data. Tests then
 * walk from cart to order form to payment, handing a picked screen's result back to the screen
 * that opened it by hand.
 */
package com.cybevia.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.cybevia.market.activity.my.AddressManagementActivity;
import com.cybevia.market.activity.my.CartActivity;
import com.cybevia.market.activity.purchase.FillinOrderActivity;
import com.cybevia.market.activity.purchase.MyOrderActivity;
import com.cybevia.market.activity.purchase.PayActivity;
import com.cybevia.market.activity.purchase.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a phone's screen, where the order form's 提交订单 is in reach. */
@Config(qualifiers = "w411dp-h891dp")
public class CartTest extends AppTest {

    /**
     * Uses the seeded account, whose cart holds one item.
     */
    private CartActivity openCart() throws Exception {
        return openCart("13800138000");
    }

    private CartActivity openCart(String mobile) throws Exception {
        login(mobile);
        Activity main = launch();
        tab(main, 3);
        click(main, R.id.ll_my_cart);
        CartActivity cart = next(main, CartActivity.class);
        // Waiting for one adapter row keeps tests from clicking before the cart has loaded.
        await(() -> ((ListView) cart.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        return cart;
    }

    private View row(Activity cart) {
        ListView list = (ListView) cart.findViewById(R.id.listView);
        // Builds a fresh view for position 0 on each call, with no convertView, so its texts and
        // buttons reflect the data at that moment rather than an earlier snapshot.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void cartChangesQuantitySelectionAndRemovesItems() throws Exception {
        CartActivity cart = openCart();
        assertEquals("合计：￥2099.0", text(cart, R.id.tv_sum));
        // One press of plus doubles the single item: 2 × 2099.0 gives the 4198.0 awaited next.
        row(cart).findViewById(R.id.btn_plus).performClick();
        await(() -> text(cart, R.id.tv_sum).equals("合计：￥4198.0"));
        assertEquals("2", text(row(cart), R.id.et_num));
        // Toggling the item's selection off drops the total to 0.0, so going to pay must be
        // refused with a toast.
        row(cart).findViewById(R.id.btn_personal).performClick();
        await(() -> text(cart, R.id.tv_sum).equals("合计：￥0.0"));
        click(cart, R.id.tv_go_to_pay);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        row(cart).findViewById(R.id.btn_personal).performClick();
        await(() -> text(cart, R.id.tv_sum).equals("合计：￥4198.0"));
        // Deleting the reselected item empties the list, shows the empty view and sets RESULT_OK
        // for the screen that opened the cart.
        click(cart, R.id.tv_delete);
        await(() -> ((ListView) cart.findViewById(R.id.listView)).getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_no_collect).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
    }

    @Test
    public void checkoutWithPointsPaysAndShowsTheOrders() throws Exception {
        CartActivity cart = openCart();
        click(cart, R.id.tv_go_to_pay);
        FillinOrderActivity order = next(cart, FillinOrderActivity.class);
        assertEquals("201", order.getIntent().getStringExtra("goods_id"));
        await(() -> text(order, R.id.tv_name).equals("王小明"));
        ((Switch) order.findViewById(R.id.switch_use_points)).setChecked(true);
        await(() -> text(order, R.id.tv_price_without_points).equals("￥0.0"));
        click(order, R.id.tv_go_to_pay);
        PaySuccessActivity success = next(order, PaySuccessActivity.class);
        ListView numbers = (ListView) success.findViewById(R.id.listView);
        await(() -> numbers.getAdapter().getCount() == 1);
        click(success, R.id.tv_view_order);
        next(success, MyOrderActivity.class);
    }

    @Test
    public void checkoutOnlineWithAPickedAddressReachesTheGateway() throws Exception {
        CartActivity cart = openCart();
        click(cart, R.id.tv_go_to_pay);
        FillinOrderActivity order = next(cart, FillinOrderActivity.class);
        await(() -> text(order, R.id.tv_name).equals("王小明"));
        click(order, R.id.rl_full_address_order);
        AddressManagementActivity addresses = next(order, AddressManagementActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.lv_address);
        await(() -> list.getAdapter().getCount() == 2);
        // Picks the second of the two addresses; its result is then handed back to the order form
        // explicitly, which shows the new receiver.
        list.performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(new Intent(app(), AddressManagementActivity.class), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李华", text(order, R.id.tv_name));
        // Points switched on and off again before the reduced price comes keep the cash price.
        Switch points = (Switch) order.findViewById(R.id.switch_use_points);
        points.setChecked(true);
        points.setChecked(false);
        // The pause and idle give any late reply for the switched-off points time to arrive before
        // the price is checked.
        Thread.sleep(300);
        idle();
        assertEquals("￥2099.0", text(order, R.id.tv_price_without_points));

        click(order, R.id.tv_go_to_pay);
        PayActivity pay = next(order, PayActivity.class);
        assertEquals("￥2099.0", text(pay, R.id.tv_price));
        // The points to earn shown on the form must equal the add_scores extra as Java prints a
        // double, for example 2099.0 rather than 2099.
        assertEquals(text(order, R.id.tv_obtain_points), "" + pay.getIntent().getDoubleExtra("add_scores", -1));
        click(pay, R.id.btn_pay);
        // A payment that does not complete leaves a toast and keeps the pay screen open.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付未完成"));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void checkoutWithoutAnAddressAsksForOne() throws Exception {
        // This account has no saved address, so the form shows its empty-address row and refuses
        // to submit.
        CartActivity cart = openCart("13700000003");
        click(cart, R.id.tv_go_to_pay);
        FillinOrderActivity order = next(cart, FillinOrderActivity.class);
        await(() -> order.findViewById(R.id.rl_null_address_order).getVisibility() == View.VISIBLE);
        click(order, R.id.tv_go_to_pay);
        assertEquals("请先填写收货地址！", ShadowToast.getTextOfLatestToast());
    }
}
