/*
 * Covers the Mine tab and its screens: signed-out redirects, navigation to each entry, logout,
 * avatar and nickname changes, phone and password changes, addresses, favourites, messages, the
 * invitation code and membership tiers. mine launches the main screen on tab 3. entry logs in the
 * seeded user first and returns the screen opened by one click, and account narrows that to
 * account management, where several tests start. Screens that return results are fed back to their
 * caller with receiveResult. Slow or late replies are set up through the shop's latency and a
 * sleep before the test idles.
 */
package com.cybevia.market;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.an.cityselect.CitySelectActivity;
import com.cybevia.market.activity.my.AccountSecurityActivity;
import com.cybevia.market.activity.my.AcountManagementActivity;
import com.cybevia.market.activity.my.AddressEditOrAddNewActivity;
import com.cybevia.market.activity.my.AddressManagementActivity;
import com.cybevia.market.activity.my.CartActivity;
import com.cybevia.market.activity.my.CollectionActivity;
import com.cybevia.market.activity.my.InformationActivity;
import com.cybevia.market.activity.my.InvitationActivity;
import com.cybevia.market.activity.my.MessageActivity;
import com.cybevia.market.activity.my.MySettingActivity;
import com.cybevia.market.activity.my.NicknameActivity;
import com.cybevia.market.activity.my.PhoneReplacingActivity;
import com.cybevia.market.activity.my.PhoneReplacingVerifyActivity;
import com.cybevia.market.activity.my.PrivilegeActivity;
import com.cybevia.market.activity.my.ResetPswActivity;
import com.cybevia.market.activity.purchase.MyOrderActivity;
import com.cybevia.market.activity.register.LoginActivity;
import com.cybevia.market.dao.UserDao;
import com.example.market.activity.DetailActivity;
import com.example.market.activity.MainActivity;
import com.example.market.activity.WebActivity;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    private Activity mine() throws Exception {
        Activity main = launch();
        tab(main, 3);
        return main;
    }

    /** A screen of the Mine tab, opened by the seeded user. */
    private <T extends Activity> T entry(int id, Class<T> screen) throws Exception {
        login("13800138000");
        Activity main = mine();
        click(main, id);
        return next(main, screen);
    }

    private AcountManagementActivity account() throws Exception {
        return entry(R.id.rl_account_management, AcountManagementActivity.class);
    }

    @Test
    public void signedOutEveryEntryLeadsToLogin() throws Exception {
        Activity main = mine();
        assertEquals("登录/注册", text(main, R.id.tv_nickname_or_login));
        // Signed out, the membership row is hidden but keeps its space, INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_member).getVisibility());
        // Both the cart and the settings entries send a signed-out user to login.
        click(main, R.id.ll_my_cart);
        next(main, LoginActivity.class);
        click(main, R.id.iv_setting);
        next(main, LoginActivity.class);
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        login("13800138000");
        // On a slow network the tab is left before its order counts come, and takes them when it
        // shows again.
        shop.latencyMillis = 300;
        Activity main = mine();
        tab(main, 0);
        // The lower latency and the 1500 ms sleep leave time for the outstanding replies before
        // the tab is shown again.
        shop.latencyMillis = 60;
        Thread.sleep(1500);
        idle();
        tab(main, 3);
        assertEquals("已加盟", text(main, R.id.tv_join_in));
        assertEquals("已认证", text(main, R.id.tv_authentication));
        // entries and screens are parallel arrays, where index i of one matches index i of the
        // other, so both must stay the same length; the order list and the not-sent count both
        // open the orders screen.
        int[] entries = {R.id.rl_account_management, R.id.rl_my_order, R.id.ll_my_cart, R.id.ll_my_collection, R.id.ll_my_level, R.id.ll_my_invitation, R.id.iv_setting, R.id.ll_not_sent};
        Class<?>[] screens = {AcountManagementActivity.class, MyOrderActivity.class, CartActivity.class, CollectionActivity.class, PrivilegeActivity.class, InvitationActivity.class, MySettingActivity.class, MyOrderActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // Each click is checked by the class name in the next intent the main screen started.
            assertEquals(screens[i].getName(), nextIntent(main).getComponent().getClassName());
        }
    }

    @Test
    public void settingsLogOut() throws Exception {
        MySettingActivity setting = entry(R.id.iv_setting, MySettingActivity.class);
        // Confirming in settings logs out: the stored token becomes empty and the main screen
        // starts again signed out.
        click(setting, R.id.btn_ok);
        Activity again = next(setting, MainActivity.class);
        assertEquals("", UserDao.getInstance(app()).getToken());
        tab(again, 3);
        assertEquals("登录/注册", text(again, R.id.tv_nickname_or_login));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarAndNicknameAreChanged() throws Exception {
        // A large photo, which goes up compressed to about 100 KB.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        photo.getParentFile().mkdirs();
        // Pixels for a 1000 × 1000 image; index i is row i / 1000 and column i % 1000.
        int[] pixels = new int[1000 * 1000];
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // Red rises with the column and green with the row, both from 0 to 249; i = 4005 is
            // row 4, column 5, giving red 1 and green 1. Blue takes seeded noise from 0 to 47, so
            // the PNG stays large.
            pixels[i] = Color.rgb(i % 1000 / 4, i / 4000, random.nextInt(48));
        }
        // try-with-resources closes the stream so the file is complete before the picker reads it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AcountManagementActivity account = account();
        click(account, R.id.rl_avatar_account);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first choice in the avatar dialog opens the image picker.
        shadowOf(choices).performItemClick(0);
        ImageSelectorActivity picker = next(account, ImageSelectorActivity.class);
        GridView grid = findView(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first image in the picker grid.
        grid.performItemClick(null, 0, 0);
        // A photo gone before it is read is refused with a word.
        File kept = new File(photo.getPath() + ".kept");
        // Moving the file away before the result is delivered makes reading it fail; renaming it
        // back and delivering the same result again then succeeds.
        photo.renameTo(kept);
        shadowOf(account).receiveResult(new Intent(account, ImageSelectorActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        kept.renameTo(photo);
        shadowOf(account).receiveResult(new Intent(account, ImageSelectorActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The stored avatar becomes a server file URL once the upload finishes.
        await(() -> UserDao.getInstance(app()).getAvatar().contains("/files/"));
        int uploaded = 0;
        try (InputStream in = new URL(UserDao.getInstance(app()).getAvatar()).openStream()) {
            byte[] buffer = new byte[4096];
            // Adds up the bytes of each read until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                uploaded += n;
            }
        }
        // 110 × 1024 = 112640 bytes, leaving some room over the 100 KB target.
        assertTrue("uploaded " + uploaded + " bytes", uploaded < 110 * 1024);

        click(account, R.id.rl_nickname_account);
        NicknameActivity nickname = next(account, NicknameActivity.class);
        // A single character is rejected as a nickname; the two-character one typed next is saved.
        type(nickname, R.id.et_input_nickname, "a");
        click(nickname, R.id.tv_confirm_nickname);
        assertEquals("请输入符合格式的昵称", ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.et_input_nickname, "小红");
        click(nickname, R.id.tv_confirm_nickname);
        // The nickname screen's result goes back to account management, which saves it and shows
        // the new name.
        shadowOf(account).receiveResult(new Intent(account, NicknameActivity.class), shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        awaitToast("已保存");
        assertEquals("小红", text(account, R.id.tv_nickname_account));
    }

    @Test
    public void accountSecurityChangesThePhoneAndThePassword() throws Exception {
        AcountManagementActivity account = account();
        click(account, R.id.rl_security_account);
        AccountSecurityActivity security = next(account, AccountSecurityActivity.class);
        click(security, R.id.rl_phone);
        PhoneReplacingActivity phone = next(security, PhoneReplacingActivity.class);
        // Ten digits keep the next button disabled; eleven enable it.
        type(phone, R.id.et_input_nickname, "1371234567");
        assertFalse(phone.findViewById(R.id.btn_next_phone).isEnabled());
        type(phone, R.id.et_input_nickname, "13712345678");
        click(phone, R.id.btn_next_phone);
        PhoneReplacingVerifyActivity verify = next(phone, PhoneReplacingVerifyActivity.class);
        // The get-code button disables itself once a code is sent, so the test waits for that
        // before typing the code the shop issued for the new number.
        await(() -> !verify.findViewById(R.id.tv_get_code_phone_verify).isEnabled());
        type(verify, R.id.et_verify_phone_verify, shop.smsCode("13712345678"));
        click(verify, R.id.btn_ok_phone_verify);
        Intent back = nextIntent(verify);
        assertEquals(AccountSecurityActivity.class.getName(), back.getComponent().getClassName());
        // Verification returns to the security screen with CLEAR_TOP, dropping the phone screens
        // above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        click(security, R.id.rl_password);
        ResetPswActivity password = next(security, ResetPswActivity.class);
        // Mismatched entries are refused with a toast; matching ones save the password.
        type(password, R.id.edit_psw1, "secret99");
        type(password, R.id.edit_psw2, "secret98");
        click(password, R.id.btn_ok);
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        type(password, R.id.edit_psw2, "secret99");
        click(password, R.id.btn_ok);
        awaitToast("修改成功");

        // Logging in with the new phone and the new password shows that both changes took effect.
        LoginActivity login = start(new Intent(app(), LoginActivity.class));
        type(login, R.id.edit_phone, "13712345678");
        type(login, R.id.edit_psw, "secret99");
        click(login, R.id.btn_login);
        awaitToast("登录成功");
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        AcountManagementActivity account = account();
        click(account, R.id.rl_address_account);
        AddressManagementActivity addresses = next(account, AddressManagementActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.lv_address);
        // The seeded user starts with two addresses.
        await(() -> list.getAdapter().getCount() == 2);

        click(addresses, R.id.btn_new_address);
        AddressEditOrAddNewActivity edit = next(addresses, AddressEditOrAddNewActivity.class);
        // A new address starts with the default switch on.
        assertTrue(((android.widget.Switch) edit.findViewById(R.id.switch_set_default_new)).isChecked());
        type(edit, R.id.et_name_new, "赵六");
        // Seven digits are enough to enable saving but are refused on save as an invalid mobile
        // number.
        type(edit, R.id.et_phone_new, "1390000");
        type(edit, R.id.et_detail_address_new, "人民路5号");
        click(edit, R.id.tv_region_choose);
        CitySelectActivity cities = next(edit, CitySelectActivity.class);
        ListView places = findView(cities.getWindow().getDecorView(), ListView.class);
        // Three taps on the first place pick province, city and district in turn.
        for (int level = 0; level < 3; level++) {
            places.performItemClick(null, 0, 0);
        }
        shadowOf(edit).receiveResult(new Intent(edit, CitySelectActivity.class), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("广东省 广州市 天河区", text(edit, R.id.tv_region_choose));
        assertTrue(edit.findViewById(R.id.btn_save_and_use_new).isEnabled());
        click(edit, R.id.btn_save_and_use_new);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_phone_new, "13900001111");
        click(edit, R.id.btn_save_and_use_new);
        // A valid save finishes the edit screen; its result is then passed to the address list,
        // which reloads to three rows.
        await(() -> edit.isFinishing());
        shadowOf(addresses).receiveResult(new Intent(addresses, AddressEditOrAddNewActivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> list.getAdapter().getCount() == 3);

        // Swipe the second row open and tap 设为默认, then delete the first row.
        View second = list.getChildAt(1);
        drag(list, list.getWidth() - 10, second.getTop() + 10, 10, second.getTop() + 10);
        // x = width − width/4 − width/6 + 5; at a width of 1000 that is 1000 − 250 − 166 + 5 =
        // 589, just right of where the set-default button starts in the swiped row.
        tap(list, list.getWidth() - list.getWidth() / 4 - list.getWidth() / 6 + 5, second.getTop() + 10);
        // positive accepts the confirmation dialog.
        positive();
        View first = list.getChildAt(0);
        drag(list, list.getWidth() - 10, first.getTop() + 10, 10, first.getTop() + 10);
        // Five pixels from the right edge is the delete button revealed by the swipe.
        tap(list, list.getWidth() - 5, first.getTop() + 10);
        positive();
        awaitToast("删除成功");
        // Three rows less the deleted one leaves two.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void favouritesPageOpenAndCancelOneAtATime() throws Exception {
        CollectionActivity collection = entry(R.id.ll_my_collection, CollectionActivity.class);
        ActivityController<? extends Activity> controller = lastController;
        RecyclerView list = (RecyclerView) collection.findViewById(R.id.recyclerView);
        // The tall screen asks for the second page itself, and each favourite shows once.
        await(() -> list.getAdapter().getItemCount() == 6);
        // A pause and idle after six rows show that no late page adds duplicates.
        Thread.sleep(300);
        idle();
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_collection).performClick();
        // The first favourite opens the goods page with goodsId 1.
        assertEquals(1, next(collection, DetailActivity.class).getIntent().getIntExtra("goodsId", 0));
        // Back from the goods page the list is loaded again.
        controller.pause().stop().restart().resume();
        await(() -> list.getAdapter().getItemCount() == 6);
        // The first two rows are cancelled before either reply comes.
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // Each row is swiped open and its revealed button tapped 10 px from the right edge,
            // with both taps made before any reply arrives.
            drag(list, row.getWidth() - 10, row.getTop() + 10, 10, row.getTop() + 10);
            tap(list, row.getWidth() - 10, row.getTop() + 10);
        }
        // Both cancellations apply: six less two leaves four.
        await(() -> list.getAdapter().getItemCount() == 4);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_collection).performClick();
        // The first remaining favourite now carries goodsId 6.
        assertEquals(6, next(collection, DetailActivity.class).getIntent().getIntExtra("goodsId", 0));
        controller.pause().stop().restart().resume();
        // Reloading after the return keeps four rows, so the cancelled favourites stay gone.
        await(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void messagesLeadToPagedNotices() throws Exception {
        login("13800138000");
        Activity main = launch();
        click(main, R.id.img_home_message);
        MessageActivity messages = next(main, MessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.lv_message);
        // The adapter may be null until the messages arrive, so the condition checks for it first.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The first message kind opens the notices screen with a type extra of system.
        list.performItemClick(null, 0, 0);
        InformationActivity notices = next(messages, InformationActivity.class);
        assertEquals("system", notices.getIntent().getStringExtra("type"));
        RecyclerView rows = (RecyclerView) notices.findViewById(R.id.recyclerView_information);
        await(() -> {
            // Each poll scrolls to pull in the next page until eight notices are shown.
            rows.scrollBy(0, 2000);
            return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8;
        });
    }

    @Test
    public void invitationCodeIsShownAndCopied() throws Exception {
        InvitationActivity invitation = entry(R.id.ll_my_invitation, InvitationActivity.class);
        // The copy button enables once the code has loaded.
        await(() -> invitation.findViewById(R.id.btn_copy).isEnabled());
        assertEquals("CYB8K2Q", text(invitation, R.id.tv_invitation));
        click(invitation, R.id.btn_copy);
        // Copying puts the shown code on the system clipboard.
        assertEquals("CYB8K2Q", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void membershipShowsTiersAndItsInstructions() throws Exception {
        PrivilegeActivity privilege = entry(R.id.ll_my_level, PrivilegeActivity.class);
        await(() -> privilege.findViewById(R.id.ll_content_privilege).getVisibility() == View.VISIBLE);
        // The seeded user sees the individual extras and the current-level-2 marker.
        assertEquals(View.VISIBLE, privilege.findViewById(R.id.ll_individual_extra).getVisibility());
        assertEquals(View.VISIBLE, privilege.findViewById(R.id.iv_current_level2).getVisibility());
        assertEquals("已加盟", text(privilege, R.id.tv_join_in));
        click(privilege, R.id.tv_instruction);
        WebActivity web = next(privilege, WebActivity.class);
        // The instructions page URL is read from the WebView and fetched directly, to check the
        // tier text it serves.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.endsWith("/page?direction=1"));
        // The \A delimiter makes next return the whole stream as one string.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("黄金会员：累计消费满1000元"));

        // The business user opens the privilege screen directly, and its individual extras are
        // GONE.
        login("13900139000");
        PrivilegeActivity business = start(new Intent(app(), PrivilegeActivity.class));
        await(() -> business.findViewById(R.id.ll_content_privilege).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, business.findViewById(R.id.ll_individual_extra).getVisibility());
    }
}
