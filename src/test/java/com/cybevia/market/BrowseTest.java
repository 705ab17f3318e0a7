/*
 * Robolectric tests of browsing as a visitor or a seeded user. They cover the home tab with its
 * hot catalogs and paged grid, the category tab, search with its history, and the goods list's
 * sorting and paging. They also cover a goods page with its two-page drag, sharing, favourites,
 * attributes and cart, and then the comments pages. home and goodsPage give the common starting
 * points, while store and network reach into shop and ApiClient by reflection to change data or
 * cut the connection. Drags go through AppTest.drag so the pull-to-refresh views see real touch
 * sequences, and server results are awaited because replies arrive on other threads.
 */
package com.cybevia.market;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cybevia.market.activity.purchase.CommentActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.view.DragLayout;
import com.example.market.activity.DetailActivity;
import com.example.market.activity.GoodsListActivity;
import com.example.market.activity.SearchActivity;
import com.example.market.activity.ViewPagerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.ShareAction;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTest {

    private Activity home() throws Exception {
        Activity main = launch();
        // Ready once the first hot catalog shows and the hot grid holds its first page of 3 goods.
        await(() -> main.findViewById(R.id.rl_hot1).getVisibility() == View.VISIBLE
                && ((GridView) main.findViewById(R.id.homeGridView)).getAdapter().getCount() == 3);
        return main;
    }

    /** A goods page as a visitor reaches it: a hot catalog of the home tab, then a goods of its list. */
    private DetailActivity goodsPage(int catalog, int position) throws Exception {
        Activity main = home();
        click(main, catalog);
        GoodsListActivity list = next(main, GoodsListActivity.class);
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.gridView1)).getRefreshableView();
        // Waits until the list reaches the requested position, then clicks it without a view,
        // which runs the grid's item click listener.
        await(() -> grid.getAdapter().getCount() > position);
        grid.performItemClick(null, position, position);
        return next(list, DetailActivity.class);
    }

    @Test
    public void homeTabPagesHotGoodsAndLeadsToEachScreen() throws Exception {
        Activity main = home();
        ActivityController<? extends Activity> controller = lastController;
        assertEquals("手机", text(main.findViewById(R.id.rl_hot1), R.id.tv_name));
        // Seeded data: the first hot catalog's name and the first discount's price.
        assertEquals("1599.2", text(main.findViewById(R.id.discount1), R.id.tv_price));
        GridView grid = (GridView) main.findViewById(R.id.homeGridView);
        PullToRefreshScrollView ptr = (PullToRefreshScrollView) main.findViewById(R.id.ptrScrollView_home);
        ScrollView scroll = ptr.getRefreshableView();
        // Scrolled to the bottom, an upward drag is a pull-up that loads page 2, growing the grid
        // from 3 to 6.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(ptr, 100, 400, 100, 100);
        await(() -> grid.getAdapter().getCount() == 6);
        // Back at the top, a downward drag refreshes and leaves only page 1, with 3 goods.
        scroll.scrollTo(0, 0);
        drag(ptr, 100, 100, 100, 400);
        await(() -> grid.getAdapter().getCount() == 3);

        // A grid cell built straight from the adapter and clicked still starts a goods page with a
        // goodsId.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(nextIntent(main).getIntExtra("goodsId", 0) > 0);
        click(main, R.id.rl_hot2);
        // The second hot catalog opens category menu 12.
        assertEquals(12, nextIntent(main).getIntExtra("category_menu", -1));
        click(main, R.id.img_home_message);
        // For a visitor, the message icon leads to login.
        next(main, LoginActivity.class);
        click(main, R.id.layout_home_search);
        next(main, SearchActivity.class);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press on the home tab only warns with a toast.
        assertEquals("再按一次返回键回到桌面", ShadowToast.getTextOfLatestToast());
        click(main, R.id.img_home_category);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(1, tabs.getCurrentTab());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on another tab returns to home, tab 0, instead of leaving.
        assertEquals(0, tabs.getCurrentTab());
        // Turned sideways, the screen is made again with its banners.
        controller.recreate();
        // recreate builds a new activity, so the check reads controller.get() rather than the old
        // main.
        await(() -> controller.get().findViewById(R.id.rl_hot1).getVisibility() == View.VISIBLE);
    }

    /** The backend stand-in's store, to give it other data than its seed. */
    private static com.alibaba.fastjson.JSONObject store() throws Exception {
        // Field.get gives the object itself, so edits made to it change the same JSONObject that
        // shop keeps in db.
        java.lang.reflect.Field db = stub.backend.ShopServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (com.alibaba.fastjson.JSONObject) db.get(shop);
    }

    @Test
    public void homeTabTakesFewerDiscountsAndNoBanners() throws Exception {
        com.alibaba.fastjson.JSONObject store = store();
        store.getJSONArray("banners").clear();
        // No banners, and only the first four seckill entries are kept: subList(4, size).clear()
        // drops every entry from index 4 on.
        store.getJSONArray("seckill").subList(4, store.getJSONArray("seckill").size()).clear();
        Activity main = home();
        // The first discount still shows with these fewer entries.
        assertEquals("1599.2", text(main.findViewById(R.id.discount1), R.id.tv_price));
    }

    /** Cuts the app off from the backend, or joins it again, as a phone losing its network. */
    private static void network(boolean up) throws Exception {
        java.lang.reflect.Field url = com.cybevia.market.http.ApiClient.class.getDeclaredField("url");
        url.setAccessible(true);
        // Down points ApiClient at a loopback address where requests fail; up restores shop's
        // address.
        url.set(com.cybevia.market.http.ApiClient.getInstance(), up ? shop.apiUrl() : "http://127.0.0.1:9/none");
    }

    @Test
    public void pullsAfterANetworkLossLoadAgain() throws Exception {
        Activity main = home();
        PullToRefreshScrollView ptr = (PullToRefreshScrollView) main.findViewById(R.id.ptrScrollView_home);
        GridView hot = (GridView) main.findViewById(R.id.homeGridView);
        // A search list for "机" is opened beside home, so both screens can be pulled while
        // offline.
        GoodsListActivity list = start(new Intent(app(), GoodsListActivity.class).putExtra("search_content", "机"));
        PullToRefreshGridView grids = (PullToRefreshGridView) list.findViewById(R.id.gridView1);
        GridView grid = grids.getRefreshableView();
        await(() -> grid.getAdapter().getCount() == 3);
        try {
            network(false);
            ptr.getRefreshableView().scrollTo(0, 0);
            drag(ptr, 100, 100, 100, 400);
            // The home refresh fails with the network toast.
            awaitToast("获取数据失败,请检查网络连接");
            // Scrolled to its last item, an upward drag asks for more while offline. Nothing is
            // awaited here, so the pause lets the failed reply arrive.
            grid.setSelection(grid.getCount() - 1);
            idle();
            drag(grids, 100, 150, 100, 20);
            Thread.sleep(300);
            idle();
        } finally {
            // Restored even if a wait times out, so the connection is back for what follows.
            network(true);
        }
        ptr.getRefreshableView().scrollTo(0, 0);
        drag(ptr, 100, 100, 100, 400);
        await(() -> hot.getAdapter().getCount() == 3);
        drag(grids, 100, 150, 100, 20);
        // Back online, home refreshes to 3 goods and the list's pull loads page 2, going from 3 to
        // 5.
        await(() -> grid.getAdapter().getCount() == 5);
    }

    @Test
    public void categoryTabOpensTheGoodsOfAMenu() throws Exception {
        Activity main = launch();
        tab(main, 1);
        ListView classes = (ListView) main.findViewById(R.id.lv_category_class);
        GridView menus = (GridView) main.findViewById(R.id.gv_category_menu);
        // Three classes are listed; picking the second fills the menu grid with its 2 menus at
        // once.
        await(() -> classes.getAdapter().getCount() == 3);
        classes.performItemClick(null, 1, 1);
        assertEquals(2, menus.getAdapter().getCount());
        menus.performItemClick(null, 1, 1);
        GoodsListActivity list = next(main, GoodsListActivity.class);
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.gridView1)).getRefreshableView();
        // The chosen menu lists 2 goods.
        await(() -> grid.getAdapter().getCount() == 2);
        assertEquals("跑步鞋", text(grid.getAdapter().getView(0, null, grid), R.id.tv_title));
    }

    @Test
    public void searchKeepsAHistoryAndShowsResults() throws Exception {
        Activity main = home();
        click(main, R.id.layout_home_search);
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.et_search, "耳机");
        click(search, R.id.tv_search);
        // Built here rather than with next, so the test keeps the controller to pause, resume and
        // send a new intent to this list.
        ActivityController<GoodsListActivity> controller = Robolectric.buildActivity(GoodsListActivity.class, nextIntent(search)).setup();
        GoodsListActivity list = controller.get();
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.gridView1)).getRefreshableView();
        await(() -> grid.getAdapter().getCount() == 2);
        // Coming back to the list searches again; the results must not be shown twice.
        controller.pause().resume();
        Thread.sleep(500);
        idle();
        // The pause lets a second search reply land; the count must still be 2.
        assertEquals(2, grid.getAdapter().getCount());

        click(list, R.id.layout_category_search_bar);
        SearchActivity again = next(list, SearchActivity.class);
        // The list's search bar reopens search with the current term filled in.
        assertEquals("耳机", text(again, R.id.et_search));
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        assertEquals("耳机", history.getAdapter().getItem(0));
        history.performItemClick(null, 0, 0);
        // Tapping the history row searches that term again.
        assertEquals("耳机", nextIntent(again).getStringExtra("search_content"));
        click(again, R.id.tv_clear);
        // Clearing empties the list right away.
        assertEquals(0, history.getAdapter().getCount());

        type(again, R.id.et_search, "不存在的东西");
        click(again, R.id.tv_search);
        next(again, GoodsListActivity.class);
        // A term with no goods ends in the no-results toast.
        awaitToast("没有搜索到你想要的商品");

        // A category opened on the same screen after the search lists that category.
        controller.pause().newIntent(new Intent(app(), GoodsListActivity.class).putExtra("category_menu", 21)).resume();
        // Category 21 lists 3 goods in place of the search results.
        await(() -> grid.getAdapter().getCount() == 3);
    }

    @Test
    public void goodsListSortsTogglesAndPages() throws Exception {
        Activity main = home();
        click(main, R.id.layout_home_search);
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.et_search, "机");
        click(search, R.id.tv_search);
        GoodsListActivity list = next(search, GoodsListActivity.class);
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.gridView1)).getRefreshableView();
        await(() -> grid.getAdapter().getCount() == 3);
        click(list, R.id.btn_price);
        await(() -> grid.getAdapter().getCount() == 3);
        // The first price tap reorders the 3 goods, giving a new first title.
        assertEquals("降噪蓝牙耳机", text(grid.getAdapter().getView(0, null, grid), R.id.tv_title));
        click(list, R.id.btn_price);
        // Pulled up before page 1 of the new order is in, the grid asks for nothing and takes
        // the next pull.
        PullToRefreshGridView grids = (PullToRefreshGridView) list.findViewById(R.id.gridView1);
        drag(grids, 100, 150, 100, 20);
        await(() -> grid.getAdapter().getCount() == 3);
        // Page 1 of the second order has yet another first title.
        assertEquals("青春手机 Lite", text(grid.getAdapter().getView(0, null, grid), R.id.tv_title));
        grid.setSelection(grid.getCount() - 1);
        idle();
        drag(grids, 100, 150, 100, 20);
        // With its last item in view, the pull loads page 2, going from 3 to 5.
        await(() -> grid.getAdapter().getCount() == 5);

        click(list, R.id.img_category_menu);
        PullToRefreshListView rows = (PullToRefreshListView) list.findViewById(R.id.listView1);
        // The menu icon switches the goods to the list view.
        assertEquals(View.VISIBLE, rows.getVisibility());
        click(list, R.id.btn_salse_volume);
        // The sales volume tab's text turns red when chosen.
        assertEquals(android.graphics.Color.RED, ((TextView) list.findViewById(R.id.tv_salse_volume)).getCurrentTextColor());
        ListView listView = rows.getRefreshableView();
        drag(rows, 100, 150, 100, 20);
        await(() -> listView.getAdapter().getCount() == 3);
        Thread.sleep(300);
        idle();
        // The first pull fills the new order's page 1; 300 ms later it still holds 3, so that pull
        // loaded nothing more.
        assertEquals(3, listView.getAdapter().getCount());
        listView.setSelection(listView.getCount() - 1);
        idle();
        drag(rows, 100, 150, 100, 20);
        await(() -> listView.getAdapter().getCount() == 5);
        listView.performItemClick(null, 4, 4);
        // The fifth row opens goods 1.
        assertEquals(1, nextIntent(list).getIntExtra("goodsId", 0));
    }

    @Test
    public void goodsPageShowsTheGoodsAndItsActions() throws Exception {
        // A goods with more detail pictures than the page has room for.
        for (Object goods : store().getJSONArray("goods")) {
            com.alibaba.fastjson.JSONArray pictures = ((com.alibaba.fastjson.JSONObject) goods).getJSONArray("detail_pic");
            // Each goods gets its first detail picture once more.
            pictures.add(pictures.get(0));
        }
        // The third goods of the first hot catalog.
        DetailActivity detail = goodsPage(R.id.rl_hot1, 2);
        ActivityController<? extends Activity> controller = lastController;
        await(() -> text(detail, R.id.tv_title).equals("青春手机 Lite"));
        assertEquals("￥2199.0", text(detail, R.id.tv_price));
        assertEquals("(6)", text(detail, R.id.tv_comment_count));
        // Checks its price, six comments, and a second comment row shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_comment_item2).getVisibility());

        DragLayout drag = (DragLayout) detail.findViewById(R.id.draglayout);
        ScrollView top = (ScrollView) detail.findViewById(R.id.custScrollView);
        top.scrollTo(0, top.getChildAt(0).getHeight());
        // The top ScrollView is at its end, so DragLayout takes the upward drag. Ending 20 px from
        // the top is well past a fifth of the height, so the second page settles at 0.
        drag(drag, 100, drag.getHeight() - 50, 100, 20);
        assertEquals(0, detail.findViewById(R.id.second).getTop());
        // At the second page's top, a downward drag of the same length brings the first page back.
        drag(drag, 100, 20, 100, drag.getHeight() - 50);
        assertEquals(0, detail.findViewById(R.id.first).getTop());

        click(detail, R.id.img_more);
        // Sharing from the menu dialog reports success by toast and records an entry in
        // ShareAction.shared, the last of which is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wechat).performClick();
        idle();
        assertEquals("WEIXIN 分享成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"WEIXIN", "分享测试吼吼(⊙v⊙)", "微信分享"}, ShareAction.shared.get(ShareAction.shared.size() - 1));
        // Copy link puts its text on the system clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_copy_link).performClick();
        assertEquals("复制test", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The contact button starts an intent whose data is a chat URI.
        click(detail, R.id.tv_contact_QQ);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=8000003", nextIntent(detail).getDataString());
        // Turned sideways, the page is made again for the same goods.
        controller.recreate();
        // The rebuilt page, read from the controller.
        DetailActivity again = (DetailActivity) controller.get();
        await(() -> text(again, R.id.tv_title).equals("青春手机 Lite"));
        click(again, R.id.ll_collect);
        // A visitor tapping favourite is sent to login.
        next(again, LoginActivity.class);
        // Left before its replies come, the page drops them.
        controller.recreate();
        controller.pause().stop().destroy();
        Thread.sleep(1000);
        // The sleep and idle give pending replies time to come after destroy, so any handling of
        // them on the ended page would surface here.
        idle();
    }

    @Test
    public void choosingAttributesAndAddingToTheCart() throws Exception {
        // Logged in first, so the page shows the user's cart count and favourite state.
        login("13800138000");
        DetailActivity detail = goodsPage(R.id.rl_hot1, 0);
        // The cart badge starts at 1 from the seeded cart.
        await(() -> text(detail, R.id.tv_incart).equals("1"));
        await(() -> text(detail, R.id.tv_title).length() > 0);
        ImageView favor = (ImageView) detail.findViewById(R.id.img_favor);
        assertEquals(R.drawable.icon_collect, shadowOf(favor.getDrawable()).getCreatedFromResId());
        click(detail, R.id.ll_collect);
        // Tapping favourite swaps the icon once the server agrees.
        await(() -> shadowOf(favor.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_cancel);

        click(detail, R.id.btn_add_to_cart);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        com.zhy.view.flowlayout.TagFlowLayout colors = (com.zhy.view.flowlayout.TagFlowLayout) dialog.findViewById(R.id.id_flowlayout1);
        com.zhy.view.flowlayout.TagFlowLayout sizes = (com.zhy.view.flowlayout.TagFlowLayout) dialog.findViewById(R.id.id_flowlayout2);
        // The attribute dialog has one flow layout for colours and one for sizes; the 2 sizes come
        // from a reply.
        await(() -> sizes.getChildCount() == 2);
        // The last SKU (白色 128G) is sold out.
        colors.getChildAt(1).performClick();
        sizes.getChildAt(1).performClick();
        await(() -> text(dialog.findViewById(R.id.tv_stock), R.id.tv_stock).equals("0件"));
        // Zero stock disables the add button.
        assertTrue(!dialog.findViewById(R.id.btn_add).isEnabled());
        sizes.getChildAt(0).performClick();
        await(() -> text(dialog.findViewById(R.id.tv_stock), R.id.tv_stock).equals("30件"));
        // The other size of that colour has 30 in stock at its own price.
        assertEquals("￥2099.0", text(dialog.findViewById(R.id.tv_price), R.id.tv_price));
        android.widget.EditText num = (android.widget.EditText) dialog.findViewById(R.id.et_num);
        num.setText("99");
        // A quantity above stock is cut to the stock at once: 99 becomes 30.
        assertEquals("30", num.getText().toString());
        num.setText("2");
        dialog.findViewById(R.id.btn_add).performClick();
        awaitToast("加入购物车成功");
        // Adding 2 to the 1 already in the cart makes the badge 3.
        await(() -> text(detail, R.id.tv_incart).equals("3"));
        click(detail, R.id.ll_goto_cart);
        // The cart button opens CartActivity.
        assertEquals(com.cybevia.market.activity.my.CartActivity.class.getName(), nextIntent(detail).getComponent().getClassName());
    }

    @Test
    public void commentsPageThroughEachClassAndOpenPictures() throws Exception {
        // The first goods of the second hot catalog.
        DetailActivity detail = goodsPage(R.id.rl_hot2, 0);
        await(() -> text(detail, R.id.tv_title).length() > 0);
        click(detail, R.id.rl_comment);
        CommentActivity comments = next(detail, CommentActivity.class);
        ActivityController<? extends Activity> controller = lastController;
        // The all-comments count includes 7.
        await(() -> text(comments, R.id.tv_all_num).contains("7"));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerView);
        // Three pages of three: every page loads as the list reaches its end.
        await(() -> {
            list.scrollBy(0, 2000);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 8;
        });
        list.scrollToPosition(0);
        idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Back at the top, row 0 has a view; its first picture opens the pager with that comment's
        // pictures, 2 of them.
        first.findViewById(R.id.iv_comment_image1).performClick();
        ViewPagerActivity pictures = next(comments, ViewPagerActivity.class);
        assertEquals(2, pictures.getIntent().getStringArrayExtra("imgList").length);
        // The bad-comments tab is picked before the screen is rebuilt.
        click(comments, R.id.ll_bad);
        // Turned sideways, the comments of the same goods show in one tab.
        controller.recreate();
        CommentActivity again = (CommentActivity) controller.get();
        await(() -> visibleList(again).getAdapter().getItemCount() > 0);
        int shown = 0;
        for (android.support.v4.app.Fragment fragment : again.getSupportFragmentManager().getFragments()) {
            shown += fragment.isVisible() ? 1 : 0;
        }
        // Exactly one fragment is visible after the rebuild.
        assertEquals(1, shown);
    }
}
