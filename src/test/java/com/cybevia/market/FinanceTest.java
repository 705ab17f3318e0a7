/*
 * Exercises the finance tab: the login and corporate-member gates in front of it, identity
 * authentication with a trade password, financing applications that freeze points, paged points
 * history, repayments and bank cards. finance logs a user in, opens tab 2 and waits until the
 * points figure has text, so each test starts with the account loaded. password types digits into
 * every EditText inside a GridPasswordView and idles so its listeners run. setTradePassword chains
 * the identity, password-set and confirmation screens and is shared by both authentication tests.
 * rows returns -1 before a list has an adapter, so await conditions fail and retry instead of
 * throwing.
 */
package com.cybevia.market;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.cybevia.market.activity.finance.FinanceApplyActivity;
import com.cybevia.market.activity.finance.IdentityAuthenticationActivity;
import com.cybevia.market.activity.finance.MyCardActivity;
import com.cybevia.market.activity.finance.PasswordConfirmActivity;
import com.cybevia.market.activity.finance.PasswordSetActivity;
import com.cybevia.market.activity.finance.PointsDetailActivity;
import com.cybevia.market.activity.finance.RepayActivity;
import com.cybevia.market.activity.finance.SelectCardActivity;
import com.cybevia.market.activity.register.BeCorporateMemberActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.dao.UserDao;
import com.example.market.activity.MainActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FinanceTest extends AppTest {

    private Activity finance(String mobile) throws Exception {
        login(mobile);
        Activity main = launch();
        tab(main, 2);
        // An empty points label means the finance data has not arrived yet.
        await(() -> text(main, R.id.tv_points).length() > 0);
        return main;
    }

    private static void password(GridPasswordView view, String digits) {
        // The grid keeps its input in an EditText child; setting the whole string on each EditText
        // found enters all six digits at once.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof EditText) {
                ((EditText) view.getChildAt(i)).setText(digits);
            }
        }
        // Idles so text-change listeners in the grid fire before the caller clicks.
        idle();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void financeTabIsBehindTheLoginAndMemberGates() throws Exception {
        Activity main = launch();
        tab(main, 2);
        // Signed out, the tab redirects to login with the finance origin in the from extra.
        assertEquals(LoginActivity.From_Finance, nextIntent(main).getIntExtra("from", -1));
        login("13900139000");
        Activity again = launch();
        tab(again, 2);
        // The business user is signed in but not yet a member, so the tab leads to the membership
        // screen instead, with its own from value.
        Intent gate = nextIntent(again);
        assertEquals(BeCorporateMemberActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(LoginActivity.From_Finance_To_Member, gate.getIntExtra("from", -1));

        // Once authenticated the business user is a member: the gate opens without logging in again.
        BeCorporateMemberActivity member = start(gate);
        click(member, R.id.btn_next);
        IdentityAuthenticationActivity identity = next(member, IdentityAuthenticationActivity.class);
        // Chooses the business identity type, which takes a company name as well as a name and ID
        // number.
        click(identity, R.id.btn_business);
        type(identity, R.id.et_name_new, "李星河");
        type(identity, R.id.et_id_no, "440301198001011234");
        type(identity, R.id.et_company, "星河贸易有限公司");
        PasswordConfirmActivity confirm = setTradePassword(identity);
        password((GridPasswordView) confirm.findViewById(R.id.gpv_normal), "246810");
        click(confirm, R.id.btn_ok);
        Activity back = next(confirm, MainActivity.class);
        await(() -> text(back, R.id.tv_points).length() > 0);
        tab(back, 3);
        // The Mine tab's join label confirms that membership took effect.
        assertEquals("已加盟", text(back, R.id.tv_join_in));
    }

    /** Sends the typed identity on and sets the trade password 246810: gives its confirmation screen. */
    private PasswordConfirmActivity setTradePassword(IdentityAuthenticationActivity identity) throws Exception {
        click(identity, R.id.btn_next);
        PasswordSetActivity set = next(identity, PasswordSetActivity.class);
        // The caller must enter 246810 again on the returned screen for confirmation to pass, as
        // the mismatch test shows with 246811.
        password((GridPasswordView) set.findViewById(R.id.gpv_normal), "246810");
        click(set, R.id.btn_next);
        return next(set, PasswordConfirmActivity.class);
    }

    @Test
    public void applyingForFinancingFreezesThePoints() throws Exception {
        Activity main = finance("13800138000");
        // The seeded account starts with 5200.0 available and 1000.0 frozen points.
        assertEquals("5200.0", text(main, R.id.tv_points));
        assertEquals("1000.0", text(main, R.id.tv_ice_points));
        click(main, R.id.ll_financing);
        FinanceApplyActivity apply = next(main, FinanceApplyActivity.class);
        // The mortgage figure matches the 5200.0 available points.
        await(() -> text(apply, R.id.tv_mortgage).equals("5200.0"));
        assertEquals("招商银行储蓄卡(8901)", text(apply, R.id.tv_bank_info));
        click(apply, R.id.rl_bank_info);
        SelectCardActivity cards = next(apply, SelectCardActivity.class);
        ListView list = (ListView) cards.findViewById(R.id.listView);
        await(() -> list.getAdapter().getCount() == 2);
        // Picks the second card; the card list's result is passed back to the application form
        // explicitly.
        list.performItemClick(null, 1, 1);
        shadowOf(apply).receiveResult(new Intent(apply, SelectCardActivity.class), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("工商银行储蓄卡(3445)", text(apply, R.id.tv_bank_info));

        // Three amounts trace the checks: 1500 is not a multiple of 1000, 6000 exceeds the 5200
        // available, and 2000 passes both.
        type(apply, R.id.et_money_input, "1500");
        click(apply, R.id.btn_apply);
        assertEquals("请输入1000的倍数的融资金额", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_money_input, "6000");
        click(apply, R.id.btn_apply);
        assertEquals("请输入少于可用积分的融资金额", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_money_input, "2000");
        click(apply, R.id.btn_apply);
        // A valid amount opens a trade-password dialog; the test waits until it is showing before
        // reading its grid.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        GridPasswordView gpv = (GridPasswordView) input.findViewById(R.id.gpv_password);
        password(gpv, "111111");
        input.findViewById(R.id.btn_pay).performClick();
        // A wrong password is refused and the grid is cleared, as the next assertion checks, so
        // the correct one is typed fresh.
        awaitToast("交易密码错误");
        assertEquals("", gpv.getPassWord());
        password(gpv, "123456");
        input.findViewById(R.id.btn_pay).performClick();
        awaitToast("申请成功");
        // Success returns to the main screen on the finance tab, index 2.
        Activity back = next(apply, MainActivity.class);
        assertEquals(2, ((TabHost) back.findViewById(android.R.id.tabhost)).getCurrentTab());
        // Freezing 2000 moves available points from 5200.0 to 3200.0 and frozen points from 1000.0
        // to 3000.0.
        await(() -> text(back, R.id.tv_points).equals("3200.0"));
        assertEquals("3000.0", text(back, R.id.tv_ice_points));
        assertEquals("3000.0", text(back, R.id.tv_financing));
    }

    @Test
    public void pointsHistoryPagesThroughEachKind() throws Exception {
        Activity main = finance("13800138000");
        click(main, R.id.tv_points_detail);
        PointsDetailActivity points = next(main, PointsDetailActivity.class);
        RecyclerView all = visibleList(points);
        // Each poll scrolls down to trigger loading of the next page, until all nine rows of the
        // all-kinds list are in.
        await(() -> {
            all.scrollBy(0, 2000);
            return rows(all) == 9;
        });
        // Switching to the spread kind shows its own list with three rows.
        click(points, R.id.tv_spread);
        RecyclerView spread = visibleList(points);
        await(() -> rows(spread) == 3);
    }

    @Test
    public void pointsHistoryKeepsItsTabsWhenRecreated() throws Exception {
        Activity main = finance("13800138000");
        click(main, R.id.tv_points_detail);
        PointsDetailActivity points = next(main, PointsDetailActivity.class);
        click(points, R.id.tv_spread);
        await(() -> rows(visibleList(points)) == 3);
        // Recreating the activity replaces its instance; the test reads the new one from the same
        // controller.
        lastController.recreate();
        PointsDetailActivity again = (PointsDetailActivity) lastController.get();
        await(() -> rows(visibleList(again)) > 3);
        int shown = 0;
        // Exactly one visible fragment means recreation did not leave a restored tab fragment
        // showing alongside a new one.
        for (Fragment fragment : again.getSupportFragmentManager().getFragments()) {
            shown += fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void financeScreensLeftBeforeTheirRepliesStayUp() throws Exception {
        login("13800138000");
        Activity main = launch();
        tab(main, 2);
        // Leaving the tab at once means its request is still outstanding.
        tab(main, 0);
        start(new Intent(app(), PointsDetailActivity.class));
        // The points screen is destroyed before its reply; the sleep and idle let such late
        // replies be delivered to screens that are gone.
        lastController.pause().stop().destroy();
        Thread.sleep(300);
        idle();
        tab(main, 2);
        // The finance tab must still load normally afterwards.
        await(() -> text(main, R.id.tv_points).equals("5200.0"));

        // An invalid token makes the next request fail with the session-expired toast, and the
        // pull-to-refresh spinner must stop rather than keep spinning.
        UserDao.getInstance(app()).setToken("expired");
        PointsDetailActivity points = start(new Intent(app(), PointsDetailActivity.class));
        awaitToast("登录已失效，请重新登录");
        assertFalse(((SwipeRefreshLayout) points.findViewById(R.id.SwipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void repaymentsAndCardsAreListed() throws Exception {
        Activity main = finance("13800138000");
        click(main, R.id.ll_pay_back);
        RepayActivity repay = next(main, RepayActivity.class);
        RecyclerView repayments = (RecyclerView) repay.findViewById(R.id.recyclerView);
        // The seeded account has one repayment and two bank cards.
        await(() -> rows(repayments) == 1);
        click(main, R.id.ll_bank_card);
        MyCardActivity cards = next(main, MyCardActivity.class);
        ListView list = (ListView) cards.findViewById(R.id.listView);
        await(() -> list.getAdapter().getCount() == 2);
        // Tapping a card must not close the card list.
        list.performItemClick(null, 0, 0);
        assertEquals(false, cards.isFinishing());
    }

    @Test
    public void identityAuthenticationOpensFinancing() throws Exception {
        // This account has not authenticated, so financing first asks through a dialog, accepted
        // by positive.
        Activity main = finance("13700000003");
        click(main, R.id.ll_financing);
        positive();
        IdentityAuthenticationActivity identity = next(main, IdentityAuthenticationActivity.class);
        type(identity, R.id.et_name_new, "张新");
        type(identity, R.id.et_id_no, "440301199001011234");
        PasswordConfirmActivity confirm = setTradePassword(identity);
        GridPasswordView again = (GridPasswordView) confirm.findViewById(R.id.gpv_normal);
        // A different second entry is refused and the grid cleared; the matching entry then
        // completes authentication.
        password(again, "246811");
        click(confirm, R.id.btn_ok);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", again.getPassWord());
        password(again, "246810");
        click(confirm, R.id.btn_ok);
        Activity back = next(confirm, MainActivity.class);
        // The main screen is reopened with a tab extra of 2, the finance tab.
        assertEquals(2, back.getIntent().getIntExtra("tab", 0));
        await(() -> text(back, R.id.tv_points).length() > 0);
        // Now authenticated, the same financing entry leads, after its dialog, to the card screen.
        click(back, R.id.ll_financing);
        positive();
        next(back, MyCardActivity.class);
    }
}
