/*
 * Robolectric tests for the main screen's "+" button and the personal and company profile forms.
 * They check where each tap leads, which toast it shows and what the server stored afterwards.
 * Each test first creates and stores a session through PublishJobsTest.signIn, then builds
 * activities, clicks views and hands finished child activities' results back with the shared
 * helpers. home and myTab give a main screen whose startup launches have already been drained.
 * info reads the saved profile back through user/getinfo, so assertions compare what a screen sent
 * with what the server kept.
 */
package com.android.dbxd.building;

import static com.android.dbxd.building.PublishJobsTest.answer;
import static com.android.dbxd.building.PublishJobsTest.app;
import static com.android.dbxd.building.PublishJobsTest.choose;
import static com.android.dbxd.building.PublishJobsTest.provinceThenClose;
import static com.android.dbxd.building.PublishJobsTest.popup;
import static com.android.dbxd.building.PublishJobsTest.signIn;
import static com.android.dbxd.building.PublishJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.android.dbxd.building.activity.ClipImageActivity;
import com.android.dbxd.building.activity.EnterpriseInformationActivity;
import com.android.dbxd.building.activity.IntroductionActivity;
import com.android.dbxd.building.activity.LoginActivity;
import com.android.dbxd.building.activity.MainActivity;
import com.android.dbxd.building.activity.PersonalDataActivity;
import com.android.dbxd.building.activity.PostRecruitmentActivity;
import com.android.dbxd.building.activity.PublishResumeActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.fragment.HomePageFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** The "+" flow and the two profile screens with their avatar, driven through the app's screens. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Builds and sets up a MainActivity, then keeps settling and popping started activities until
     * none is queued. Launches made during startup are consumed here, so a test's later
     * getNextStartedActivity sees only what its own tap started.
     */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            settle();
        }
        return main;
    }

    /**
     * Answers the data object of user/getinfo for the token; tests read fields such as sex, email,
     * province, city and avatar from it.
     */
    static JsonObject info(String token) {
        return call("user/getinfo", "token", token).getAsJsonObject("data");
    }

    /** The My tab of a fresh main screen, once it shows the user's name. */
    static MainActivity myTab(String name) {
        MainActivity main = home();
        main.findViewById(R.id.rb_setting).performClick();
        waitUntil(() -> name.equals(text(main, R.id.tv_username)));
        return main;
    }

    /** Taps "+" in the home list's header (the header is a list row, so it may not be attached to the window). */
    static void plus(MainActivity main) throws Exception {
        // The view is read by reflection from each HomePageFragment found among the activity's
        // fragments, and clicked directly rather than through the window.
        Field add = HomePageFragment.class.getDeclaredField("iv_add");
        add.setAccessible(true);
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                ((View) add.get(f)).performClick();
            }
        }
    }

    @Test
    public void plusOnHomeTab() throws Exception {
        // An empty token means no one is signed in, and the "+" tap must then start LoginActivity.
        prefs().setUserToken("");
        MainActivity main = home();
        plus(main);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Row index is type - 1 and column index is complete. For example type 2 with complete 0
        // expects EnterpriseInformationActivity, and type 1 with complete 1 expects
        // PublishResumeActivity.
        Class<?>[][] opens = {{PersonalDataActivity.class, PublishResumeActivity.class},
                {EnterpriseInformationActivity.class, PostRecruitmentActivity.class}};
        for (int type = 1; type <= 2; type++) {
            for (int complete = 0; complete <= 1; complete++) {
                signIn(String.valueOf(type), complete == 1);
                MainActivity m = home();
                // The toast count is taken before the tap, so the complete-profile case can prove
                // the tap raised no toast at all.
                int toasts = ShadowToast.shownToastCount();
                plus(m);
                waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
                assertEquals(opens[type - 1][complete].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
                if (complete == 0) {
                    // An incomplete profile both opens the profile screen and shows this prompt.
                    assertEquals("请先完善个人资料", ShadowToast.getTextOfLatestToast());
                } else {
                    assertEquals(toasts, ShadowToast.shownToastCount());
                }
            }
        }
    }

    /**
     * Signs in a complete person, edits the profile from the My tab, and checks validation, the
     * save, the finish and the reloaded values.
     */
    @Test
    public void personProfileFromMyTab() {
        String token = signIn("1", true);
        MainActivity main = myTab("张三");
        main.findViewById(R.id.tv_edit).performClick();
        PersonalDataActivity a = started(main, PersonalDataActivity.class);
        // These values come from the setinfo call in signIn; province 1 and city 101 show as this
        // area text.
        assertEquals("张三 z@x.cn 北京东城区", text(a, R.id.et_name) + " " + text(a, R.id.et_email) + " " + text(a, R.id.tv_address));
        type(a, R.id.et_name, "李四");
        type(a, R.id.et_email, "");
        assertEquals("邮箱不能为空", toastAfterClick(a, R.id.btn_save));
        type(a, R.id.et_email, "li@x.cn");
        a.findViewById(R.id.rb_woman).performClick();
        // Parent row 2, child row 1 of the area picker; the expected names are read back from
        // user/getinfo below rather than hard-coded.
        choose(a, R.id.bt_about_address, 2, 1);
        assertEquals("提交成功", toastAfterClick(a, R.id.btn_save));
        assertTrue(a.isFinishing());

        MainActivity again = myTab("李四");
        JsonObject info = info(token);
        // The rb_woman click is stored as sex 2.
        assertEquals("2 li@x.cn", info.get("sex").getAsString() + " " + info.get("email").getAsString());
        assertEquals(info.get("province_name").getAsString() + " " + info.get("city_name").getAsString(),
                text(again, R.id.tv_address) + " " + text(again, R.id.tv_city));
    }

    /** Picks the photo from the avatar popup's gallery entry, clips it, and answers the toast the upload brings. */
    static String uploadAvatar(Activity a, int headerId, File png) {
        popup(a, headerId).findViewById(R.id.btn_photo).performClick();
        // The intent started by the popup's photo button is answered as if the gallery had
        // returned the temp file's URI.
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ClipImageActivity clip = started(a, ClipImageActivity.class);
        clip.findViewById(R.id.btn_clip_ok).performClick();
        // The clip screen's result is handed back inside toastAfter, so the value returned is the
        // toast that the upload answer produces.
        return toastAfter(() -> answer(a, clip));
    }

    /** Gallery pick → ClipImageActivity → upavatar, on both profile screens; the server then serves the new avatar,
     * and a refused upload shows the server's message. */
    @Test
    public void avatarThroughClip() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File png = File.createTempFile("photo", ".png");
        // A blank 40 by 30 RGB PNG gives the clip screen a real image file to load.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        for (String type : new String[]{"1", "2"}) {
            String token = signIn(type, true);
            Activity a = "1".equals(type) ? Robolectric.buildActivity(PersonalDataActivity.class).setup().get()
                    : Robolectric.buildActivity(EnterpriseInformationActivity.class).setup().get();
            // The avatar row has a different id on each of the two screens.
            int header = "1".equals(type) ? R.id.rl_user_header : R.id.bt_enterprise_user_header;
            assertEquals("上传成功", uploadAvatar(a, header, png));
            // A successful upload leaves a non-empty avatar value in the profile.
            assertFalse(info(token).get("avatar").getAsString().isEmpty());
            ImageView head = myTab("张三").findViewById(R.id.iv_user_header);
            // Glide cross-fades from the placeholder once the image has loaded; a failed load leaves the plain error picture
            waitUntil(() -> head.getDrawable() instanceof TransitionDrawable);
            // After logout the same token no longer works, so the upload shows the server's
            // sign-in message.
            call("user/logout", "token", token);
            assertEquals("请先登录", uploadAvatar(a, header, png));
            // Both the empty and the error answer queued for upavatar must produce the no-network
            // toast.
            for (String answer : new String[]{"empty", "error"}) {
                nextAnswer("user/upavatar", answer);
                assertEquals(noNet(), uploadAvatar(a, header, png));
            }
        }
    }

    @Test
    public void companyProfileFromPlus() {
        String token = signIn("2", false);
        String mobile = prefs().getMobile();
        EnterpriseInformationActivity a = Robolectric.buildActivity(EnterpriseInformationActivity.class).setup().get();
        // The phone field is prefilled with the mobile stored by signIn.
        assertEquals(mobile, text(a, R.id.rt_phone));
        // Each step types its value into fields[i] when the value is not null, then expects that
        // toast on save. Step 0 types nothing, so fields[0] is never used. For example step 3
        // types "wang" into the email field and expects the email format message.
        String[][] steps = {{"姓名不能为空", null}, {"公司名不能为空", "王五"}, {"邮箱不能为空", "乙建设"},
                {"请输入正确的邮箱格式！", "wang"}, {"请选择工作性质", "wang@x.cn"}};
        int[] fields = {0, R.id.et_name, R.id.et_compant_name, R.id.et_email, R.id.et_email};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                type(a, fields[i], steps[i][1]);
            }
            assertEquals(steps[i][0], toastAfterClick(a, R.id.btn_save));
        }
        // Row 4 of the company kind list shows 国有企业; it is stored below as company_type 5.
        tap(popup(a, R.id.rl_companny), R.id.classify_mainlist, 4);
        assertEquals("国有企业", text(a, R.id.tv_company));
        assertEquals("请输入公司地址", toastAfterClick(a, R.id.btn_save));
        // Area parent row 1, child row 2 gives 闵行区, stored as city under province 上海.
        choose(a, R.id.et_address, 1, 2);
        assertEquals("闵行区", text(a, R.id.et_address));
        assertEquals("请输入公司简介", toastAfterClick(a, R.id.btn_save));
        // The introduction screen opens titled for a company description, and its text comes back
        // through answer.
        a.findViewById(R.id.rl_jianjie).performClick();
        IntroductionActivity intro = started(a, IntroductionActivity.class);
        assertEquals("公司简介", text(intro, R.id.topbar_textview_title));
        type(intro, R.id.et_neirong, "市政工程施工");
        intro.findViewById(R.id.btn_save).performClick();
        answer(a, intro);
        assertEquals("市政工程施工", text(a, R.id.et_companey));
        assertEquals("提交成功", toastAfterClick(a, R.id.btn_save));

        JsonObject info = info(token);
        assertEquals("王五 乙建设 wang@x.cn 5 国有企业 上海 闵行区 市政工程施工", info.get("user_name").getAsString() + " "
                + info.get("company").getAsString() + " " + info.get("email").getAsString() + " "
                + info.get("company_type").getAsString() + " " + info.get("company_type_name").getAsString() + " "
                + info.get("province_name").getAsString() + " " + info.get("city_name").getAsString() + " "
                + info.get("company_desc").getAsString());
        // Once the profile is filled, user/complete answers code 200.
        assertEquals(200, call("user/complete", "token", token).get("code").getAsInt());
    }

    /** Opened from the My tab with its extras, the company form saves without a new area pick and keeps the area. */
    @Test
    public void companyProfileFromMyTab() {
        String token = signIn("2", true);
        MainActivity main = myTab("张三");
        main.findViewById(R.id.tv_edit).performClick();
        EnterpriseInformationActivity a = started(main, EnterpriseInformationActivity.class);
        assertEquals("甲建筑 北京东城区", text(a, R.id.et_compant_name) + " " + text(a, R.id.et_address));
        type(a, R.id.et_compant_name, "甲建筑集团");
        // Another province is tapped and the picker is cancelled without a city. The save must
        // still send province 1 and city 101 from setinfo.
        provinceThenClose(a, R.id.et_address, R.id.bt_cancel);
        assertEquals("提交成功", toastAfterClick(a, R.id.btn_save));
        JsonObject info = info(token);
        assertEquals("甲建筑集团 1 101", info.get("company").getAsString() + " " + info.get("province").getAsString() + " "
                + info.get("city").getAsString());
    }

    @Test
    public void personAreaCancelKeepsSavedArea() {
        String token = signIn("1", true);
        MainActivity main = myTab("张三");
        main.findViewById(R.id.tv_edit).performClick();
        PersonalDataActivity a = started(main, PersonalDataActivity.class);
        provinceThenClose(a, R.id.bt_about_address, R.id.bt_cancel);
        assertEquals("提交成功", toastAfterClick(a, R.id.btn_save));
        assertEquals("1 101", info(token).get("province").getAsString() + " " + info(token).get("city").getAsString());
    }

    @Test
    public void personBackArrowCloses() {
        // An incomplete person profile is refused without a name and then without an area, and it
        // stays open. Only the back arrow finishes it.
        signIn("1", false);
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals("姓名不能为空", toastAfterClick(a, R.id.btn_save));
        type(a, R.id.et_name, "李四");
        type(a, R.id.et_email, "li@x.cn");
        assertEquals("请选择所在地区", toastAfterClick(a, R.id.btn_save));
        assertFalse(a.isFinishing());
        a.findViewById(R.id.topbar_button_back).performClick();
        assertTrue(a.isFinishing());
    }
}
