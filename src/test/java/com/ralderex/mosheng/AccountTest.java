package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.idle;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.shown;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static com.ralderex.mosheng.Ui.toast;
import static com.ralderex.mosheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.netease.nim.uikit.api.NimUIKit;
import com.ralderex.mosheng.activity.BindMobileActivity;
import com.ralderex.mosheng.activity.CityListActivity;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.EditPassWordActivity;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MineSettingActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.PersonalInfoActivity;
import com.ralderex.mosheng.activity.ProvinceListActivity;
import com.ralderex.mosheng.activity.QrCodeActivity;
import com.ralderex.mosheng.activity.RegisterActivity;
import com.ralderex.mosheng.activity.SetPassWordActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.adapter.CircleAdapter;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Area B: phone / WeChat / QQ login, register and reset with SMS codes, passwords, phone binding, real-name, logout,
 *  QR web login, profile editing — from the Mine tab, its settings and the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() throws Exception {
        signedIn(null);
        Glide.tearDown();
    }

    @Test
    public void phoneLoginShowsUserOnMineTabAndPrefillsPhone() throws Exception {
        MainActivityV2 main = start();
        LoginActivity login = loginScreen(main);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "654321");
        click(login.findViewById(R.id.tv_submit));
        await(() -> "账号或密码错误".equals(toast()));
        assertFalse(MyApplication.isLogined());

        type(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.tv_submit));
        await(() -> login.isFinishing() && "10001".equals(NimUIKit.getAccount()));
        assertEquals(200, shadowOf(login).getResultCode());
        assertEquals("10001", MyApplication.getUnid());
        assertEquals(Backend.store().user("10001").get("api_token").getAsString(), MyApplication.getApiToken());
        assertEquals("小鹿声优", MyApplication.getUserInfo().nickname);
        await(() -> "小鹿声优".equals(text(main, R.id.tv_username)));
        assertFalse(main.findViewById(R.id.btn_login).isShown());

        assertEquals("13800000001", SharedPreferencesUtil.getInstance().getInfo("LOG_ID"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", text(again, R.id.et_phone));
    }

    @Test
    public void wechatAndQqSignInThroughBackendAfterNotInstalled() throws Exception {
        MainActivityV2 main = start();
        LoginActivity login = loginScreen(main);
        click(login.findViewById(R.id.iv_wechat));
        assertEquals("微信未安装", toast());
        click(login.findViewById(R.id.iv_qq));
        assertEquals("qq未安装", toast());

        wechatUser("wx-union-1", "微信小白");
        click(login.findViewById(R.id.iv_wechat));
        await(login::isFinishing);
        JsonObject u = Backend.store().find("users", "wx_unionid", "wx-union-1");
        assertEquals(u.get("unid").getAsString(), MyApplication.getUnid());
        assertEquals("微信小白", u.get("nickname").getAsString());
        assertEquals("man", u.get("sextype").getAsString());
        await(() -> "微信小白".equals(text(main, R.id.tv_username)));

        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-open-1");
        qq.put("access_token", "qq-token");
        qq.put("name", "企鹅君");
        qq.put("gender", "女");
        qq.put("profile_image_url", "https://media.example/img/u10003.png");
        signedIn(qq);
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(second.findViewById(R.id.iv_qq));
        await(second::isFinishing);
        JsonObject q = Backend.store().find("users", "qq_openid", "qq-open-1");
        assertEquals(q.get("unid").getAsString(), MyApplication.getUnid());
        assertEquals("female", q.get("sextype").getAsString());
        await(() -> "企鹅君".equals(text(main, R.id.tv_username)));
    }

    @Test
    public void registerWithSmsCodeCreatesUserAndOpensMain() throws Exception {
        MainActivityV2 main = start();
        LoginActivity login = loginScreen(main);
        click(login.findViewById(R.id.titleright_tv));
        RegisterActivity reg = next(login, RegisterActivity.class);

        click(reg.findViewById(R.id.tv_xieyi));
        Intent agreement = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), agreement.getComponent().getClassName());
        assertTrue(page(agreement.getStringExtra("webUrl")).contains("用户协议"));

        type(reg, R.id.et_phone, "13900000009");
        TextView get = reg.findViewById(R.id.tv_repeate);
        click(get);
        await(() -> "验证码已发送".equals(toast()));
        assertFalse(get.isEnabled());
        assertTrue(get.getText().toString(), get.getText().toString().matches("获取\\d+s"));

        type(reg, R.id.et_coder, Backend.smsCode("13900000009"));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd1, "abc123");
        click(reg.findViewById(R.id.tv_submit));
        await(reg::isFinishing);
        JsonObject u = Backend.store().find("users", "phone", "13900000009");
        assertEquals("abc123", u.get("password").getAsString());
        assertEquals(u.get("unid").getAsString(), MyApplication.getUnid());
        assertEquals(MainActivityV2.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(get.isEnabled());
        assertEquals("获取", get.getText().toString());
    }

    // the checks the registration rests on, and "forgot password" resetting an existing user's password
    @Test
    public void registerRejectsWrongExpiredCodeAndMismatchResetChangesPassword() throws Exception {
        MainActivityV2 main = start();
        LoginActivity login = loginScreen(main);
        click(login.findViewById(R.id.tv_forget));
        RegisterActivity reg = next(login, RegisterActivity.class);
        assertEquals("找回密码", text(reg, R.id.tv_title));

        type(reg, R.id.et_phone, "1380000");
        click(reg.findViewById(R.id.tv_repeate));
        assertEquals("电话号码不能少于11位！", toast());
        type(reg, R.id.et_phone, "13800000001");
        click(reg.findViewById(R.id.tv_repeate));
        await(() -> Backend.smsCode("13800000001") != null);
        String code = Backend.smsCode("13800000001");
        type(reg, R.id.et_pwd, "newpass");
        type(reg, R.id.et_pwd1, "newpas");
        type(reg, R.id.et_coder, code);
        click(reg.findViewById(R.id.tv_submit));
        assertEquals("两次密码不一致！", toast());

        type(reg, R.id.et_pwd1, "newpass");
        type(reg, R.id.et_coder, code.equals("111111") ? "222222" : "111111");
        click(reg.findViewById(R.id.tv_submit));
        await(() -> "验证码错误".equals(toast()));

        Backend.store().smsSentAt.put("13800000001", System.currentTimeMillis() - 6 * 60 * 1000);
        type(reg, R.id.et_coder, code);
        click(reg.findViewById(R.id.tv_submit));
        await(() -> "验证码已过期，请重新获取".equals(toast()));
        assertEquals("123456", Backend.store().user("10001").get("password").getAsString());

        Backend.store().smsSentAt.put("13800000001", System.currentTimeMillis());
        click(reg.findViewById(R.id.tv_submit));
        await(reg::isFinishing);
        assertEquals("newpass", Backend.store().user("10001").get("password").getAsString());
        assertEquals("10001", MyApplication.getUnid());
    }

    @Test
    public void setPasswordWhenNoneThenSettingsOffersChange() throws Exception {
        MainActivityV2 main = start();
        wechatLogin(main, "wx-union-2");
        MineSettingActivity settings = settings(main);
        assertEquals("设置密码", text(settings, R.id.tv_pass_word));
        click(settings.findViewById(R.id.rl_password));
        SetPassWordActivity set = next(settings, SetPassWordActivity.class);
        type(set, R.id.et_password1, "abc12");
        type(set, R.id.et_password2, "abc12");
        click(set.findViewById(R.id.tv_confirm));
        assertEquals("密码不低于6位", toast());
        type(set, R.id.et_password1, "abc123");
        type(set, R.id.et_password2, "abc124");
        click(set.findViewById(R.id.tv_confirm));
        assertEquals("两次密码输入不一致", toast());

        type(set, R.id.et_password2, "abc123");
        click(set.findViewById(R.id.tv_confirm));
        await(set::isFinishing);
        assertEquals("abc123", Backend.store().find("users", "wx_unionid", "wx-union-2").get("password").getAsString());
        assertEquals("修改密码", text(settings, R.id.tv_pass_word));
        click(settings.findViewById(R.id.rl_password));
        next(settings, EditPassWordActivity.class);
    }

    @Test
    public void editPasswordChangesWhatLoginAccepts() throws Exception {
        MainActivityV2 main = start();
        Ui.login("13800000001", "123456");
        MineSettingActivity settings = settings(main);
        assertEquals("修改密码", text(settings, R.id.tv_pass_word));
        click(settings.findViewById(R.id.rl_password));
        EditPassWordActivity edit = next(settings, EditPassWordActivity.class);
        type(edit, R.id.et_old_password, "000000");
        type(edit, R.id.et_password1, "qwerty1");
        type(edit, R.id.et_password2, "qwerty1");
        click(edit.findViewById(R.id.tv_confirm));
        await(() -> "原密码错误".equals(toast()));
        assertFalse(edit.isFinishing());

        type(edit, R.id.et_old_password, "123456");
        click(edit.findViewById(R.id.tv_confirm));
        await(edit::isFinishing);
        assertEquals("修改成功!", toast());
        Ui.login("13800000001", "qwerty1");
        assertEquals("10001", MyApplication.getUnid());
    }

    @Test
    public void bindMobileBeforeWithdrawingThenWithdrawPasses() throws Exception {
        MainActivityV2 main = start();
        wechatLogin(main, "wx-union-3");
        assertEquals("0", MyApplication.getUserInfo().shouji);
        MineSettingActivity settings = settings(main);
        assertTrue(settings.findViewById(R.id.rl_bind_phone).isShown());
        settings.finish();
        click(main.findViewById(R.id.rl_mywallet));
        WalletActivity wallet = next(main, WalletActivity.class);
        click(wallet.findViewById(R.id.rl_withdraw));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还没有绑定手机号，请先绑定手机号", texts(ask.findViewById(R.id.tv_msg)).get(0));
        click(ask.findViewById(R.id.tv_confirm));
        BindMobileActivity bind = next(wallet, BindMobileActivity.class);

        type(bind, R.id.et_mobile, "23800000002");
        click(bind.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", toast());
        type(bind, R.id.et_mobile, "13800000002"); // 10002's phone
        click(bind.findViewById(R.id.tv_get_code));
        await(() -> "发送成功".equals(toast()));
        assertFalse(bind.findViewById(R.id.tv_get_code).isEnabled());
        type(bind, R.id.et_code, Backend.smsCode("13800000002"));
        click(byText(bind.findViewById(R.id.rl_header_50), "确定"));
        await(() -> "该手机号已被其他账号绑定".equals(toast()));

        type(bind, R.id.et_mobile, "13900000021");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the countdown ends
        click(bind.findViewById(R.id.tv_get_code));
        await(() -> Backend.smsCode("13900000021") != null);
        type(bind, R.id.et_code, Backend.smsCode("13900000021"));
        click(byText(bind.findViewById(R.id.rl_header_50), "确定"));
        await(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13900000021", Backend.store().find("users", "wx_unionid", "wx-union-3").get("phone").getAsString());
        assertEquals("13900000021", MyApplication.getUserInfo().shouji);
        click(wallet.findViewById(R.id.rl_withdraw));
        assertEquals(Intent.ACTION_VIEW, shadowOf(wallet).getNextStartedActivity().getAction());
        MineSettingActivity fresh = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertFalse(fresh.findViewById(R.id.rl_bind_phone).isShown());
    }

    // a user without a phone who taps a circle post's comment box is sent to bind one first
    @Test
    public void commentingWithoutPhoneLeadsToBinding() throws Exception {
        MainActivityV2 main = start();
        wechatLogin(main, "wx-union-4");
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(1).performClick();
        idle();
        RecyclerView[] posts = new RecyclerView[1];
        await(() -> (posts[0] = posts(shown(main).getView())) != null);
        int first = ((CircleAdapter) posts[0].getAdapter()).getHeaderLayoutCount();
        click(posts[0].findViewHolderForAdapterPosition(first).itemView);
        DynamicDetailActivityV2 detail = next(main, DynamicDetailActivityV2.class);
        click(detail.findViewById(R.id.tv_content));
        BindMobileDialog dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof BindMobileDialog) dialog = (BindMobileDialog) f;
        assertTrue(texts(dialog.getView()).contains("根据相关法律政策规定，发布内容需要绑定手机"));
        click(dialog.getView().findViewById(R.id.tv_confirm));
        next(detail, BindMobileActivity.class);
    }

    @Test
    public void realNamePageFromSettingsAndMyRoomFollowsCertification() throws Exception {
        MainActivityV2 main = start();
        Ui.login("13800000002", "123456"); // certification "2": not certified
        MineSettingActivity settings = settings(main);
        await(() -> "未认证".equals(text(settings, R.id.setting_certification_state_tv)));
        click(settings.findViewById(R.id.rl_certification));
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
        String html = page(web.getStringExtra("webUrl"));
        assertTrue(html, html.contains("老王讲故事") && html.contains("未认证"));
        settings.finish();

        click(main.findViewById(R.id.person_center_my_room_img));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.findViewById(R.id.tv_msg)).get(0).contains("需实名"));
        click(ask.findViewById(R.id.tv_confirm));
        web = shadowOf(main).getNextStartedActivity();
        assertTrue(page(web.getStringExtra("webUrl")).contains("老王讲故事"));

        for (String state : new String[] {"0", "1"}) {
            Backend.store().user("10002").addProperty("certification", state);
            MineSettingActivity again = settings(main); // settings reloads the user info
            await(() -> ("0".equals(state) ? "正在审核中" : "已认证").equals(text(again, R.id.setting_certification_state_tv)));
            again.finish();
            click(main.findViewById(R.id.person_center_my_room_img));
        }
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).get(0).contains("审核中"));
        // certified: on to the user's own room
        await(() -> Backend.seen.stream().anyMatch(x -> x.endsWith("/app/chat/myroom")));
    }

    @Test
    public void logoutFromSettingsAndFromProfileShowsLoginAgain() throws Exception {
        MainActivityV2 main = start();
        Ui.login("13800000001", "123456");
        MineSettingActivity settings = settings(main);
        await(() -> "小鹿声优".equals(text(main, R.id.tv_username)));
        Thread.sleep(500); // the user info that the Mine tab and the settings reload on opening comes in first
        idle();
        click(settings.findViewById(R.id.rl_logout));
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("exitlogon");
        assertTrue(texts(confirm.getView()).contains("确定退出登录吗？"));
        click(confirm.getView().findViewById(R.id.tv_confirm));
        assertFalse(MyApplication.isLogined());
        assertNull(MyApplication.getUserInfo());
        assertNull(NimUIKit.getAccount());
        assertEquals(300, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        assertTrue(main.findViewById(R.id.btn_login).isShown());

        Ui.login("13800000001", "123456");
        assertFalse(main.findViewById(R.id.btn_login).isShown());
        click(main.findViewById(R.id.iv_editor));
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        click(info.findViewById(R.id.rl_logout));
        confirm = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("exitlogon");
        click(confirm.getView().findViewById(R.id.tv_confirm));
        assertFalse(MyApplication.isLogined());
        assertEquals(300, shadowOf(info).getResultCode());
        assertTrue(main.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void scanningWebLoginCodeConfirmsIt() throws Exception {
        MainActivityV2 main = start();
        Ui.login("13800000001", "123456");
        mine(main);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.iv_scan));
        QrCodeActivity qr = next(main, QrCodeActivity.class);
        CaptureFragment camera = (CaptureFragment) qr.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);

        camera.onPreviewFrame(new byte[240 * 240], 240, 240); // a dark frame: no code
        idle();
        assertFalse(qr.isFinishing());
        camera.onPreviewFrame(frame("weblogin-0a17f3"), 240, 240); // already used: the server refuses, the screen stays
        await(() -> Backend.seen.stream().anyMatch(s -> s.contains("login/scanning_login")));
        Thread.sleep(300);
        idle();
        assertFalse(qr.isFinishing());

        camera.onPreviewFrame(frame("weblogin-5d2c9e"), 240, 240);
        await(qr::isFinishing);
        assertEquals("后台扫码登录成功", toast());
        JsonObject web = Backend.store().find("webLogins", "token", "weblogin-5d2c9e");
        assertEquals("confirmed", web.get("status").getAsString());
        assertEquals("10001", web.get("unid").getAsString());
    }

    @Test
    public void editProfileSavesAndMineAndPersonPagesShowIt() throws Exception {
        MainActivityV2 main = start();
        Ui.login("13800000001", "123456");
        mine(main);
        click(main.findViewById(R.id.iv_editor));
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        assertEquals("女", text(info, R.id.tv_gender));

        type(info, R.id.et_name, "小鹿改名了");
        type(info, R.id.et_signature, "今天也要好好配音");
        assertEquals("8/60", text(info, R.id.tv_count));
        click(info.findViewById(R.id.rl_gender));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.item1_tv));
        assertEquals("男", text(info, R.id.tv_gender));

        click(info.findViewById(R.id.rl_loc));
        ProvinceListActivity province = next(info, ProvinceListActivity.class);
        pick(province, 1); // 北京
        CityListActivity city = next(province, CityListActivity.class);
        pick(city, 2); // 西城区
        returnResult(city, province);
        returnResult(province, info);
        assertEquals("北京·西城区", text(info, R.id.tv_loc));

        File picture = new File(info.getCacheDir(), "picked.png");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, 0xff0000);
        ImageIO.write(img, "png", picture);
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info.findViewById(R.id.rl_pic));
        Intent pickIntent = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        click(byText(info.findViewById(R.id.rl_header_50), "保存"));
        await(info::isFinishing);
        JsonObject me = Backend.store().user("10001");
        assertEquals("小鹿改名了", me.get("nickname").getAsString());
        assertEquals("今天也要好好配音", me.get("introduces").getAsString());
        assertEquals("man", me.get("sextype").getAsString());
        assertEquals("北京", me.get("provinces").getAsString());
        assertEquals("西城区", me.get("cities").getAsString());
        assertTrue(me.get("imgphoto").getAsString().contains("avatar-10001"));
        await(() -> "小鹿改名了".equals(text(main, R.id.tv_username)));

        click(shown(main).getView().findViewById(R.id.tv_info));
        PersonActivity person = next(main, PersonActivity.class);
        await(() -> texts(person.getWindow().getDecorView()).contains("今天也要好好配音"));
        assertTrue(texts(person.getWindow().getDecorView()).contains("西城区"));
    }

    // ---- helpers ----

    private static void mine(MainActivityV2 main) {
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        idle();
    }

    private static LoginActivity loginScreen(MainActivityV2 main) {
        mine(main);
        click(main.findViewById(R.id.btn_login));
        return next(main, LoginActivity.class);
    }

    private static MineSettingActivity settings(MainActivityV2 main) throws Exception {
        mine(main);
        click(main.findViewById(R.id.mine_center_setting_rl));
        return next(main, MineSettingActivity.class);
    }

    /** Signs a new WeChat user in through the login screen (the test plays the WeChat app's part). */
    private static void wechatLogin(MainActivityV2 main, String unionid) throws Exception {
        wechatUser(unionid, "微信用户");
        LoginActivity login = loginScreen(main);
        click(login.findViewById(R.id.iv_wechat));
        await(login::isFinishing);
    }

    private static void wechatUser(String unionid, String name) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("unionid", unionid);
        p.put("name", name);
        p.put("gender", "男");
        p.put("profile_image_url", "https://media.example/img/u10002.png");
        signedIn(p);
    }

    /** The sign-in SDK as if its platform app were installed and the user authorised: it hands this profile back
     *  (null: the stand-in again, platform not installed). */
    private static void signedIn(Map<String, String> profile) throws Exception {
        Field f = UMShareAPI.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, profile == null ? null : new UMShareAPI() {
            @Override
            public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, profile));
            }
        });
    }


    /** The shown list of circle posts under v once it has rows. */
    private static RecyclerView posts(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof CircleAdapter
                && !((CircleAdapter) ((RecyclerView) v).getAdapter()).getData().isEmpty() // not the empty view before the reply
                && ((RecyclerView) v).getChildCount() > ((CircleAdapter) ((RecyclerView) v).getAdapter()).getHeaderLayoutCount())
            return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = posts(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static void pick(Activity list, int row) throws InterruptedException {
        Thread.sleep(1000); // the lists ignore a tap within a second (wall clock) of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ListView lv = list.findViewById(R.id.listview);
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        idle();
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A camera frame (luminance) showing the QR code of text. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] y = new byte[240 * 240];
        for (int r = 0; r < 240; r++) for (int c = 0; c < 240; c++) y[r * 240 + c] = (byte) (m.get(c, r) ? 0 : 255);
        return y;
    }

    /** The page a web view would show for url (served by the backend stand-in). */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url.replace("+", "%2B")).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
