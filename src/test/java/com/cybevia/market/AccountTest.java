/*
 * Walks the account flows through the app's own screens under Robolectric: logging in from the
 * mine tab, signing up with an invite code, resetting a forgotten password by SMS code, and
 * sending a business user without membership on to authentication. Each step uses AppTest's
 * helpers to wait for the intent a screen fires and open that screen next. Meanwhile shop answers
 * the requests and reports the SMS codes it issued. Checks that depend on a server reply are
 * awaited; checks the device makes alone are asserted at once.
 */
package com.cybevia.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybevia.market.activity.finance.IdentityAuthenticationActivity;
import com.cybevia.market.activity.register.BeCorporateMemberActivity;
import com.cybevia.market.activity.register.ForgetPswActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.activity.register.ReSetPswActivity;
import com.cybevia.market.activity.register.SignUpActivity;
import com.cybevia.market.activity.register.SignUpSetPswActivity;
import com.cybevia.market.activity.register.SignUpVerifyActivity;
import com.cybevia.market.dao.UserDao;
import com.example.market.activity.DetailActivity;
import com.example.market.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /**
     * Reaches LoginActivity as a visitor does: tab 3 is mine, and with no session its name field
     * opens login.
     */
    private LoginActivity openLogin() throws Exception {
        Activity main = launch();
        tab(main, 3);
        click(main, R.id.tv_nickname_or_login);
        return next(main, LoginActivity.class);
    }

    @Test
    public void loginFromTheMineTabShowsTheUser() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, "23800138000");
        type(login, R.id.edit_psw, "12345");
        // Five characters leave the login button disabled. With six it is on, and the malformed
        // number is rejected by a toast asserted at once, before any reply is waited for.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.edit_psw, "123456");
        click(login, R.id.btn_login);
        assertEquals("输入的手机号码有误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_phone, "13800138000");
        type(login, R.id.edit_psw, "654321");
        click(login, R.id.btn_login);
        // A wrong password is only known from the server's reply, so its toast is awaited.
        awaitToast("密码错误");

        type(login, R.id.edit_psw, "123456");
        click(login, R.id.btn_login);
        awaitToast("登录成功");
        Activity main = next(login, MainActivity.class);
        tab(main, 3);
        assertEquals("小明", text(main, R.id.tv_nickname_or_login));
        assertEquals("黄金会员", text(main, R.id.tv_level));
        // The tv_pay_num badge shows only after its own reply, so it is waited for before its text
        // is read.
        await(() -> main.findViewById(R.id.tv_pay_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tv_pay_num));
    }

    @Test
    public void signUpWithAnInviteCodeLogsTheNewUserIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_sign_up);
        SignUpActivity signUp = next(login, SignUpActivity.class);
        type(signUp, R.id.edit_phone, "13612345678");
        click(signUp, R.id.btn_personal);
        type(signUp, R.id.edit_invite_code, "CYB8K2Q");
        click(signUp, R.id.btn_sign_up);
        SignUpVerifyActivity verify = next(signUp, SignUpVerifyActivity.class);
        click(verify, R.id.tv_get_code);
        // The code button turns disabled once the request is on its way, and the code typed is the
        // one shop issued for this number.
        await(() -> !verify.findViewById(R.id.tv_get_code).isEnabled());
        type(verify, R.id.edit_verify_code, shop.smsCode("13612345678"));
        click(verify, R.id.btn_ok);
        SignUpSetPswActivity setPsw = next(verify, SignUpSetPswActivity.class);
        type(setPsw, R.id.edit_psw1, "abc123");
        type(setPsw, R.id.edit_psw2, "abc124");
        click(setPsw, R.id.btn_ok);
        // Mismatched passwords are refused on the device, without a server round trip.
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        type(setPsw, R.id.edit_psw2, "abc123");
        click(setPsw, R.id.btn_ok);
        awaitToast("注册成功");
        Activity main = next(setPsw, MainActivity.class);
        // A new user lands on tab 3, named from the last four digits of the number.
        assertEquals(3, ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals("用户5678", text(main, R.id.tv_nickname_or_login));

        // The inviter was rewarded: the invite code reached the server, not the SMS code.
        login("13800138000");
        // The seeded user's points history, reached from the finance tab, should hold the referral
        // reward.
        Activity finance = launch();
        tab(finance, 2);
        await(() -> text(finance, R.id.tv_points).length() > 0);
        click(finance, R.id.tv_points_detail);
        com.cybevia.market.activity.finance.PointsDetailActivity points = next(finance, com.cybevia.market.activity.finance.PointsDetailActivity.class);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) points.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Measuring and laying out the list by hand, at 1000 by 4000 px, gives it row views to
        // read through getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("推广奖励", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("+100.0", text(list.getChildAt(0), R.id.tv_points));
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_psw);
        ForgetPswActivity forget = next(login, ForgetPswActivity.class);
        type(forget, R.id.edit_phone, "13800138000");
        click(forget, R.id.layout_verify);
        await(() -> shop.smsCode("13800138000") != null);
        // Types a code sure to be wrong: 111111 if the issued code is 000000, otherwise 000000.
        type(forget, R.id.edit_verify_code, "000000".equals(shop.smsCode("13800138000")) ? "111111" : "000000");
        click(forget, R.id.btn_next);
        awaitToast("验证码错误");
        type(forget, R.id.edit_verify_code, shop.smsCode("13800138000"));
        click(forget, R.id.btn_next);
        ReSetPswActivity reset = next(forget, ReSetPswActivity.class);
        type(reset, R.id.edit_psw1, "newpass1");
        type(reset, R.id.edit_psw2, "newpass1");
        click(reset, R.id.btn_ok);
        // The reset screen leads to the mine tab and stores a token, so resetting also signs the
        // user in.
        assertEquals(3, nextIntent(reset).getIntExtra("tab", 0));
        assertFalse(UserDao.getInstance(app()).getToken().isEmpty());

        // Dropping the token ends the session; logging in again with the new password shows the
        // change reached the server.
        UserDao.getInstance(app()).setToken("");
        LoginActivity again = start(new Intent(app(), LoginActivity.class));
        type(again, R.id.edit_phone, "13800138000");
        type(again, R.id.edit_psw, "newpass1");
        click(again, R.id.btn_login);
        awaitToast("登录成功");
    }

    @Test
    public void businessUserWhoIsNotAMemberIsSentToAuthentication() throws Exception {
        login("13900139000");
        Intent intent = new Intent(app(), DetailActivity.class);
        intent.putExtra("goodsId", 1);
        DetailActivity detail = start(intent);
        click(detail, R.id.btn_add_to_cart);
        BeCorporateMemberActivity member = next(detail, BeCorporateMemberActivity.class);
        click(member, R.id.btn_next);
        next(member, IdentityAuthenticationActivity.class);
        // The membership screen finishes as it moves on, so going back won't return to it.
        assertTrue(member.isFinishing());
    }
}
