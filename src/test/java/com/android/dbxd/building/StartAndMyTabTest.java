/*
 * Robolectric tests drive MainActivity and the screens it opens from start to finish: tab
 * switching and the first-tab label chosen from intent extras, the update check against a server
 * version set through system properties, the My tab for company, person and logged-out users, QR
 * web login through the scanner and the confirm screen, and screens that nothing else starts.
 * Helpers at the end build activities, click views and read the next started intent. signIn
 * registers a user on the server and writes the token and type into shared preferences, so it must
 * run before the activity is built. The system properties stub.latestVersion and stub.apk are
 * state shared between withServerVersion and the @After method that clears them.
 */
package com.android.dbxd.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dbxd.building.activity.AboutWeActivity;
import com.android.dbxd.building.activity.EnterpriseInformationActivity;
import com.android.dbxd.building.activity.EnterpriseResumePulishActivity;
import com.android.dbxd.building.activity.LoginActivity;
import com.android.dbxd.building.activity.MainActivity;
import com.android.dbxd.building.activity.MessageCenterActivity;
import com.android.dbxd.building.activity.MyCollectionActivity;
import com.android.dbxd.building.activity.NoticeDialog;
import com.android.dbxd.building.activity.PersonalDataActivity;
import com.android.dbxd.building.activity.PersonalResumePulishActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.RecruitmentActivity;
import com.android.dbxd.building.activity.RegisterOrLoginActivity;
import com.android.dbxd.building.activity.ResetPasswordActivity;
import com.android.dbxd.building.activity.SaoMaoLoginActivity;
import com.android.dbxd.building.activity.SystemSettingActivity;
import com.android.dbxd.building.fragment.HomePageFragment;
import com.android.dbxd.building.fragment.MyFragment;
import com.android.dbxd.building.fragment.RecruitmentFragment;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.dc.zxinglibrary.android.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;


/** Start and tabs, the update check, the My tab, QR web login and the screens nothing starts. */
public class StartAndMyTabTest extends AppTestBase {

    // ---- start ----

    @Test
    public void startShowsHomeAndTabsSwitch() {
        // The extras "login_suceesed" = "3" and "user_type" = "2" are expected to label the first
        // tab "简历" and to show the home fragment first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("login_suceesed", "3").putExtra("user_type", "2")).setup().get();
        // settle runs between each click and its checks, so the visible fragment is read only
        // after the tab switch has been processed.
        settle();
        assertEquals("简历", text(main, R.id.rb_recruitment));
        assertTrue(shown(main) instanceof HomePageFragment);
        // rb_min shows RecruitmentFragment and rb_setting shows MyFragment, which also changes the
        // top bar title to "我的".
        main.findViewById(R.id.rb_min).performClick();
        settle();
        assertTrue(shown(main) instanceof RecruitmentFragment);
        main.findViewById(R.id.rb_setting).performClick();
        settle();
        assertTrue(shown(main) instanceof MyFragment);
        assertEquals("我的", text(main, R.id.topbar_textview_title));
        // Returning to the first tab must bring back HomePageFragment, so a tab can be shown again
        // after leaving it.
        main.findViewById(R.id.rb_recruitment).performClick();
        settle();
        assertTrue(shown(main) instanceof HomePageFragment);
    }

    @Test
    public void firstTabLabelFollowsUserTypeExtra() {
        // user_type "1" labels the first tab "职位", while an intent carrying only reset_password
        // and no user type gets "首页".
        assertEquals("职位", firstTab(new Intent().putExtra("login_suceesed", "3").putExtra("user_type", "1")));
        assertEquals("首页", firstTab(new Intent().putExtra("reset_password", "reset")));
    }

    // ---- update ----

    @Test
    public void updateDownloadsWithProgressAndDeletesApkNotSignedLikeApp() throws Exception {
        // The served APK is the resources.ap_ file in the folder of the file named by the stub.log
        // property; per the next comment it has the app's package name but no signature.
        File apk = new File(new File(System.getProperty("stub.log")).getParentFile(), "resources.ap_");
        // the build's own resource package: this app's package name, but no signature
        withServerVersion(2, apk, true);
        // The first dialog asks whether to update, and tapping its OK view starts the download
        // dialog that holds the progress bar.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否更新版本", ((TextView) ask.findViewById(R.id.tv_cancel_dialog_message)).getText().toString());
        ask.findViewById(R.id.tv_cancel_dialog_ok).performClick();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(download.isShowing());
        ProgressBar bar = (ProgressBar) download.findViewById(R.id.apk_progress);
        // The download dialog closes on its own. Progress then stands at 100, Jmm.apk no longer
        // exists and the process was not killed, so no install followed.
        waitUntil(() -> !download.isShowing());
        assertEquals(100, bar.getProgress());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Jmm.apk").exists());
        assertFalse("no install", ShadowProcess.wasKilled(android.os.Process.myPid()));
        // a download that ends before the progress reaches 100 (here nothing comes) ends the same way
        withServerVersion(2, File.createTempFile("empty", ".apk"), true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_dialog_ok).performClick();
        AlertDialog cut = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> !cut.isShowing());
    }

    @Test
    public void cancelStopsDownloadAndNoDialogWithoutNewerVersion() throws Exception {
        // The file is set to 32 << 20 = 33,554,432 bytes, large enough that the cancel click lands
        // while the download is still running.
        File big = File.createTempFile("big", ".apk");
        big.deleteOnExit();
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(32 << 20);
        }
        MainActivity main = withServerVersion(2, big, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_dialog_ok).performClick();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels the download. Idling the main looper lets the dismissal be
        // processed before isShowing is checked.
        download.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(download.isShowing());
        // downLoadThread is private, so it is read by reflection. join waits up to 10,000 ms so
        // the size check runs after the thread has stopped writing.
        java.lang.reflect.Field thread = MainActivity.class.getDeclaredField("downLoadThread");
        thread.setAccessible(true);
        ((Thread) thread.get(main)).join(10000);
        File part = new File(Environment.getExternalStorageDirectory(), "Jmm.apk");
        // A partial Jmm.apk shorter than the source proves that cancelling stopped the copy
        // partway.
        assertTrue(part.exists() && part.length() < big.length());
        // declining the question downloads nothing
        withServerVersion(2, big, true);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Declining the question opens no new alert dialog, so the latest one is still the
        // download dialog cancelled above.
        ask.findViewById(R.id.tv_cancel_dialog_cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals(download, ShadowAlertDialog.getLatestAlertDialog());
        // the server's version is not newer than the app's versionCode 1: no question
        ShadowDialog.reset();
        // Version 1 equals the app's versionCode 1, so it is not newer and no question appears.
        withServerVersion(1, big, true);
        assertNull(ShadowDialog.getLatestDialog());
        // storage refused: the package could not be kept, so there is no question
        withServerVersion(2, big, false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- My tab ----

    @Test
    public void myTabShowsCompanyUserAndOpensScreens() {
        // A company user (type "2") with profile key/value pairs. The test expects province "1"
        // and city "101" to appear as 北京 and 东城区.
        signIn("2", "user_name", "张经理", "company_name", "宏达建筑", "province", "1", "city", "101");
        MainActivity main = myTab().get();
        // The profile arrives asynchronously, so the test waits for the user name before checking
        // the other fields.
        waitUntil(() -> "张经理".equals(text(main, R.id.tv_username)));
        assertEquals("宏达建筑", text(main, R.id.tv_companey_name));
        assertEquals("北京", text(main, R.id.tv_address));
        assertEquals("东城区", text(main, R.id.tv_city));
        // When logged in, the login prompt is gone and the header image has a drawable.
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.iv_user_header)).getDrawable());
        // Each opens call clicks one view and consumes the next started intent, so the checks do
        // not see each other's screens.
        assertEquals(AboutWeActivity.class, opens(main, R.id.rl_about_men));
        assertEquals(SystemSettingActivity.class, opens(main, R.id.bt_setting));
        assertEquals(MyCollectionActivity.class, opens(main, R.id.bt_enterprise_save));
        assertEquals(EnterpriseResumePulishActivity.class, opens(main, R.id.bt_enterprise_msg));
        // The edit view passes the shown company name and user name to
        // EnterpriseInformationActivity as extras.
        main.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterpriseInformationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("宏达建筑", edit.getStringExtra("companey_name"));
        assertEquals("张经理", edit.getStringExtra("user_name"));
    }

    @Test
    public void myTabByLoginState() {
        // a person: the mobile under the name, and the person's screens
        String[] user = signIn("1", "user_name", "李师傅");
        ActivityController<MainActivity> tab = myTab();
        MainActivity main = tab.get();
        waitUntil(() -> "李师傅".equals(text(main, R.id.tv_username)));
        assertEquals(user[1], text(main, R.id.tv_companey_name));
        assertEquals(PersonalResumePulishActivity.class, opens(main, R.id.bt_enterprise_msg));
        assertEquals(PersonalDataActivity.class, opens(main, R.id.tv_edit));
        // the token expires while the app is away: back on the tab the login is cleared, with a toast
        serverPost("user/logout", "token", user[0]);
        tab.pause().resume();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The stored token is cleared to an empty string, and the tab falls back to the logged-out
        // layout.
        assertEquals("", new SharedPreferanceUtils(main).getUserToken());
        assertLoggedOut(main);
        // logged out: the prompt, and every entry asks for login
        MainActivity out = myTab().get();
        settle();
        assertLoggedOut(out);
        assertEquals(LoginActivity.class, opens(out, R.id.tv_login));
        assertEquals(LoginActivity.class, opens(out, R.id.bt_enterprise_save));
        // The scan icon, when logged out, opens RegisterOrLoginActivity with saomao_login set to
        // 12 instead of opening the scanner.
        Intent scan = intentOf(out, R.id.iv_saomiao);
        assertEquals(RegisterOrLoginActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(12, scan.getIntExtra("saomao_login", 0));
    }

    /** The app is left right after the My tab asks for the profile again: the late answer finds no screen and is dropped. */
    @Test
    public void leavingMyTabBeforeTheProfileAnswers() {
        signIn("2", "user_name", "刘总");
        ActivityController<MainActivity> tab = myTab();
        waitUntil(() -> "刘总".equals(text(tab.get(), R.id.tv_username)));
        // Full teardown right after resume, so the profile request sent on resume answers after
        // the activity is destroyed. settle lets that answer arrive, and the test passes as long
        // as nothing throws.
        tab.pause().resume().pause().stop().destroy();
        settle();
    }

    // ---- QR web login ----

    @Test
    public void otherCodesOpenNoLogin() {
        signIn("1", "user_name", "孙工");
        // A web address and an empty string are both rejected with the same toast.
        for (String qr : new String[]{"https://example.com/a", ""}) {
            // scan hands the typed text back to the tab. If the tab opened a confirm screen, it
            // would be the next started activity instead of CaptureActivity.
            MainActivity main = scan(qr);
            assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
            // the scanner stays the last screen started: no confirm screen follows
            assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void qrWebLoginConfirmsSessionForUser() {
        String[] user = signIn("1", "user_name", "王工");
        // The server's user_id for this token is kept for comparison with the QR state after
        // confirming.
        String userId = call("user/getinfo", "token", user[0]).getAsJsonObject("data").get("user_id").getAsString();
        // user/qrcode returns JSON text with a sign field. The whole text is what gets typed into
        // the scanner.
        String qr = serverPost("user/qrcode");
        SaoMaoLoginActivity confirm = scanned(qr);
        confirm.findViewById(R.id.bt_sure_login).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The state is looked up by sign and must be "confirmed" and bound to the signed-in user's
        // id.
        JsonObject state = call("user/qrstate", "sign", sign(qr));
        assertEquals("confirmed", state.get("state").getAsString());
        assertEquals(userId, state.get("user_id").getAsString());
    }

    @Test
    public void qrCancelGoesBackAndUsedCodeIsRefused() {
        signIn("2", "user_name", "赵总");
        String qr = serverPost("user/qrcode");
        SaoMaoLoginActivity first = scanned(qr);
        // Cancel finishes the confirm screen and leaves the code "waiting", so the same code can
        // still be confirmed once.
        first.findViewById(R.id.bt_cancel_login).performClick();
        assertTrue(first.isFinishing());
        assertEquals("waiting", call("user/qrstate", "sign", sign(qr)).get("state").getAsString());
        SaoMaoLoginActivity second = scanned(qr);
        second.findViewById(R.id.bt_sure_login).performClick();
        waitUntil(second::isFinishing);
        // A third scan of the already confirmed code is refused with "二维码已失效", and the confirm
        // screen stays open.
        SaoMaoLoginActivity third = scanned(qr);
        third.findViewById(R.id.bt_sure_login).performClick();
        waitUntil(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(third.isFinishing());
    }

    // ---- screens nothing starts ----

    @Test
    public void unstartedScreensOpen() {
        // RecruitmentActivity shows the company form titled 企业资料, and its back button finishes it.
        RecruitmentActivity company = Robolectric.setupActivity(RecruitmentActivity.class);
        assertEquals("企业资料", text(company, R.id.topbar_textview_title));
        assertNotNull(company.findViewById(R.id.et_compant_name));
        company.findViewById(R.id.topbar_button_back).performClick();
        assertTrue(company.isFinishing());
        MessageCenterActivity messages = Robolectric.setupActivity(MessageCenterActivity.class);
        // MessageCenterActivity is expected to set exactly one view as its content.
        assertEquals(1, ((ViewGroup) messages.findViewById(android.R.id.content)).getChildCount());
        ResetPasswordActivity reset = Robolectric.setupActivity(ResetPasswordActivity.class);
        assertEquals("重置密码", text(reset, R.id.topbar_textview_title));
        // Pressing next with no input shows the "请输入新密码" toast.
        reset.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeDialogListWithOkAndCancel() {
        // A plain Activity is enough as the host, because the dialog is shown through
        // NoticeDialog's static method.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambdas record which callback ran last.
        final String[] picked = new String[1];
        NoticeDialog.showListViewDialog(host, "选择工种", new String[]{"木工", "电工"},
                (parent, view, position, id) -> picked[0] = "item" + position,
                new NoticeDialog().new MListener("确定", v -> picked[0] = "ok"), true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择工种", ((TextView) dialog.findViewById(R.id.textview_dialog_title)).getText().toString());
        ListView list = (ListView) dialog.findViewById(R.id.listview_dialog_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking the item at position 1 records "item1". OK then overwrites it with "ok", and
        // cancel closes the dialog.
        shadowOf(list).performItemClick(1);
        assertEquals("item1", picked[0]);
        Button ok = (Button) dialog.findViewById(R.id.button_ok);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertEquals("ok", picked[0]);
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        // without an OK listener and cancel disabled, both buttons stay hidden
        NoticeDialog.showListViewDialog(host, "t", new String[]{"a"}, null, null, false);
        AlertDialog bare = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, bare.findViewById(R.id.button_ok).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.button_cancel).getVisibility());
    }

    // ---- helpers ----

    private static String firstTab(Intent intent) {
        // Builds MainActivity with the given intent and returns the first tab's label.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return text(main, R.id.rb_recruitment);
    }

    /**
     * Returns the single visible fragment, or null if none is visible. The check fails if two
     * fragments are visible at once.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("one visible tab", visible);
                visible = f;
            }
        }
        return visible;
    }

    /** Starts the app with the server announcing this version and APK; the user allows or refuses the storage permissions. */
    private static MainActivity withServerVersion(int latest, File apk, boolean allow) {
        // The properties are set before the activity is built. The @After method clears them so
        // later tests see no update.
        System.setProperty("stub.latestVersion", String.valueOf(latest));
        System.setProperty("stub.apk", apk.getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission request goes through RxPermissions' fragment, so the test answers it
        // directly with all-granted or all-denied codes for exactly the permissions asked.
        RxPermissions.RequestFragment ask = (RxPermissions.RequestFragment) main.getFragmentManager().findFragmentByTag("RxPermissions");
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] answers = new int[asked.length];
        Arrays.fill(answers, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(42, asked, answers);
        // A question is expected only for a newer version with storage allowed. Otherwise two
        // settle rounds give any late dialog time to appear, so the callers' null checks are
        // meaningful.
        if (latest > 1 && allow) {
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } else {
            settle();
            settle();
        }
        return main;
    }

    @After
    public void noUpdateOnServer() {
        // Runs after every test so no later test sees a pending update.
        System.clearProperty("stub.latestVersion");
        System.clearProperty("stub.apk");
    }

    private static ActivityController<MainActivity> myTab() {
        // Opens the My tab. Idling the main looper lets the tab switch complete before the caller
        // reads views.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_setting).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static void assertLoggedOut(MainActivity main) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_username).getVisibility());
        // When logged out, the settings entry also leads to LoginActivity.
        assertEquals(LoginActivity.class, opens(main, R.id.bt_setting));
    }

    /** My tab, logged in with the camera allowed: scan icon → typed scan → the confirm screen it opens. */
    private static SaoMaoLoginActivity scanned(String qrText) {
        // The tab must answer the scan with the confirm screen, which is then built from that
        // exact intent.
        MainActivity main = scan(qrText);
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(SaoMaoLoginActivity.class.getName(), confirm.getComponent().getClassName());
        return Robolectric.buildActivity(SaoMaoLoginActivity.class, confirm).setup().get();
    }

    /** My tab, logged in with the camera allowed: scan icon → typed scan handed back to the tab. */
    private static MainActivity scan(String qrText) {
        // Granting camera and storage permissions lets the scan icon go straight to the scanner.
        // Waiting for a stored user id means the profile has loaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = myTab().get();
        waitUntil(() -> !new SharedPreferanceUtils(main).getUserId().isEmpty());
        main.findViewById(R.id.iv_saomiao).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The scanner's content holds a form whose first child is a text field and whose second
        // child submits it. The scanner's result is then passed back to the tab as its activity
        // result.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(qrText);
        form.getChildAt(1).performClick();
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return main;
    }

    private static Class<?> opens(Activity activity, int id) {
        try {
            // A started class that cannot be loaded fails the test as an AssertionError.
            return Class.forName(intentOf(activity, id).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent intentOf(Activity activity, int id) {
        // Fails unless the click started an activity, then returns that intent.
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        return next;
    }

    private static String sign(String qr) {
        // Reads the sign field from the QR JSON text that user/qrcode returned.
        return JsonParser.parseString(qr).getAsJsonObject().get("sign").getAsString();
    }

    /** A new user of this type with these profile fields, signed in as LoginActivity stores it; answers {token, mobile}. */
    private static String[] signIn(String type, String... profile) {
        // The form starts with "token" and the token. copyOf pads it with nulls to make room for
        // the profile pairs, which arraycopy then fills in; two profile entries give ["token",
        // token, "user_name", "李师傅"].
        String mobile = newPhone(), token = registerUser(mobile, type);
        String[] form = Arrays.copyOf(new String[]{"token", token}, profile.length + 2);
        System.arraycopy(profile, 0, form, 2, profile.length);
        serverPost("user/setinfo", form);
        SharedPreferanceUtils prefs = prefs();
        // The token and type are stored the way the login screen stores them, so any activity
        // built afterwards starts logged in.
        prefs.setUserToken(token);
        prefs.setUserType(type);
        return new String[]{token, mobile};
    }
}
