/*
 * Robolectric tests for publishing and editing a resume (person users) and a job post (company
 * users), and for the My resumes and My posts lists. The file also holds the static helpers that
 * ProfileJobsTest reuses. signIn creates a user, optionally fills the profile through setinfo and
 * stores the session. popup, loaded, tap and choose open a picker by clicking a row, wait for its
 * list adapters to fill, then tap rows. answer hands a finished child activity's result back to
 * its starter. Tests then read the saved data through resume/mylist and resume/show and compare it
 * with what the screens showed.
 */
package com.android.dbxd.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.dbxd.building.activity.EnterpriseResumePulishActivity;
import com.android.dbxd.building.activity.IntroductionActivity;
import com.android.dbxd.building.activity.PersonalResumePulishActivity;
import com.android.dbxd.building.activity.PostRecruitmentActivity;
import com.android.dbxd.building.activity.PublishResumeActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.WorkHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Publishing a resume and a job post, and the two "my" lists, driven through the app's screens. */
public class PublishJobsTest extends AppTestBase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new user of the type, signed in as login stores it; complete = profile filled through setinfo. Answers the token. */
    static String signIn(String type, boolean complete) {
        // user[1] is the token; it is sent to setinfo and returned to the caller.
        String[] user = newUser(type);
        if (complete) {
            serverPost("user/setinfo", "token", user[1], "user_name", "张三", "email", "z@x.cn", "company_name", "甲建筑",
                    "company_type", "1", "company_desc", "承建", "province", "1", "city", "101");
        }
        // The session is stored after setinfo, so a screen built afterwards reads a profile that
        // is already complete.
        storeSession(user, type);
        return user[1];
    }

    /**
     * Answers the items array of resume/mylist for the token; tests take ids and list fields from
     * its entries.
     */
    static JsonArray myList(String token) {
        return call("resume/mylist", "token", token).getAsJsonObject("data").getAsJsonArray("items");
    }

    /** Clicks and answers the content of the popup window that opens (after the network answer, if any). */
    static View popup(View trigger) {
        // The latest popup before the click is kept and compared by identity. An earlier popup is
        // then never taken for the new one, even when the new one only opens after a network
        // answer.
        PopupWindow before = shadowOf(app()).getLatestPopupWindow();
        trigger.performClick();
        waitUntil(() -> shadowOf(app()).getLatestPopupWindow() != before);
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    static View popup(Activity a, int id) {
        return popup(a.findViewById(id));
    }

    /** The list's adapter once it has rows. */
    static ListAdapter loaded(View root, int listId) {
        // Waits until the list has an adapter with at least one row, then returns that adapter.
        ListView list = root.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter();
    }

    /** Taps row pos once the list holds an adapter other than old with that many rows. */
    static void tap(View root, int listId, int pos, ListAdapter old) {
        ListView list = root.findViewById(listId);
        // Requiring an adapter other than old lets a caller wait for a child list that is replaced
        // after a parent tap, instead of tapping the stale list. pos must be below the row count.
        // performItemClick passes pos as both position and id, with no row view.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter() != old && list.getAdapter().getCount() > pos);
        list.performItemClick(null, pos, pos);
    }

    static void tap(View root, int listId, int pos) {
        // A null old accepts any adapter, including the first one loaded.
        tap(root, listId, pos, null);
    }

    /** Opens an area picker, taps another province and, once its cities came, closes the picker with closeId
     * without a city; the saved province and city must stay together. */
    static void provinceThenClose(Activity a, int rowId, int closeId) {
        View p = popup(a, rowId);
        // first is the child list of the initially selected province.
        ListAdapter first = loaded(p, R.id.classify_morelist);
        tap(p, R.id.classify_mainlist, 2);
        // Closing only after a new child adapter arrives ensures the picker closes with the other
        // province selected but no city picked.
        waitUntil(() -> ((ListView) p.findViewById(R.id.classify_morelist)).getAdapter() != first);
        p.findViewById(closeId).performClick();
    }

    /** Opens a one-list picker and taps row pos. */
    static void choose(Activity a, int rowId, int pos) {
        tap(popup(a, rowId), R.id.classify_morelist, pos);
    }

    /** Opens a two-pane picker, taps parent row parent (after the first parent's children came) and then child row child. */
    static void choose(Activity a, int rowId, int parent, int child) {
        // With parent 0 the first parent is already selected, so there is no parent tap and the
        // first child list is tapped. With parent > 0 the child tap waits for an adapter other
        // than first. For example, choose(a, R.id.rl_name, 1, 0) taps parent 1 and then row 0 of
        // the list it loads.
        View p = popup(a, rowId);
        ListAdapter first = loaded(p, R.id.classify_morelist);
        if (parent > 0) {
            tap(p, R.id.classify_mainlist, parent);
        }
        tap(p, R.id.classify_morelist, child, parent > 0 ? first : null);
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void answer(Activity from, Activity child) {
        // The child must already have finished. Its own intent is used as the request intent,
        // together with the result code and data its shadow recorded.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The row view of a list screen's adapter. */
    static View row(Activity a, int pos) {
        ListView list = a.findViewById(R.id.rv_list);
        // Builds a new row view with no convertView instead of taking the one on screen, so clicks
        // on it reach the listeners the adapter sets for that position.
        return list.getAdapter().getView(pos, null, list);
    }

    static int rows(Activity a) {
        // Counts the adapter rows of the rv_list list.
        ListAdapter adapter = ((ListView) a.findViewById(R.id.rv_list)).getAdapter();
        return adapter.getCount();
    }

    /** Clicks a Butter Knife bound view, then lets its debounce reset so the next click counts. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper's pending tasks before returning lets the next bound click be
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the wheel on the year and month and confirms it into the time field. */
    static void month(WorkHistoryActivity w, int fieldId, int year, int month) {
        // The wheels get year - 1969 and month - 1, so 2015 sets the year wheel to 46 and month 3
        // sets the month wheel to 2. The tv_wheel_show click then writes them into the field that
        // was clicked.
        click(w, fieldId);
        ((WheelPicker) w.findViewById(R.id.wheel_picker_year)).setValue(year - 1969);
        ((WheelPicker) w.findViewById(R.id.wheel_picker_month)).setValue(month - 1);
        click(w, R.id.tv_wheel_show);
    }

    /** Picks one certificate in the three-pane picker the dialog's "add" opens; the dialog comes back with it listed. */
    static void certificate(int column, int child, int area) {
        // The picker comes from the latest dialog's add button. With column 0 the first column's
        // children are tapped as loaded; otherwise the child tap waits for the new list. The third
        // list, classify_earea, is tapped last.
        View picker = popup(ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_book));
        ListAdapter first = loaded(picker, R.id.classify_morelist);
        if (column > 0) {
            tap(picker, R.id.classify_mainlist, column);
        }
        tap(picker, R.id.classify_morelist, child, column > 0 ? first : null);
        tap(picker, R.id.classify_earea, area);
    }

    /** Publishes a resume through the form: position 项目管理-施工员, city 上海浦东新区, two work-history entries, two certificates. */
    static PublishResumeActivity fillResume() {
        PublishResumeActivity a = Robolectric.buildActivity(PublishResumeActivity.class).setup().get();
        // Before any certificate is picked, the status row refuses to open.
        assertEquals("先选择所获证书", toastAfterClick(a, R.id.rl_zhengshu_status));
        // On this screen bt_enterprise_user_header is the position picker: parent 0, child 1 gives
        // 项目管理施工员.
        choose(a, R.id.bt_enterprise_user_header, 0, 1);
        assertEquals("项目管理施工员", text(a, R.id.et_title));
        // Parent row 1, child row 0 of the area picker gives 上海浦东新区.
        choose(a, R.id.rl_name, 1, 0);
        assertEquals("上海浦东新区", text(a, R.id.et_position_city));
        choose(a, R.id.rl_years, 2);
        choose(a, R.id.rl_school, 3);
        choose(a, R.id.rl_money, 2);
        assertEquals("1-3年 本科 5000-8000", text(a, R.id.tv_year) + " " + text(a, R.id.tv_degree_required) + " " + text(a, R.id.tv_money));
        // These two radio choices are checked later on the published page as 兼职 and 在职.
        a.findViewById(R.id.rb_jianzhi).performClick();
        a.findViewById(R.id.rb_zaizhi).performClick();

        a.findViewById(R.id.rl_jingli).performClick();
        WorkHistoryActivity w = started(a, WorkHistoryActivity.class);
        // Saving a work history without a start time is refused.
        assertEquals("请输入开始时间", toastAfterClick(w, R.id.bt_save));
        month(w, R.id.tv_start, 2015, 3);
        month(w, R.id.tv_end, 2018, 6);
        type(w, R.id.et_companey_name, "甲建筑");
        type(w, R.id.et_position, "施工员");
        type(w, R.id.et_put_content, "住宅楼施工");
        // img_release adds the second entry's fields, filled in below.
        click(w, R.id.img_release);
        month(w, R.id.tv_start2, 2018, 7);
        type(w, R.id.et_companey_name2, "乙工程");
        type(w, R.id.et_position2, "项目经理");
        type(w, R.id.et_put_content2, "桥梁工程");
        click(w, R.id.bt_save);
        answer(a, w);
        // The resume form shows the first entry's content after the result is handed back.
        assertEquals("住宅楼施工", text(a, R.id.tv_book2122));

        a.findViewById(R.id.rl_get_zhengshu).performClick();
        certificate(0, 0, 0);
        // The second pick uses column 3, so its child list must be reloaded first; tv_book then
        // counts two certificates.
        certificate(3, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_save).performClick();
        assertEquals("2", text(a, R.id.tv_book));
        View status = popup(a, R.id.rl_zhengshu_status);
        // Confirming the status popup without a choice is refused.
        assertEquals("请选择证书状态", toastAfterClick(status.findViewById(R.id.bt_mack_sure)));
        status.findViewById(R.id.tv_start_register).performClick();
        status.findViewById(R.id.bt_mack_sure).performClick();
        assertEquals("2", text(a, R.id.tv_book21));
        View kind = popup(a, R.id.rl_xingzhi);
        // One ticked kind shows as 1 in tv_book212.
        kind.findViewById(R.id.cb_net_check).performClick();
        kind.findViewById(R.id.bt_mack_sure).performClick();
        assertEquals("1", text(a, R.id.tv_book212));
        return a;
    }

    @Test
    public void publishResume() {
        String token = signIn("1", true);
        PublishResumeActivity a = fillResume();
        // a second visit to the work history edits the two entries it got instead of appending to them
        a.findViewById(R.id.rl_jingli).performClick();
        WorkHistoryActivity w = started(a, WorkHistoryActivity.class);
        assertEquals("桥梁工程", text(w, R.id.et_put_content2));
        type(w, R.id.et_put_content, "厂房施工");
        click(w, R.id.bt_save);
        // The result carries exactly two entries, so the second visit replaced the entries rather
        // than adding to them.
        assertEquals(2, ((List<?>) shadowOf(w).getResultIntent().getSerializableExtra("arrayList")).size());
        answer(a, w);
        assertEquals("厂房施工", text(a, R.id.tv_book2122));
        assertEquals("发布成功", toastAfterClick(a, R.id.tv_save));
        assertTrue(a.isFinishing());

        // A fresh My resumes screen must list the published resume as its only row.
        PersonalResumePulishActivity mine = Robolectric.buildActivity(PersonalResumePulishActivity.class).setup().get();
        waitUntil(() -> rows(mine) == 1);
        assertEquals("施工员 上海浦东新区 5000-8000/月", text(row(mine, 0), R.id.tv_modle_enginner) + " "
                + text(row(mine, 0), R.id.tv_anddress) + " " + text(row(mine, 0), R.id.tv_money));

        String id = myList(token).get(0).getAsJsonObject().get("id").getAsString();
        String company = signIn("2", true);
        // A company user's resume/index answer must contain the new resume's id.
        String home = call("resume/index", "token", company).toString();
        assertTrue(home, home.contains("\"id\":\"" + id + "\""));
        // The detail page must show the edited first entry and the second entry, and no longer the
        // first entry's original text.
        String page = page("http://api.example/individualment?reusemId=" + id);
        assertTrue(page, page.contains("施工员") && page.contains("兼职") && page.contains("在职") && page.contains("厂房施工")
                && page.contains("桥梁工程") && !page.contains("住宅楼施工"));
    }

    /** A resume with only a work history, a status and certificates publishes (the rest goes as ""); the tapped
     * certificate row is the one deleted; each certificate goes out with its ids, status and last confirmed type,
     * the work history as a JSON list; an edit that opens no picker keeps both. */
    @Test
    public void resumeCertificatesAndWorkHistory() {
        String token = signIn("1", true);
        PublishResumeActivity a = Robolectric.buildActivity(PublishResumeActivity.class).setup().get();
        a.findViewById(R.id.rl_jingli).performClick();
        WorkHistoryActivity w = started(a, WorkHistoryActivity.class);
        month(w, R.id.tv_start, 2015, 3);
        type(w, R.id.et_put_content, "住宅楼施工");
        click(w, R.id.bt_save);
        answer(a, w);
        a.findViewById(R.id.rb_zaizhi).performClick();

        a.findViewById(R.id.rl_get_zhengshu).performClick();
        certificate(0, 0, 0);
        certificate(3, 1, 1);
        // A third certificate from column 4 is added, so that deleting row 1 below leaves the
        // first and the third.
        certificate(4, 0, 2);
        ListView certs = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_listview);
        certs.getAdapter().getView(1, null, certs).findViewById(R.id.iv_delete).performClick();
        assertEquals("一级建造师", text(certs.getAdapter().getView(0, null, certs), R.id.tv_work_zhiwei));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_save).performClick();
        View status = popup(a, R.id.rl_zhengshu_status);
        // Row 1 of the status list and the transfer option are chosen; the status is stored as 2
        // on the second certificate.
        tap(status, R.id.classify_mainlist_zhengshu, 1);
        status.findViewById(R.id.tv_trancfor_register_address).performClick();
        status.findViewById(R.id.bt_mack_sure).performClick();
        // The kind popup is confirmed twice with different boxes; only the last confirmed type, 4,
        // is expected on the certificate.
        for (int box : new int[]{R.id.cb_net_check, R.id.cb_red_wenjian}) {
            View kind = popup(a, R.id.rl_xingzhi);
            kind.findViewById(box).performClick();
            kind.findViewById(R.id.bt_mack_sure).performClick();
        }
        assertEquals("发布成功", toastAfterClick(a, R.id.tv_save));

        String id = myList(token).get(0).getAsJsonObject().get("id").getAsString();
        JsonObject stored = call("resume/show", "token", token, "resume_id", id).getAsJsonObject("data");
        JsonObject job = JsonParser.parseString(stored.get("job").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2015年3月 住宅楼施工", job.get("job_start_time").getAsString() + " " + job.get("job_contents").getAsString());
        JsonArray column = JsonParser.parseString(stored.get("column").getAsString()).getAsJsonArray();
        JsonObject first = column.get(0).getAsJsonObject(), second = column.get(1).getAsJsonObject();
        // The first certificate has province2_id 101 and no status or type fields. The second, the
        // one picked with column 4, carries 501, 3, status 2 and type 4.
        assertEquals("2 101 false false", column.size() + " " + first.get("province2_id").getAsString() + " "
                + first.has("column_status") + " " + first.has("column_type"));
        assertEquals("501 3 2 4", second.get("province2_id").getAsString() + " " + second.get("province3_id").getAsString()
                + " " + second.get("column_status").getAsString() + " " + second.get("column_type").getAsString());

        // The same resume is reopened for editing; the rb_zaizhi check shows that its details have
        // loaded.
        Intent intent = new Intent(app(), PublishResumeActivity.class).putExtra("edit_resume", id);
        PublishResumeActivity edit = Robolectric.buildActivity(PublishResumeActivity.class, intent).setup().get();
        waitUntil(((RadioButton) edit.findViewById(R.id.rb_zaizhi))::isChecked);
        assertEquals("发布成功", toastAfterClick(edit, R.id.tv_save));
        JsonObject again = call("resume/show", "token", token, "resume_id", id).getAsJsonObject("data");
        // Saving without opening any picker must store the column and job strings exactly as
        // before.
        assertEquals(stored.get("column") + " " + stored.get("job"), again.get("column") + " " + again.get("job"));
    }

    /** The city picker's cancel clears the city it filled; editing from My resumes saves over the resume, keeping its
     * position and, unless the work history is opened, its stored work history. */
    @Test
    public void resumeEditAndCityCancel() {
        String token = signIn("1", true);
        PublishResumeActivity a = Robolectric.buildActivity(PublishResumeActivity.class).setup().get();
        choose(a, R.id.rl_name, 1, 0);
        assertEquals("上海浦东新区", text(a, R.id.et_position_city));
        // Reopening the city picker and cancelling must empty the city it had filled.
        popup(a, R.id.rl_name).findViewById(R.id.bt_cancel).performClick();
        assertEquals("", text(a, R.id.et_position_city));

        // The work history is stored as this quoted, map-like string. The edit without a history
        // visit below must keep it byte for byte.
        String job = "\"[{job_contents=住宅楼施工, comany_name=甲建筑, job_start_time=2015年3月, job_end_time=2018年6月, job_name=施工员}]\"";
        serverPost("resume/add", "token", token, "resume_type", "1", "inten_job", "1002", "inten_province", "2", "inten_city", "201",
                "work_experience_time", "3", "work_type", "2", "work_status", "1", "education", "4", "expect_salary", "3",
                "column", "", "job", job);
        PersonalResumePulishActivity mine = Robolectric.buildActivity(PersonalResumePulishActivity.class).setup().get();
        waitUntil(() -> rows(mine) == 1);
        String id = myList(token).get(0).getAsJsonObject().get("id").getAsString();
        // Pass false opens the city picker and confirms without a new pick; pass true rewrites the
        // work history instead. Both change the salary to row 4.
        for (boolean history : new boolean[]{false, true}) {
            row(mine, 0).findViewById(R.id.tv_edit).performClick();
            PublishResumeActivity edit = started(mine, PublishResumeActivity.class);
            waitUntil(() -> "上海浦东新区".equals(text(edit, R.id.et_position_city)));
            if (!history) { // the city picker closed without a city keeps the saved province and city
                View p = popup(edit, R.id.rl_name);
                loaded(p, R.id.classify_morelist);
                p.findViewById(R.id.bt_mack_sure).performClick();
            }
            choose(edit, R.id.rl_money, 4);
            if (history) {
                edit.findViewById(R.id.rl_jingli).performClick();
                WorkHistoryActivity w = started(edit, WorkHistoryActivity.class);
                month(w, R.id.tv_start, 2016, 1);
                type(w, R.id.et_put_content, "道路施工");
                click(w, R.id.img_release);
                month(w, R.id.tv_start2, 2018, 7);
                type(w, R.id.et_put_content2, "桥梁工程");
                click(w, R.id.bt_save);
                answer(edit, w);
            }
            assertEquals("发布成功", toastAfterClick(edit, R.id.tv_save));
            JsonArray list = myList(token);
            assertEquals(1, list.size());
            JsonObject item = list.get(0).getAsJsonObject();
            // Both passes keep the position and area, and salary row 4 shows as 12000以上.
            assertEquals("施工员 上海浦东新区 12000以上", item.get("inten_job").getAsString() + " " + item.get("inten_area").getAsString()
                    + " " + item.get("expect_salary").getAsString());
            String stored = call("resume/show", "token", token, "resume_id", id).getAsJsonObject("data").get("job").getAsString();
            if (history) {
                // After the history visit, only the two new entries are stored.
                assertTrue(stored, stored.contains("道路施工") && stored.contains("桥梁工程") && !stored.contains("住宅楼施工"));
            } else {
                assertEquals(job, stored);
            }
        }
    }

    /** A job post through the form: title, position 技术-资料员, area 北京朝阳区, two ticked certificates, description. */
    @Test
    public void postJob() {
        String token = signIn("2", true);
        PostRecruitmentActivity a = Robolectric.buildActivity(PostRecruitmentActivity.class).setup().get();
        type(a, R.id.et_title, "急招资料员");
        choose(a, R.id.rl_name, 1, 1);
        // Area parent 0, child 1 is stored as inten_city 102.
        choose(a, R.id.rl_address, 0, 1);
        choose(a, R.id.rl_years, 1);
        choose(a, R.id.rl_school, 2);
        choose(a, R.id.rl_money, 3);
        choose(a, R.id.rl_persion_number, 1);
        View certs = popup(a, R.id.rl_zhengshu);
        ListView ticks = certs.findViewById(R.id.classify_morelist);
        loaded(certs, R.id.classify_morelist);
        // Rows 0 and 2 of the certificate list are ticked through their item layouts; they are
        // stored as cids 101 and 103.
        ticks.getAdapter().getView(0, null, ticks).findViewById(R.id.mainitem_layout).performClick();
        ticks.getAdapter().getView(2, null, ticks).findViewById(R.id.mainitem_layout).performClick();
        certs.findViewById(R.id.bt_mack_sure).performClick();
        assertEquals("2", text(a, R.id.tv_book));
        // rb_shixi is stored as work_type 3.
        a.findViewById(R.id.rb_shixi).performClick();
        a.findViewById(R.id.rl_jianjie).performClick();
        IntroductionActivity intro = started(a, IntroductionActivity.class);
        assertEquals("职位描述", text(intro, R.id.topbar_textview_title));
        type(intro, R.id.et_neirong, "负责工程资料整理");
        intro.findViewById(R.id.btn_save).performClick();
        answer(a, intro);
        assertEquals("发布成功", toastAfterClick(a, R.id.tv_save));

        String id = myList(token).get(0).getAsJsonObject().get("id").getAsString();
        JsonObject show = call("resume/show", "token", token, "resume_id", id).getAsJsonObject("data");
        assertEquals("急招资料员 2002 102 3 [{\"cid\":\"101\"},{\"cid\":\"103\"}] 负责工程资料整理",
                show.get("resume_title").getAsString() + " " + show.get("inten_job").getAsString() + " "
                        + show.get("inten_city").getAsString() + " " + show.get("work_type").getAsString() + " "
                        + show.get("job_cert") + " " + show.get("job_desc").getAsString());
        // A person user's resume/index answer must contain the new post's title.
        String home = call("resume/index", "token", signIn("1", true)).toString();
        assertTrue(home, home.contains("急招资料员"));
    }

    /** Publish asks for a field the form lacks instead of sending a null: a new form without a position, and an edit
     * whose details did not load (no job type, no description), which publishes once the fields are chosen. */
    @Test
    public void postJobLackingFields() {
        String token = signIn("2", true);
        PostRecruitmentActivity a = Robolectric.buildActivity(PostRecruitmentActivity.class).setup().get();
        assertEquals("职位名称不能为空", toastAfterClick(a, R.id.tv_save));

        // A stored post exists so that an edit screen can be opened for it by id.
        call("resume/add", "token", token, "resume_type", "2", "resume_id", "", "resume_title", "招木工", "inten_job", "5001",
                "inten_province", "1", "inten_city", "101", "work_experience_time", "2", "education", "1", "work_type", "1",
                "expect_salary", "2", "job_people_num", "2", "job_cert", "", "job_desc", "木结构");
        String id = myList(token).get(0).getAsJsonObject().get("id").getAsString();
        // The next resume/show answer is an error, so the edit form opens without its details, and
        // setup shows the no-network toast.
        nextAnswer("resume/show", "error");
        ActivityController<PostRecruitmentActivity> c = Robolectric.buildActivity(PostRecruitmentActivity.class,
                new Intent(app(), PostRecruitmentActivity.class).putExtra("resume_id", id));
        assertEquals(noNet(), toastAfter(c::setup));
        PostRecruitmentActivity edit = c.get();
        // The expected text includes a trailing space, and the comparison is exact.
        assertEquals("职位类型不能为空 ", toastAfterClick(edit, R.id.tv_save));
        edit.findViewById(R.id.rb_jianzhi).performClick();
        choose(edit, R.id.rl_name, 1, 1);
        choose(edit, R.id.rl_address, 0, 1);
        choose(edit, R.id.rl_years, 1);
        choose(edit, R.id.rl_school, 2);
        choose(edit, R.id.rl_money, 3);
        // The people count is the last missing field, and once it is chosen the post publishes.
        assertEquals("招聘人数不能为空", toastAfterClick(edit, R.id.tv_save));
        choose(edit, R.id.rl_persion_number, 1);
        assertEquals("发布成功", toastAfterClick(edit, R.id.tv_save));
    }

    /** Certificates ticked in two columns that have as many certificates each are both kept. */
    @Test
    public void postJobCertificatesOfTwoColumns() {
        signIn("2", true);
        PostRecruitmentActivity a = Robolectric.buildActivity(PostRecruitmentActivity.class).setup().get();
        View certs = popup(a, R.id.rl_zhengshu);
        ListView ticks = certs.findViewById(R.id.classify_morelist);
        // Columns 1 and 2 are tapped in turn. Each waits for its own child list before row 0 is
        // ticked, and tv_book must then count two certificates.
        for (int column = 1; column <= 2; column++) {
            ListAdapter old = loaded(certs, R.id.classify_morelist);
            tap(certs, R.id.classify_mainlist, column);
            waitUntil(() -> ticks.getAdapter() != old);
            ticks.getAdapter().getView(0, null, ticks).findViewById(R.id.mainitem_layout).performClick();
        }
        certs.findViewById(R.id.bt_mack_sure).performClick();
        assertEquals("2", text(a, R.id.tv_book));
    }

    @Test
    public void editJobPostFromMyPosts() {
        String token = signIn("2", true);
        // Two posts with certificates 801 and 802; in both the screen list and resume/mylist, row
        // 1 holds 招木工.
        for (String title : new String[]{"招木工", "招电工"}) {
            call("resume/add", "token", token, "resume_type", "2", "resume_id", "", "resume_title", title, "inten_job", "5001",
                    "inten_province", "1", "inten_city", "101", "work_experience_time", "2", "education", "1", "work_type", "1",
                    "expect_salary", "2", "job_people_num", "2", "job_cert", "801,802", "job_desc", "木结构");
        }
        EnterpriseResumePulishActivity mine = Robolectric.buildActivity(EnterpriseResumePulishActivity.class).setup().get();
        waitUntil(() -> rows(mine) == 2);
        row(mine, 1).findViewById(R.id.tv_edit).performClick();
        PostRecruitmentActivity edit = started(mine, PostRecruitmentActivity.class);
        // A tv_book value of 2 shows that the stored certificates have loaded into the form.
        waitUntil(() -> "2".equals(text(edit, R.id.tv_book)));
        assertEquals("招木工 北京东城区", text(edit, R.id.et_title) + " " + text(edit, R.id.tv_address));
        // The picker is confirmed after switching province without picking a city; the saved area
        // must stay 北京东城区.
        provinceThenClose(edit, R.id.rl_address, R.id.bt_mack_sure);
        choose(edit, R.id.rl_money, 4);
        assertEquals("发布成功", toastAfterClick(edit, R.id.tv_save));
        JsonArray list = myList(token);
        assertEquals(2, list.size());
        JsonObject item = list.get(1).getAsJsonObject();
        assertEquals("招木工 12000以上 北京东城区", item.get("resume_title").getAsString() + " " + item.get("expect_salary").getAsString()
                + " " + item.get("inten_area").getAsString());
        String id = item.get("id").getAsString();
        // The certificates are kept although the edit never opened their picker.
        assertEquals("[{\"cid\":\"801\"},{\"cid\":\"802\"}]",
                call("resume/show", "token", token, "resume_id", id).getAsJsonObject("data").get("job_cert").toString());

        // delete asks first; the release icon opens an empty post form
        row(mine, 0).findViewById(R.id.img_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(mine) == 1);
        assertEquals(1, myList(token).size());
        mine.findViewById(R.id.img_release).performClick();
        // The empty form is started without a resume_id extra.
        assertTrue(started(mine, PostRecruitmentActivity.class).getIntent().getStringExtra("resume_id") == null);
    }

    /** A failed or unreadable list answer shows no_net and stops the spinner, on My resumes and on My posts. */
    @Test
    public void myListsWithoutAnswer() {
        signIn("1", true);
        ActivityController<PersonalResumePulishActivity> mine = Robolectric.buildActivity(PersonalResumePulishActivity.class).setup();
        SwipeRefreshLayout swipe = mine.get().findViewById(R.id.swipeLayout);
        for (String answer : new String[]{"error", "empty"}) {
            // The spinner is turned on first, so the test proves a failed answer turns it off.
            swipe.setRefreshing(true);
            nextAnswer("resume/mylist", answer);
            // Pausing and resuming the screen makes it request resume/mylist again, which then
            // gets the queued answer.
            assertEquals(noNet(), toastAfter(() -> mine.pause().resume()));
            assertFalse(swipe.isRefreshing());
        }
        signIn("2", true);
        nextAnswer("resume/mylist", "empty");
        // The My posts screen shows the same toast when its first load gets an empty answer.
        assertEquals(noNet(), toastAfter(() -> Robolectric.buildActivity(EnterpriseResumePulishActivity.class).setup()));
    }

    @Test
    public void myResumes() {
        String token = signIn("1", true);
        // Two resumes are added; row 0 is the one with job 5003, shown as 电工.
        for (String job : new String[]{"5001", "5003"}) {
            call("resume/add", "token", token, "resume_type", "1", "inten_job", job, "inten_province", "2", "inten_city", "202",
                    "work_experience_time", "3", "work_type", "1", "work_status", "0", "education", "2", "expect_salary", "3",
                    "column", "", "job", "");
        }
        PersonalResumePulishActivity mine = Robolectric.buildActivity(PersonalResumePulishActivity.class).setup().get();
        waitUntil(() -> rows(mine) == 2);
        assertEquals("电工", text(row(mine, 0), R.id.tv_modle_enginner));
        // The resume in row 0 is enabled, and deleting it is refused.
        assertEquals("已启用简历不可删除", toastAfterClick(row(mine, 0).findViewById(R.id.img_delete)));
        assertEquals("操作成功", toastAfterClick(row(mine, 0).findViewById(R.id.iv_qiyong)));
        // After the toggle, resume/mylist reports status 0 for that resume; settle lets the screen
        // catch up before the delete.
        waitUntil(() -> "0".equals(myList(token).get(0).getAsJsonObject().get("status").getAsString()));
        settle();
        // The delete is confirmed through the alert dialog's positive button, leaving only 木工.
        row(mine, 0).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(mine) == 1);
        assertEquals("木工", text(row(mine, 0), R.id.tv_modle_enginner));

        row(mine, 0).findViewById(R.id.tv_edit).performClick();
        PublishResumeActivity edit = started(mine, PublishResumeActivity.class);
        // The edit opens titled 编辑简历 and loads the resume's position. The release icon opens the
        // form titled 创建简历.
        assertEquals("编辑简历", text(edit, R.id.topbar_textview_title));
        waitUntil(() -> "木工".equals(text(edit, R.id.et_title)));
        mine.findViewById(R.id.img_release).performClick();
        assertEquals("创建简历", text(started(mine, PublishResumeActivity.class), R.id.topbar_textview_title));
    }
}
