/*
 * Checks, screen by screen, which refusal each button shows as the fields are filled one at a
 * time. Each toast names the first check that fails, which fixes the order of the checks,
 * including the ones decided by the server. Every screen must stay open after a refusal, and
 * failed or unreadable answers must show the noNet message. PASSWORD, code and requestCode come
 * from AccountJobsTest.
 */
package com.android.dbxd.building;

import static com.android.dbxd.building.AccountJobsTest.PASSWORD;
import static com.android.dbxd.building.AccountJobsTest.code;
import static com.android.dbxd.building.AccountJobsTest.requestCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.dbxd.building.activity.ForgetPasswordActivity;
import com.android.dbxd.building.activity.LoginActivity;
import com.android.dbxd.building.activity.ModifyNumberActivity;
import com.android.dbxd.building.activity.ModifyPasswordActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.RegisterOrLoginActivity;
import com.android.dbxd.building.activity.ResetPasswordActivity;
import com.android.dbxd.building.activity.ResiterActivity;
import com.android.dbxd.building.activity.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The checks and error answers the account jobs rest on, as the screens show them. */
public class AccountRulesTest extends AppTestBase {

    /**
     * Returns a different four-digit code for a numeric one: add one, wrap at 10000, pad to four
     * digits. Example: "0419" gives "0420" and "9999" gives "0000". A non-numeric code throws
     * NumberFormatException.
     */
    private static String otherCode(String code) {
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    @Test
    public void registerRefusesMissingOrWrongInput() {
        // Opened directly with the "typecode" extra "1", skipping the choice of type.
        Activity r = Robolectric.buildActivity(ResiterActivity.class, new Intent().putExtra("typecode", "1")).setup().get();
        assertEquals("请输入手机号", toastAfterClick(r, R.id.btn_login));
        // A number starting with 2 is malformed, yet submitting reports the missing password
        // first; at this point only the code button checks the number's form.
        type(r, R.id.et_phone, "23800000000");
        assertEquals("请输入密码", toastAfterClick(r, R.id.btn_login));
        assertEquals("请输入正确的手机号码！", toastAfterClick(r, R.id.bt_msg));
        String mobile = newPhone();
        type(r, R.id.et_phone, mobile);
        assertEquals("请输入密码", toastAfterClick(r, R.id.bt_msg));
        // Passwords of 5 and 13 characters are refused before any code is sent.
        type(r, R.id.et_password1, "12345");
        assertEquals("请输入正确格式的密码！", toastAfterClick(r, R.id.bt_msg));
        type(r, R.id.et_password1, "1234567890123");
        assertEquals("请输入正确格式的密码！", toastAfterClick(r, R.id.bt_msg));
        type(r, R.id.et_password1, PASSWORD);
        assertEquals("请收入验证码", toastAfterClick(r, R.id.btn_login));
        // A real code is requested and a different one typed; the unticked agreement is reported
        // before the wrong code.
        type(r, R.id.et_msg, otherCode(requestCode(r, R.id.bt_msg, mobile)));
        assertEquals("请勾选筑财管家用户协议", toastAfterClick(r, R.id.btn_login));
        r.findViewById(R.id.iv_xieyi_duigou).performClick();
        assertEquals("验证码错误", toastAfterClick(r, R.id.btn_login));
        // An already registered number gives 号码已注册 even though the code is still wrong, so the
        // number check comes before the code check.
        type(r, R.id.et_phone, newUser("2")[0]);
        assertEquals("号码已注册", toastAfterClick(r, R.id.btn_login));
    }

    @Test
    public void loginRefusesBadInputAndWrongPassword() {
        String mobile = newUser("1")[0];
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请输入手机号", toastAfterClick(login, R.id.btn_login));
        // Ten digits fail the number form check.
        type(login, R.id.et_phone_number, "1380000000");
        assertEquals("请输入正确的手机号码！", toastAfterClick(login, R.id.btn_login));
        type(login, R.id.et_phone_number, mobile);
        assertEquals("请输入密码", toastAfterClick(login, R.id.btn_login));
        type(login, R.id.et_password, "wrong123");
        assertEquals("手机号或密码错误", toastAfterClick(login, R.id.btn_login));
        // A wrong password keeps the login screen open.
        assertFalse(login.isFinishing());

        Activity host = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        type(host, R.id.et_phone_number, mobile);
        // The login tab refuses passwords of 5 and 13 characters with its own wording, 密码格式错误.
        for (String tooShortOrLong : new String[]{"12345", "1234567890123"}) {
            type(host, R.id.et_password, tooShortOrLong);
            assertEquals("密码格式错误", toastAfterClick(host, R.id.btn_login));
        }
        type(host, R.id.et_password, "wrong123");
        assertEquals("手机号或密码错误", toastAfterClick(host, R.id.btn_login));
        assertFalse(host.isFinishing());
    }

    @Test
    public void loginReportsAFailedOrUnreadableAnswer() {
        String mobile = newUser("1")[0];
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_number, mobile);
        type(login, R.id.et_password, PASSWORD);
        // Both kinds of failed answer give the same message, and the screen still answers the next
        // click.
        for (String answer : new String[]{"error", "empty"}) {
            nextAnswer("user/login", answer);
            assertEquals(noNet(), toastAfterClick(login, R.id.btn_login));
        }
        Activity host = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        type(host, R.id.et_phone_number, mobile);
        type(host, R.id.et_password, PASSWORD);
        nextAnswer("user/login", "empty");
        assertEquals(noNet(), toastAfterClick(host, R.id.btn_login));
        // Neither screen closes after the failures.
        assertFalse(login.isFinishing() || host.isFinishing());
    }

    @Test
    public void codeRequestFailureIsShownAndClosesTheWaitDialog() {
        Activity r = Robolectric.buildActivity(ResiterActivity.class, new Intent().putExtra("typecode", "1")).setup().get();
        type(r, R.id.et_phone, newPhone());
        type(r, R.id.et_password1, PASSWORD);
        nextAnswer("user/sendsms", "empty");
        // The failed send must still dismiss the wait dialog, checked through the latest dialog
        // shown.
        assertEquals(noNet(), toastAfterClick(r, R.id.bt_msg));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The same rule holds on the number-change screen, which needs a stored session.
        storeSession(newUser("1"), "1");
        Activity m = Robolectric.buildActivity(ModifyNumberActivity.class).setup().get();
        type(m, R.id.et_number, newPhone());
        nextAnswer("user/sendsms", "error");
        assertEquals(noNet(), toastAfterClick(m, R.id.tv_getmsg));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resetPasswordNeedsTwoEqualPasswords() {
        String[] seeker = newUser("1");
        // The user id the reset screen needs is read from the server's user record and passed as
        // "uid_forget".
        String uid = call("user/getinfo", "token", seeker[1]).getAsJsonObject("data").get("user_id").getAsString();
        Activity r = Robolectric.buildActivity(ResetPasswordActivity.class, new Intent().putExtra("uid_forget", uid)).setup().get();
        type(r, R.id.et_put_new_password, "newpass1");
        type(r, R.id.et_put_reset_new_password, "newpass2");
        assertEquals("两次密码不一致", toastAfterClick(r, R.id.btn_next));
        // The mismatch leaves the old password in force on the server.
        assertEquals(200, code(call("user/login", "mobile", seeker[0], "password", PASSWORD)));
    }

    @Test
    public void forgottenPasswordNeedsTheRightCodeAndTwoEqualPasswords() {
        String mobile = newUser("1")[0];
        Activity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The code button and the submit button word the empty-number refusal differently.
        assertEquals("请输入手机号", toastAfterClick(f, R.id.rgist_sms_smscode_network));
        assertEquals("手机号不能为空", toastAfterClick(f, R.id.btn_next1));
        type(f, R.id.et_phone_number, mobile);
        assertEquals("验证码不能为空", toastAfterClick(f, R.id.btn_next1));
        String code = requestCode(f, R.id.rgist_sms_smscode_network, mobile);
        // A code with an extra digit passes the empty checks; its form is refused only once all
        // four fields are filled.
        type(f, R.id.et_code, code + "1");
        assertEquals("密码不能为空", toastAfterClick(f, R.id.btn_next1));
        type(f, R.id.et_password, "newpass1");
        assertEquals("再次输入密码不能为空", toastAfterClick(f, R.id.btn_next1));
        type(f, R.id.et_repassword, "newpass2");
        assertEquals("请输入正确的验证码！", toastAfterClick(f, R.id.btn_next1));
        type(f, R.id.et_code, otherCode(code));
        // With a well-formed but different code the answer is 验证码错误, and only with the right code
        // are the two passwords compared.
        assertEquals("验证码错误", toastAfterClick(f, R.id.btn_next1));
        type(f, R.id.et_code, code);
        assertEquals("两次密码不一致", toastAfterClick(f, R.id.btn_next1));
        assertFalse(f.isFinishing());
    }

    @Test
    public void newNumberMustBeFreeAndCodeRight() {
        String[] seeker = newUser("1");
        storeSession(seeker, "1");
        Activity m = Robolectric.buildActivity(ModifyNumberActivity.class).setup().get();
        assertEquals("手机号不能为空", toastAfterClick(m, R.id.tv_getmsg));
        // The code button checks that the new number is unregistered before sending anything.
        type(m, R.id.et_number, newUser("2")[0]);
        assertEquals("号码已注册", toastAfterClick(m, R.id.tv_getmsg));
        String mobile = newPhone();
        // Same length as a valid number but starting with 2, so the form check on submit refuses
        // it.
        type(m, R.id.et_number, "2" + mobile.substring(1));
        type(m, R.id.et_msg_code, "1234");
        assertEquals("请输入正确的手机号码！", toastAfterClick(m, R.id.btn_re_number));
        type(m, R.id.et_number, mobile);
        // A code of the right form but the wrong value is refused at submit.
        type(m, R.id.et_msg_code, otherCode(requestCode(m, R.id.tv_getmsg, mobile)));
        assertEquals("验证码错误", toastAfterClick(m, R.id.btn_re_number));
        assertFalse(m.isFinishing());
    }

    @Test
    public void newPasswordChecksEachFieldAndTheOldPassword() {
        storeSession(newUser("1"), "1");
        Activity m = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        assertEquals("请输入原密码", toastAfterClick(m, R.id.btn_commit));
        type(m, R.id.et_put_password, "12345");
        assertEquals("请输入正确格式的密码！", toastAfterClick(m, R.id.btn_commit));
        // wrong123 has a valid form, so the next refusal moves on to the new password; the old
        // password is checked only after all three fields pass.
        type(m, R.id.et_put_password, "wrong123");
        assertEquals("请输入新密码", toastAfterClick(m, R.id.btn_commit));
        type(m, R.id.et_new_password, "1234567890123");
        assertEquals("请输入正确格式的密码！", toastAfterClick(m, R.id.btn_commit));
        type(m, R.id.et_new_password, "other123");
        assertEquals("请再次输入新密码", toastAfterClick(m, R.id.btn_commit));
        type(m, R.id.et_re_new_password, "12345");
        // The repeat field has its own format message.
        assertEquals("请再次输入正确格式的新密码！", toastAfterClick(m, R.id.btn_commit));
        type(m, R.id.et_re_new_password, "other123");
        assertEquals("原密码错误", toastAfterClick(m, R.id.btn_commit));
        type(m, R.id.et_put_password, PASSWORD);
        // With the right old password, a repeat that differs by one character gives the mismatch
        // message.
        type(m, R.id.et_re_new_password, "other124");
        assertEquals("两次密码不一致", toastAfterClick(m, R.id.btn_commit));
        assertFalse(m.isFinishing());
    }

    @Test
    public void blockedCompaniesRowIsForJobSeekersOnly() {
        for (String userType : new String[]{"1", "2"}) {
            storeSession(newUser(userType), userType);
            Activity s = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
            // Both views follow the stored user type: VISIBLE for "1", and GONE rather than merely
            // invisible for "2".
            int shown = "1".equals(userType) ? View.VISIBLE : View.GONE;
            assertEquals(shown, s.findViewById(R.id.bt_setting).getVisibility());
            assertEquals(shown, s.findViewById(R.id.view_line4).getVisibility());
        }
    }
}
