/*
 * Runs each account task end to end under Robolectric: it clicks the real screens, follows the
 * activities they start, and then checks the outcome in the stored preferences and by calling the
 * server directly through call. Each test makes its own accounts with newUser and its own numbers
 * with newPhone; from the way they are used, newUser returns a mobile at index 0 and a token at
 * index 1. Steps that go over the network are followed by waitUntil or a toast helper before
 * anything is checked. Where nextAnswer sets an "empty" or "error" answer for an endpoint, the
 * test expects the noNet message. AccountRulesTest reuses PASSWORD, code and requestCode.
 */
package com.android.dbxd.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dbxd.building.activity.AgreementActivity;
import com.android.dbxd.building.activity.ForgetPasswordActivity;
import com.android.dbxd.building.activity.LoginActivity;
import com.android.dbxd.building.activity.MainActivity;
import com.android.dbxd.building.activity.ModifyNumberActivity;
import com.android.dbxd.building.activity.ModifyPasswordActivity;
import com.android.dbxd.building.activity.PrivacySettingActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.RegisterOrLoginActivity;
import com.android.dbxd.building.activity.RegisterSelectActivity;
import com.android.dbxd.building.activity.ResiterActivity;
import com.android.dbxd.building.activity.SearchCompaneyActivity;
import com.android.dbxd.building.activity.SystemSettingActivity;
import com.android.dbxd.building.fragment.BaseFragment;
import com.android.dbxd.building.fragment.RegisterFragment;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

/** The account jobs, each driven from its entry screen against the stand-in server. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Password of every account newUser makes, as the logins with it show. Its six characters lie
     * inside the accepted range, since 5 and 13 are refused.
     */
    static final String PASSWORD = "abc123";

    /**
     * Reads the integer "code" of a server answer; the tests expect 200 after each step that
     * succeeded. Gson's get returns null for an absent key, so a missing code throws
     * NullPointerException here.
     */
    static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    /** Taps "获取验证码" and waits for the countdown; answers the code the server sent. */
    static String requestCode(Activity a, int buttonId, String mobile) {
        // Searches from the decor view, so the button is found anywhere in the activity's window.
        return requestCode(a.getWindow().getDecorView(), buttonId, mobile);
    }

    static String requestCode(View root, int buttonId, String mobile) {
        TextView button = (TextView) root.findViewById(buttonId);
        button.performClick();
        // Waiting until the button is disabled and then matching a text such as "59s" checks that
        // the countdown began before the code is read; a text still reading 获取验证码 fails the match.
        waitUntil(() -> !button.isEnabled());
        assertTrue(button.getText().toString().matches("\\d+s"));
        // The code is looked up by mobile, so it must be the same number that was typed into the
        // screen.
        return smsCode(mobile);
    }

    @Test
    public void registerAsJobSeekerAndAsCompany() {
        // Type "1" registers through the job-seeker button and "2" through the company button;
        // each pass starts from a new LoginActivity with a new number.
        for (String type : new String[]{"1", "2"}) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.bt_regist).performClick();
            RegisterSelectActivity select = started(login, RegisterSelectActivity.class);
            select.findViewById("1".equals(type) ? R.id.bt_lookfor_job : R.id.btn_zhaopin).performClick();
            ResiterActivity register = started(select, ResiterActivity.class);
            // Opening the agreement is checked along the way; the register screen is still used
            // afterwards.
            register.findViewById(R.id.tv_xieyi).performClick();
            started(register, AgreementActivity.class);
            String mobile = newPhone();
            type(register, R.id.et_phone, mobile);
            type(register, R.id.et_password1, PASSWORD);
            type(register, R.id.et_msg, requestCode(register, R.id.bt_msg, mobile));
            // The tick is needed before submitting; AccountRulesTest shows the refusal without it.
            register.findViewById(R.id.iv_xieyi_duigou).performClick();
            assertEquals("注册成功", toastAfterClick(register, R.id.btn_login));
            started(register, MainActivity.class);
            // The chosen type must reach both the local preferences and the server's user record.
            assertEquals(type, prefs().getUserType());
            assertEquals(type, call("user/getinfo", "token", prefs().getUserToken()).getAsJsonObject("data").get("user_type").getAsString());
        }
    }

    @Test
    public void registerThroughTheRegisterTab() {
        RegisterOrLoginActivity host = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        host.findViewById(R.id.rb_register).performClick();
        // Fragments are read only after settle, once the tab click has been processed.
        settle();
        // get() throws if no RegisterFragment is attached, so the test fails here rather than
        // later on a null view.
        View tab = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegisterFragment).findFirst().get().getView();
        String mobile = newPhone();
        type(tab, R.id.et_phone, mobile);
        type(tab, R.id.et_password1, PASSWORD);
        type(tab, R.id.et_msg, requestCode(tab, R.id.bt_msg, mobile));
        tab.findViewById(R.id.iv_xieyi_duigou).performClick();
        assertEquals("注册成功", toastAfterClick(tab.findViewById(R.id.btn_login)));
        // The host closes after a registration from the tab, and the token it stored is accepted
        // by the server.
        assertTrue(host.isFinishing());
        assertEquals(200, code(call("user/getinfo", "token", prefs().getUserToken())));
    }

    /** The tabs' class names, the shown ones first then "|" and the hidden ones. */
    static String tabs(RegisterOrLoginActivity host) {
        // Sorting on isHidden puts shown fragments first, and because the sort is stable each
        // group keeps the fragment manager's order. Example: a shown RegisterFragment and a hidden
        // LoginFragment give "RegisterFragment|LoginFragment". Only BaseFragment subclasses are
        // listed.
        settle();
        return host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment)
                .sorted((a, b) -> Boolean.compare(a.isHidden(), b.isHidden()))
                .map(f -> (f.isHidden() ? "|" : "") + f.getClass().getSimpleName()).collect(Collectors.joining());
    }

    @Test
    public void loginTabsOutliveRotation() {
        ActivityController<RegisterOrLoginActivity> host = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup();
        host.get().findViewById(R.id.rb_register).performClick();
        // After the register tab is chosen, only RegisterFragment is shown.
        assertEquals("RegisterFragment|LoginFragment", tabs(host.get()));
        // Recreation must keep the same tab shown and must not add fragments; a duplicate would
        // put a third name in the string.
        host.recreate();
        assertEquals("RegisterFragment|LoginFragment", tabs(host.get()));
        host.get().findViewById(R.id.rb_login).performClick();
        assertEquals("LoginFragment|RegisterFragment", tabs(host.get()));
    }

    @Test
    public void loginAnswerAfterTheLoginTabIsGone() {
        String[] seeker = newUser("1");
        prefs().setClear();
        ActivityController<RegisterOrLoginActivity> host = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup();
        type(host.get(), R.id.et_phone_number, seeker[0]);
        type(host.get(), R.id.et_password, PASSWORD);
        host.get().findViewById(R.id.btn_login).performClick();
        // The login is sent and the activity destroyed straight away, so its answer arrives with
        // no screen; the wait shows the answer is still stored.
        host.pause().stop().destroy();
        waitUntil(() -> seeker[0].equals(prefs().getMobile()));
        assertEquals(200, code(call("user/getinfo", "token", prefs().getUserToken())));
    }

    @Test
    public void logInOnLoginActivity() {
        String[] company = newUser("2");
        prefs().setClear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_number, company[0]);
        type(login, R.id.et_password, PASSWORD);
        assertEquals("登录成功", toastAfterClick(login, R.id.btn_login));
        assertEquals("2", started(login, MainActivity.class).getIntent().getStringExtra("user_type"));
        assertTrue(login.isFinishing());
        assertEquals("2", prefs().getUserType());
        assertEquals(200, code(call("user/getinfo", "token", prefs().getUserToken())));
    }

    @Test
    public void logInOnTheLoginTab() {
        String[] seeker = newUser("1");
        prefs().setClear();
        // The login fields are typed into with no tab click, so the login tab is the one shown
        // when the host opens.
        Activity host = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        type(host, R.id.et_phone_number, seeker[0]);
        type(host, R.id.et_password, PASSWORD);
        assertEquals("登录成功", toastAfterClick(host, R.id.btn_login));
        assertTrue(host.isFinishing());
        assertEquals("1", prefs().getUserType());
        assertEquals(seeker[0], prefs().getMobile());
        assertEquals(200, code(call("user/getinfo", "token", prefs().getUserToken())));
    }

    @Test
    public void forgottenPassword() {
        String[] seeker = newUser("1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_fortpassword).performClick();
        ForgetPasswordActivity forget = started(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone_number, seeker[0]);
        type(forget, R.id.et_code, requestCode(forget, R.id.rgist_sms_smscode_network, seeker[0]));
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_repassword, "newpass1");
        // btn_next1 submits; the screen finishes only after the change is accepted.
        forget.findViewById(R.id.btn_next1).performClick();
        waitUntil(forget::isFinishing);
        assertEquals(200, code(call("user/login", "mobile", seeker[0], "password", "newpass1")));
        // The old password now gets the same message as any wrong password.
        assertEquals("手机号或密码错误", call("user/login", "mobile", seeker[0], "password", PASSWORD).get("message").getAsString());
    }

    @Test
    public void newPhoneNumber() {
        String[] seeker = newUser("1");
        storeSession(seeker, "1");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_re_phonenumber).performClick();
        ModifyNumberActivity modify = started(settings, ModifyNumberActivity.class);
        // The change screen shows the current number from the stored session.
        assertEquals(seeker[0], ((TextView) modify.findViewById(R.id.tv_phonenumber)).getText().toString());
        String newMobile = newPhone();
        type(modify, R.id.et_number, newMobile);
        type(modify, R.id.et_msg_code, requestCode(modify, R.id.tv_getmsg, newMobile));
        assertEquals("手机号已修改", toastAfterClick(modify, R.id.btn_re_number));
        assertTrue(modify.isFinishing());
        assertEquals(200, code(call("user/login", "mobile", newMobile, "password", PASSWORD)));
        // The old number no longer logs in; 10001 is also what an old password gets in
        // newPassword.
        assertEquals(10001, code(call("user/login", "mobile", seeker[0], "password", PASSWORD)));
    }

    @Test
    public void newPassword() {
        String[] seeker = newUser("1");
        storeSession(seeker, "1");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.bt_rep_password).performClick();
        ModifyPasswordActivity modify = started(settings, ModifyPasswordActivity.class);
        type(modify, R.id.et_put_password, PASSWORD);
        type(modify, R.id.et_new_password, "other123");
        type(modify, R.id.et_re_new_password, "other123");
        // The old password typed is PASSWORD, which newUser accounts have, and both new fields
        // match.
        assertEquals("提交成功", toastAfterClick(modify, R.id.btn_commit));
        assertTrue(modify.isFinishing());
        assertEquals(200, code(call("user/login", "mobile", seeker[0], "password", "other123")));
        assertEquals(10001, code(call("user/login", "mobile", seeker[0], "password", PASSWORD)));
    }

    @Test
    public void logOut() {
        String[] seeker = newUser("1");
        SharedPreferanceUtils prefs = storeSession(seeker, "1");
        prefs.setUserId("7");
        prefs.setNeiRong("about me");
        prefs.setLook("1");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_excet).performClick();
        waitUntil(settings::isFinishing);
        started(settings, MainActivity.class);
        // Joining the five values gives "" only if every one is empty, since a null would add the
        // text "null"; a token left behind would also make the string non-empty.
        assertEquals("", prefs.getUserToken() + prefs.getUserType() + prefs.getUserId() + prefs.getNeiRong() + prefs.getLook());
        // The mobile survives logout, unlike the rest of the session.
        assertEquals(seeker[0], prefs.getMobile());
        // The old token, taken from the newUser result rather than from prefs, is now refused with
        // 10005.
        assertEquals(10005, code(call("user/getinfo", "token", seeker[1])));
    }

    @Test
    public void clearCache() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // 1024 bytes here plus 1536 in a subdirectory make 2560 bytes, shown as "2.5K", so the
        // size counts nested files.
        Files.write(new File(cacheDir, "a.bin").toPath(), new byte[1024]);
        new File(cacheDir, "pics").mkdirs();
        Files.write(new File(cacheDir, "pics/b.bin").toPath(), new byte[1536]);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.tv_catch_acount);
        assertEquals("2.5K", size.getText().toString());
        assertEquals("清除了2.5K缓存", toastAfterClick(settings, R.id.bt_clear_huancun));
        assertEquals("0", size.getText().toString());
        // Clearing also removes the subdirectory, not only the files, since the listing must be
        // empty.
        assertEquals(0, cacheDir.listFiles().length);
    }

    @Test
    public void blockCompanies() {
        // Part of a newPhone number makes these names specific to this test, so searching "建筑"+tag
        // matches the two 建筑 companies made here and not 丙装饰.
        String tag = newPhone().substring(5);
        for (String name : new String[]{"甲建筑" + tag, "乙建筑" + tag, "丙装饰" + tag}) {
            // Each company gets its own new type "2" account, and its name is set directly on the
            // server.
            call("user/setinfo", "token", newUser("2")[1], "company_name", name);
        }
        storeSession(newUser("1"), "1");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.bt_setting).performClick();
        // The privacy screen is built from the intent that was started, rather than through
        // started, so that a controller is kept for the pause and resume below.
        ActivityController<PrivacySettingActivity> privacy = Robolectric.buildActivity(PrivacySettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        TextView count = (TextView) privacy.get().findViewById(R.id.tv_count_pingbi);
        ListView blocked = (ListView) privacy.get().findViewById(R.id.lv_company);
        // Round 0 blocks search hit 0 and round 1 blocks hit 1, so both 建筑 companies end up
        // blocked.
        for (int i = 0; i < 2; i++) {
            privacy.get().findViewById(R.id.btn_add_company).performClick();
            SearchCompaneyActivity search = started(privacy.get(), SearchCompaneyActivity.class);
            ListView hits = (ListView) search.findViewById(R.id.lv_search_companey);
            if (i == 0) {
                // 搜索 before typing lists what the server answers for the empty keyword
                int all = call("user/company", "token", prefs().getUserToken(), "keywords", "").getAsJsonArray("data").size();
                search.findViewById(R.id.bt_search).performClick();
                waitUntil(() -> hits.getAdapter().getCount() == all);
            }
            type(search, R.id.topbar_textview_title, "建筑" + tag);
            // Two hits: 丙装饰 lacks 建筑, and the tag keeps out companies with the same prefix made
            // elsewhere.
            waitUntil(() -> hits.getAdapter().getCount() == 2);
            // A null convertView makes the adapter build a new row for position i, used to read
            // the name and as the clicked view.
            View row = hits.getAdapter().getView(i, null, hits);
            String name = ((TextView) row.findViewById(R.id.tv_companey_name)).getText().toString();
            if (i == 0) {
                // a failed or unreadable answer to the add leaves the search open with the network message
                for (String answer : new String[]{"empty", "error"}) {
                    nextAnswer("user/shield", answer);
                    assertEquals(noNet(), toastAfter(() -> hits.performItemClick(row, 0, 0)));
                }
            }
            // The real click passes i as both position and id, choosing the hit whose name was
            // just read.
            hits.performItemClick(row, i, i);
            waitUntil(search::isFinishing);
            // Pausing and resuming is how the test gets the privacy screen to show the new count
            // and list.
            privacy.pause().resume();
            // A final copy of i is needed because the lambda cannot capture the changing loop
            // variable.
            final int n = i + 1;
            waitUntil(() -> String.valueOf(n).equals(count.getText().toString()));
            assertEquals(name, ((TextView) blocked.getAdapter().getView(i, null, blocked).findViewById(R.id.tv_companey_name)).getText());
        }
        // Deleting row 0 asks for confirmation first; only the positive button goes ahead.
        blocked.getAdapter().getView(0, null, blocked).findViewById(R.id.iv_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定删除吗?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "1".equals(count.getText().toString()));
        // The remaining row shows 乙建筑, so row 0 held 甲建筑.
        assertEquals("乙建筑" + tag, ((TextView) blocked.getAdapter().getView(0, null, blocked).findViewById(R.id.tv_companey_name)).getText());
    }

    /** A failed or unreadable answer to the blocked list or to a removal shows the network message. */
    @Test
    public void blockedCompaniesWithoutAnswer() {
        storeSession(newUser("1"), "1");
        // Built without setup, so the first list answer can be set before the screen asks for it.
        ActivityController<PrivacySettingActivity> privacy = Robolectric.buildActivity(PrivacySettingActivity.class);
        nextAnswer("user/myshield", "empty");
        // setup runs inside toastAfter, so the message raised while the screen starts is caught.
        assertEquals(noNet(), toastAfter(privacy::setup));
        nextAnswer("user/myshield", "error");
        // Resuming asks for the list again, this time answered with "error".
        assertEquals(noNet(), toastAfter(() -> privacy.pause().resume()));
        for (String answer : new String[]{"empty", "error"}) {
            // Calling deleteAlertDialog directly opens the confirmation for id "1" without needing
            // a row in the list.
            privacy.get().deleteAlertDialog("1");
            nextAnswer("user/delshield", answer);
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(noNet(), toastAfter(() -> ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        }
    }
}
