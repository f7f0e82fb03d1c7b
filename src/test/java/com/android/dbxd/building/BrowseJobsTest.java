/*
 * Drives the job-browsing screens end to end under Robolectric against the server that AppTestBase
 * starts. Each test first creates users and records directly through the server's API (user,
 * publish, post), stores a session in preferences with signIn, then builds a real activity and
 * works its views. It waits on the main looper with await until network answers change what the
 * screens show. Helpers read list contents from the HomeAdapter's data, reach rows by adapter
 * position, pick entries in two-pane popups and follow started intents. Server failures are forced
 * per path with nextAnswer just before the action meant to hit them.
 */
package com.android.dbxd.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dbxd.building.activity.DetailsActivity;
import com.android.dbxd.building.activity.LoginActivity;
import com.android.dbxd.building.activity.MainActivity;
import com.android.dbxd.building.activity.MyCollectionActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.SearchResumeActivity1;
import com.android.dbxd.building.adapter.HomeAdapter;
import com.example.imovielibrary.bean.HomeList;
import com.google.gson.JsonArray;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Browse jobs: home list, filters, search, details, share and favourites, each from its entry screen. */
public class BrowseJobsTest extends AppTestBase {
    /**
     * Seeded from the clock so names made in separate runs against a long-lived server are
     * unlikely to repeat; name() increments it before each use.
     */
    private static int seq = (int) (System.nanoTime() % 100000);

    // ---- setup through the server ----

    /** A new user of this type ("1" person, "2" company) whose name and company name are name: {mobile, token}. */
    static String[] user(String type, String name) {
        // setinfo puts the same value in user_name and company_name, so a row can be matched on
        // that name whichever field the list shows for this user type.
        String[] user = newUser(type);
        call("user/setinfo", "token", user[1], "user_name", name, "company_name", name);
        return user;
    }

    /** Publishes a record (type "2" post, "1" resume): position, province, city, salary, work type, experience, education, certificates; answers its id. */
    static String publish(String[] owner, String type, String job, String province, String city, String sale,
                          String workType, String exp, String edu, String cert) {
        // The answer to the add call is not read; the new record's id is looked up afterwards.
        call("resume/add", "token", owner[1], "resume_type", type, "resume_id", "", "resume_title", "", "inten_job", job,
                "inten_province", province, "inten_city", city, "work_experience_time", exp, "education", edu,
                "work_type", workType, "expect_salary", sale, "job_people_num", "1", "job_cert", cert, "job_desc", "",
                "work_status", "1", "column", "", "job", "");
        // Takes the first item of page 1 of the owner's own list as the record just added, which
        // assumes that list is newest first; any other record the same owner publishes in between
        // would be returned instead.
        return call("resume/mylist", "token", owner[1], "page", "1").getAsJsonObject("data").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("id").getAsString();
    }

    static String post(String[] company, String job, String city, String sale) {
        // The province is the first character of the city code, so city "302" gives province "3";
        // work type, experience and education are all "1" and there are no certificates.
        return publish(company, "2", job, city.substring(0, 1), city, sale, "1", "1", "1", "");
    }

    static String name(String prefix) {
        return prefix + (++seq);
    }

    /** Stores a session as the login screens do; null = guest. */
    static void signIn(String[] user, String type) {
        // Clears every stored preference first, so a token or user type left by an earlier test
        // cannot leak in; a guest ends with nothing stored, and the mobile is never set here.
        prefs().setClear();
        if (user != null) {
            prefs().setUserToken(user[1]);
            prefs().setUserType(type);
        }
    }

    // ---- driving the screens ----

    static void frame() {
        // idleFor moves the looper's clock forward by 100 ms and runs what falls due, so delayed
        // posts such as a debounced search can fire; plain idle() only runs tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void await(Callable<Boolean> condition) {
        // Adds a 100 ms clock advance to each polling round of waitUntil, which still fails the
        // test after its 15-second limit.
        waitUntil(() -> {
            frame();
            return condition.call();
        });
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    static List<HomeList.DataBean.ItemsBean> rows(RecyclerView rv) {
        // The cast assumes the list's adapter is a HomeAdapter; its data holds only records, so on
        // the home list, with its header at position 0, record i sits at adapter position i + 1.
        return ((HomeAdapter) rv.getAdapter()).getData();
    }

    static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (HomeList.DataBean.ItemsBean item : rows(rv)) {
            ids.add(item.getId());
        }
        return ids;
    }

    /** The laid-out view at this adapter position (0 = the home list's header). */
    static View row(RecyclerView rv, int position) {
        // Scrolling and running a frame lay out the row first; findViewHolderForAdapterPosition
        // gives null for a position not laid out, and that would throw here.
        rv.scrollToPosition(position);
        frame();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the footer, which asks for the next page. */
    static void scrollToEnd(RecyclerView rv) {
        // The last adapter position is the footer; on the home list, 10 records plus header and
        // footer give 12 items, so this scrolls to position 11.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        frame();
    }

    static int icon(Activity a, int id) {
        return icon(a.getWindow().getDecorView(), id);
    }

    static int icon(View root, int id) {
        // Compares the resource id the background drawable was built from, so tests assert against
        // R.mipmap ids rather than pixels.
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static PopupWindow popup() {
        // The newest popup window created anywhere in the application, not only by the activity
        // under test.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps row position of a list in the popup once the list has it. */
    static void pick(PopupWindow popup, int listId, int position) {
        ListView lv = popup.getContentView().findViewById(listId);
        // The popup's lists fill from server answers, so this waits until the list has more rows
        // than the position it will tap.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        // The row view is made fresh from the adapter and its id is passed as the position.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The popup's second pane once its answer arrived and lists first at the top (null: any, even empty). */
    static ListView pane(PopupWindow popup, String first) {
        ListView lv = popup.getContentView().findViewById(R.id.classify_morelist);
        // && binds tighter than ||, so with first null any attached adapter passes, even an empty
        // one; otherwise row 0 must show first, which tells us the pane holds the children of the
        // parent just picked.
        await(() -> lv.getAdapter() != null && (first == null || lv.getAdapter().getCount() > 0 && first.equals(cell(lv, 0).getText().toString())));
        return lv;
    }

    static TextView cell(ListView lv, int position) {
        // Assumes the pane's adapter builds plain TextViews for its rows.
        return (TextView) lv.getAdapter().getView(position, null, lv);
    }

    static String toastAfter(Runnable action) {
        // Hides AppTestBase.toastAfter for calls made in this class; it waits with await, so the
        // clock also moves forward while polling.
        int before = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity started from this one whose class or action is what (others, such as permission requests, are skipped). */
    static Intent next(Activity from, String what) {
        // A one-element array lets the lambda hand its result back out.
        Intent[] found = new Intent[1];
        await(() -> {
            // Drains the started intents in order; any that do not match are consumed, so a later
            // call cannot see them.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Implicit intents such as a dial have no component, so the null check comes
                // before the class name is read; an action match is tried first.
                if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T awaitStarted(Activity from, Class<T> cls) {
        // Building from the intent the app started passes its extras on to the new activity.
        return Robolectric.buildActivity(cls, next(from, cls.getName())).setup().get();
    }

    /** Clicks the view and answers the popup it opens once it shows. */
    static PopupWindow opened(View v) {
        PopupWindow before = popup();
        v.performClick();
        // Checking identity against the popup seen before the click keeps an older popup that is
        // still showing from passing as the new one.
        await(() -> popup() != before && popup().isShowing());
        return popup();
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is a private field, read through reflection and called directly;
        // this skips the gesture, so it does not set the spinner's refreshing state.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Opens the share board, picks a platform, and answers the text handed to the chooser (null if none). */
    static String share(DetailsActivity details, int platform) {
        details.findViewById(R.id.tv_shoucang).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = board.getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            names.add(items.getAdapter().getItem(i).toString());
        }
        // The board must list exactly these four platforms in this order; platform is an index
        // into that list.
        assertEquals("[WEIXIN, WEIXIN_CIRCLE, SINA, QQ]", names.toString());
        shadowOf(board).clickOnItem(platform);
        // Returns the text wrapped in the first chooser intent; intents started before it are
        // consumed and dropped.
        for (Intent i; (i = shadowOf(details).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                return ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        return null;
    }

    // ---- browsing, details, share and favourites ----

    @Test
    public void homeListShowsBannerRowsAndPages() throws Exception {
        String company = name("甲建筑");
        String[] c = user("2", company);
        List<String> mine = new ArrayList<>();
        // Twelve records, more than the 10-row first page, so paging is exercised; each id goes in
        // at the front, so mine is newest first like the list.
        for (int i = 0; i < 12; i++) {
            mine.add(0, post(c, "1001", "101", "3"));
        }
        signIn(null, null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        RecyclerView rv = list(main);
        await(() -> rows(rv).size() >= 10);
        // Only the first 10 are compared because the first page holds 10 rows.
        assertEquals(mine.subList(0, 10), ids(rv).subList(0, 10));
        View header = row(rv, 0);
        Banner banner = header.findViewById(R.id.kanner);
        await(() -> banner.getAdapter() != null); // the banner's answer may come after the list's
        // The banner shows as many items as the server's banner call returns.
        assertEquals(call("index/banner").getAsJsonArray("data").size(), banner.getAdapter().getCount());
        View first = row(rv, 1);
        assertEquals(company, text(first, R.id.tv_company));
        assertEquals("项目管理", text(first, R.id.tv_modle_enginner_start));
        assertEquals("项目经理", text(first, R.id.tv_modle_enginner_end));
        assertEquals("北京东城区", text(first, R.id.tv_anddress));
        assertEquals("无经验", text(first, R.id.tv_work_years));
        assertEquals("初中及以下", text(first, R.id.tv_xueli));
        assertEquals("5000-8000", text(first, R.id.tv_money));
        assertEquals("全职", text(first, R.id.tv_zhi_type));
        assertEquals(rows(rv).get(0).getCreate_time(), text(first, R.id.tv_time));
        // a page that fails says so, and its footer asks again when tapped
        nextAnswer("resume/index", "error");
        // The forced error hits the next-page request that scrolling to the footer sets off.
        assertEquals(noNet(), toastAfter(() -> scrollToEnd(rv)));
        // Tapping the footer retries the failed page, after which all twelve ids must be in order.
        row(rv, rv.getAdapter().getItemCount() - 1).performClick();
        await(() -> rows(rv).size() >= 12);
        assertEquals(mine, ids(rv).subList(0, 12));
        String newest = post(c, "1002", "102", "1");
        pullToRefresh(main.findViewById(R.id.swipeLayout));
        // A record published after the list loaded shows at the top only once the refresh runs.
        await(() -> newest.equals(rows(rv).get(0).getId()));
        // leaving within the search box's one-second wait opens nothing and doesn't crash
        type(row(rv, 0), R.id.et_seatch, "木工");
        home.pause().stop().destroy();
        // Moving the clock two seconds lets the search box's delayed task run after the activity
        // is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void filtersNarrowAndOrderTheList() {
        String[] c = user("2", name("乙建筑"));
        // chief and builder share a city but differ in job; high has the same job as chief but
        // another city and salary code "5" against chief's "2", which the high-to-low check below
        // expects to place it first.
        String chief = publish(c, "2", "1003", "3", "302", "2", "1", "3", "4", "801,802");
        String builder = publish(c, "2", "1002", "3", "302", "5", "2", "1", "1", "");
        String high = publish(c, "2", "1003", "1", "101", "5", "3", "3", "4", "");
        signIn(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = list(main);
        await(() -> ids(rv).contains(builder));
        View header = row(rv, 0);

        // position: parent 项目管理, child 项目总工
        PopupWindow positions = opened(header.findViewById(R.id.rl_position));
        // Waits for the picker's first answer before tapping a parent, so the tap is not lost on
        // an empty list.
        pane(positions, null);
        pick(positions, R.id.classify_mainlist, 1);
        // After parent 1 is tapped, the pane must show that parent's children, first row "项目经理",
        // before child 2 is picked.
        pane(positions, "项目经理");
        pick(positions, R.id.classify_morelist, 2);
        // Waits until the list both gains chief and loses builder and every row carries the chosen
        // job.
        await(() -> ids(rv).contains(chief) && !ids(rv).contains(builder) && onlyJob(rv, "项目总工"));
        assertFalse(positions.isShowing());
        assertEquals(R.mipmap.select_dwon_yes, icon(header, R.id.tv_zhiwei));
        assertEquals(main.getResources().getColor(com.umeng.message.lib.R.color.new_blue),
                ((TextView) header.findViewById(R.id.bt_select)).getCurrentTextColor());
        // The colour the picker uses for a chosen child.
        int blue = main.getResources().getColor(R.color.blue);
        // reopening the picker keeps the chosen child
        PopupWindow again = opened(header.findViewById(R.id.rl_position));
        // Reopening the picker colours the child chosen before, at row 2, with that colour.
        assertEquals(blue, cell(pane(again, "项目经理"), 2).getCurrentTextColor());
        again.getContentView().findViewById(R.id.bt_mack_sure).performClick();

        // salary high to low: the position filter still holds
        pick(opened(header.findViewById(R.id.rl_money)), R.id.list, 1);
        assertEquals("由高到底", text(header, R.id.tv_select_money));
        // The >= 0 guard matters because indexOf gives -1 for a missing id, which would be less
        // than any index.
        await(() -> ids(rv).indexOf(high) >= 0 && ids(rv).indexOf(high) < ids(rv).indexOf(chief) && onlyJob(rv, "项目总工"));

        // another parent with fewer children shows them; "不限" clears the position
        PopupWindow other = opened(header.findViewById(R.id.rl_position));
        pane(other, "项目经理");
        pick(other, R.id.classify_mainlist, 3);
        // Parent 3's children replace the earlier ones once the pane starts with "安全员"; row 0 of
        // the parent list then clears the position filter.
        pane(other, "安全员");
        pick(other, R.id.classify_mainlist, 0);
        assertEquals(R.mipmap.down_no_select, icon(header, R.id.tv_zhiwei));
        await(() -> ids(rv).contains(builder));

        // area: 广东 then 深圳
        PopupWindow areas = opened(header.findViewById(R.id.tv_dress));
        pane(areas, "东城区");
        pick(areas, R.id.classify_mainlist, 2);
        pane(areas, "广州");
        pick(areas, R.id.classify_morelist, 1);
        assertEquals("深圳", text(header, R.id.tv_dress));
        // Picking parent 2 then child 1 leaves only that city, which drops high; builder and chief
        // stay.
        await(() -> ids(rv).contains(builder) && !ids(rv).contains(high) && onlyArea(rv, "广东深圳"));

        // work type 兼职
        pick(opened(header.findViewById(R.id.data_order)), R.id.list, 2);
        assertEquals("兼职", text(header, R.id.bt_public_data));
        await(() -> ids(rv).contains(builder) && !ids(rv).contains(chief));
        // Row 0 of the type list removes the filter and puts the label back.
        pick(opened(header.findViewById(R.id.data_order)), R.id.list, 0);
        assertEquals("类型", text(header, R.id.bt_public_data));

        // more: experience 1-3年, education 本科, certificate 三类人员 > A证
        PopupWindow more = opened(header.findViewById(R.id.rl_more));
        ViewGroup years = more.getContentView().findViewById(R.id.multiChoose_year);
        ViewGroup schools = more.getContentView().findViewById(R.id.multiChoose_xueli);
        // The experience and education options appear after their answer arrives, so this waits
        // for enough children to tap indexes 3 and 4.
        await(() -> years.getChildCount() > 3 && schools.getChildCount() > 4);
        years.getChildAt(3).performClick();
        schools.getChildAt(4).performClick();
        // The certificate picker is a second popup opened from inside the "more" popup.
        PopupWindow certs = opened(more.getContentView().findViewById(R.id.rb_common_daizheng));
        pane(certs, "建筑工程");
        pick(certs, R.id.classify_mainlist, 7);
        pane(certs, "A证");
        pick(certs, R.id.classify_morelist, 0);
        more.getContentView().findViewById(R.id.bt_macksure).performClick();
        // The count label shows the three conditions chosen in this popup.
        assertEquals("(3)", text(header, R.id.tv_select_count));
        // Exactly one record, chief, passes every filter at once.
        await(() -> Collections.singletonList(chief).equals(ids(rv)));
    }

    @Test
    public void searchWithSuggestionsHistoryCityAndPaging() throws Exception {
        String company = name("丙搜索");
        String[] c = user("2", company);
        List<String> mine = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // The first six published, with job code "2001", end up in mine.subList(6, 12) because
            // each goes in at the front; cities alternate between "201" and "202", so each city
            // has six records.
            mine.add(0, post(c, i < 6 ? "2001" : "2002", i % 2 == 0 ? "201" : "202", "2"));
        }
        signIn(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list's header, at position 0, holds the search icon, so the list must load
        // before it can be tapped.
        await(() -> rows(list(main)).size() > 0);
        row(list(main), 0).findViewById(R.id.iv_search).performClick();
        SearchResumeActivity1 search = awaitStarted(main, SearchResumeActivity1.class);
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView results = list(search);
        ListView hints = search.findViewById(R.id.lv_position);

        box.setText("造价");
        await(() -> hints.getAdapter().getCount() > 0);
        View hint = hints.getAdapter().getView(0, null, hints);
        assertEquals("造价员", text(hint, R.id.tv_companey_name));
        // Tapping a suggestion fills the box and runs the search; its results must include the six
        // records with that job.
        hint.findViewById(R.id.tv_companey_name).performClick();
        assertEquals("造价员", box.getText().toString());
        await(() -> ids(results).containsAll(mine.subList(6, 12)));
        // settle lets the answers still pending arrive before the hidden suggestion list is
        // checked.
        settle();
        assertEquals(View.GONE, hints.getVisibility());

        box.setText(company);
        search.findViewById(R.id.btn_serarch).performClick();
        // A search by company name matches all twelve; the first page is the 10 newest.
        await(() -> ids(results).equals(mine.subList(0, 10)));
        // a failed refresh stops the spinner, says so, and paging goes on from the footer
        SwipeRefreshLayout swipe = search.findViewById(R.id.swipeLayout);
        // Set by hand because pullToRefresh skips the gesture; otherwise there would be no spinner
        // for the failing refresh to stop.
        swipe.setRefreshing(true);
        nextAnswer("resume/index", "error");
        pullToRefresh(swipe);
        await(() -> !swipe.isRefreshing());
        assertEquals(noNet(), ShadowToast.getTextOfLatestToast());
        // The search list has no header, so with 10 results position 10 is the footer, and tapping
        // it loads the last two.
        row(results, 10).performClick();
        await(() -> ids(results).equals(mine));
        // Only the term searched with the button is kept; the suggestion tap left no history
        // entry.
        assertEquals(Collections.singletonList(company), history(search));
        // Searching again for a term already in history shows this message.
        assertEquals("该内容已在历史记录中", toastAfter(() -> search.findViewById(R.id.btn_serarch).performClick()));

        PopupWindow areas = opened(search.findViewById(R.id.tv_dress));
        pane(areas, "东城区");
        pick(areas, R.id.classify_mainlist, 1);
        pane(areas, "浦东新区");
        pick(areas, R.id.classify_morelist, 0);
        assertEquals("浦东新区", text(search, R.id.tv_dress));
        // Half of the twelve records are in the chosen area.
        await(() -> rows(results).size() == 6 && onlyArea(results, "上海浦东新区"));

        row(results, 0).performClick();
        DetailsActivity details = awaitStarted(search, DetailsActivity.class);
        // Sharing with platform 0 hands the chooser a text that has the job name on a line of its
        // own.
        assertTrue(share(details, 0).contains("\n资料员\n"));
    }

    static List<String> history(SearchResumeActivity1 search) {
        RecyclerView rv = search.findViewById(R.id.mRecyclerView);
        List<String> terms = new ArrayList<>();
        // Rows are bound directly, so this reads history even when its list is hidden or not laid
        // out.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            terms.add(text(bound(rv, i), R.id.tv_record));
        }
        return terms;
    }

    /** A row of this list bound by its adapter, whether or not the list is shown. */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // Creates and binds a new holder straight from the adapter, outside any layout; listeners
        // set while binding still work on the returned view, which is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void detailsPageDialAndFavourite() {
        String company = name("丁建筑");
        String[] c = user("2", company);
        String id = post(c, "3001", "401", "4");
        String[] seeker = user("1", name("求职"));
        signIn(seeker, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailsActivity details = open(main, id);
        assertEquals("职位详情", text(details, R.id.topbar_textview_title));
        String url = shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The web view loads the detail page for this record id, and the page it serves names the
        // company.
        assertEquals("http://m.jobsite.example/detaillist?reusemId=" + id, url);
        assertTrue(page(url).contains(company));

        details.findViewById(R.id.bt_phone).performClick();
        // The dial intent carries the owner's mobile, which here is the company user's phone
        // number.
        assertEquals("tel:" + c[0], next(details, Intent.ACTION_DIAL).getDataString());

        View save = details.findViewById(R.id.img_save);
        nextAnswer("favorite/add", "empty");
        // An empty answer and an error both give the network-failure toast and do not change the
        // favourite state, so the third tap still adds it.
        assertEquals(noNet(), toastAfter(save::performClick));
        nextAnswer("favorite/add", "error");
        assertEquals(noNet(), toastAfter(save::performClick));
        assertEquals("收藏成功", toastAfter(save::performClick));
        assertEquals(R.mipmap.nei_shoucang, icon(details, R.id.img_save));
        // The favourite is checked on the server as well as on the icon.
        assertEquals(1, favourites(seeker).size());
        nextAnswer("favorite/delete", "empty");
        // One failing delete first, then a real one that sets the icon back and empties the
        // server's list.
        assertEquals(noNet(), toastAfter(save::performClick));
        assertEquals("取消收藏", toastAfter(save::performClick));
        assertEquals(R.mipmap.nei_save, icon(details, R.id.img_save));
        assertEquals(0, favourites(seeker).size());
    }

    /** Waits for the record on the home list and taps its row. */
    static DetailsActivity open(MainActivity main, String id) {
        RecyclerView rv = list(main);
        await(() -> ids(rv).contains(id));
        // Adds 1 for the home list's header row.
        row(rv, 1 + ids(rv).indexOf(id)).performClick();
        return awaitStarted(main, DetailsActivity.class);
    }

    static JsonArray favourites(String[] user) {
        return call("favorite/index", "token", user[1], "page", "1").getAsJsonObject("data").getAsJsonArray("items");
    }

    @Test
    public void shareHandsLinkTitleAndDescriptionToTheChooser() {
        String[] c = user("2", name("己建筑"));
        String id = post(c, "4001", "203", "3");
        signIn(null, null);
        DetailsActivity details = open(Robolectric.buildActivity(MainActivity.class).setup().get(), id);
        // Platform 1 hands the chooser three lines: a fixed title, the job shown as parent and
        // child, and the record's detail link.
        assertEquals("人才求职\n工程设计-建筑设计师\nhttp://m.jobsite.example/detaillist?reusemId=" + id, share(details, 1));
        assertEquals("WEIXIN_CIRCLE 分享成功啦", ShadowToast.getTextOfLatestToast());
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // next share finds no chooser intent and the app shows its failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(share(details, 3));
        assertEquals("QQ 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesListOpenDeleteAndRefresh() throws Exception {
        String[] c = user("2", name("庚建筑"));
        String older = post(c, "5002", "301", "1");
        String newer = post(c, "5003", "302", "5");
        String[] seeker = user("1", name("收藏"));
        // older is favourited first; the list is expected to show the latest favourite, newer, at
        // the top.
        call("favorite/add", "token", seeker[1], "resume_id", older);
        call("favorite/add", "token", seeker[1], "resume_id", newer);
        signIn(seeker, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings tab must be shown, after a frame, before its favourites button is tapped.
        main.findViewById(R.id.rb_setting).performClick();
        frame();
        main.findViewById(R.id.bt_enterprise_save).performClick();
        MyCollectionActivity mine = awaitStarted(main, MyCollectionActivity.class);
        ListView lv = mine.findViewById(R.id.rv_list);
        await(() -> lv.getAdapter().getCount() == 2);
        View top = lv.getAdapter().getView(0, null, lv);
        assertEquals("电工", text(top, R.id.tv_modle_enginner));
        assertEquals("广东深圳", text(top, R.id.tv_anddress));
        assertEquals("12000以上/月", text(top, R.id.tv_money));
        lv.performItemClick(top, 0, 0);
        DetailsActivity details = awaitStarted(mine, DetailsActivity.class);
        // Tapping the top row opens the details of newer.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("=" + newer));

        top.findViewById(R.id.img_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗?", shadowOf(ask).getMessage().toString());
        // The negative button cancels, so after settling the server still holds both favourites.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, favourites(seeker).size());
        top.findViewById(R.id.img_delete).performClick();
        assertEquals("删除成功", toastAfter(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        await(() -> lv.getAdapter().getCount() == 1);
        // Deleting the top row removes newer and leaves older.
        assertEquals(older, favourites(seeker).get(0).getAsJsonObject().get("resume_id").getAsString());

        // A favourite added behind the list's back only appears after a refresh.
        call("favorite/add", "token", seeker[1], "resume_id", newer);
        pullToRefresh(mine.findViewById(R.id.swipeLayout));
        await(() -> lv.getAdapter().getCount() == 2);
    }

    // ---- rules and error paths ----

    @Test
    public void searchChecksAndHistoryRows() {
        String[] c = user("2", name("癸建筑"));
        post(c, "5001", "502", "1");
        post(c, "5003", "502", "1");
        signIn(null, null);
        SearchResumeActivity1 search = Robolectric.buildActivity(SearchResumeActivity1.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // An empty box and one of spaces are both rejected, by the button and by the keyboard's
        // search action alike.
        assertEquals("请输入内容", toastAfter(() -> search.findViewById(R.id.btn_serarch).performClick()));
        box.setText("  ");
        assertEquals("请输入内容", toastAfter(() -> box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
        RecyclerView results = list(search);
        for (String term : new String[]{"木工", "电工"}) {
            box.setText(term);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> rows(results).size() > 0 && onlyJob(results, term));
        }
        // History is newest first, so the term searched last is at row 0.
        assertEquals("[电工, 木工]", history(search).toString());
        // Tapping a history row puts its term back in the box and searches it again.
        bound(search.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.rl_select).performClick();
        assertEquals("木工", box.getText().toString());
        await(() -> rows(results).size() > 0 && onlyJob(results, "木工"));
        bound(search.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("[木工]", history(search).toString());
        // Removing one row leaves the other; the clear-all view empties the list.
        search.findViewById(R.id.tv_deleteAll).performClick();
        assertEquals("[]", history(search).toString());
    }

    @Test
    public void whoLooksDecidesListAndPage() {
        String person = name("张");
        String resume = publish(user("1", person), "1", "5001", "5", "501", "2", "1", "2", "2", "");
        String post = post(user("2", name("戊建筑")), "5001", "501", "2");
        signIn(user("2", name("辛建筑")), "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = list(main);
        // A company user's home list shows person resumes (type "1") and not company posts; the
        // row shows the person's name.
        await(() -> ids(rv).contains(resume));
        assertFalse(ids(rv).contains(post));
        assertEquals(person, text(row(rv, 1 + ids(rv).indexOf(resume)), R.id.tv_company));
        DetailsActivity details = open(main, resume);
        assertEquals("简历详情", text(details, R.id.topbar_textview_title));
        // A resume opens a different detail page from a post's.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/individualment?reusemId=" + resume));

        // an expired login: the login is cleared and the list is a guest's
        signIn(new String[]{"", "expired"}, "2");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ids(list(again)).contains(post));
        assertEquals("", prefs().getUserToken());
        assertFalse(ids(list(again)).contains(resume));
    }

    @Test
    public void guestsAndExpiredLoginsAreSentToLogin() {
        String id = post(user("2", name("壬建筑")), "1003", "103", "2");
        signIn(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailsActivity details = open(main, id);
        details.findViewById(R.id.bt_phone).performClick();
        // For a guest, dialling, saving and the favourites button each start the login screen.
        next(details, LoginActivity.class.getName());
        details.findViewById(R.id.img_save).performClick();
        next(details, LoginActivity.class.getName());
        main.findViewById(R.id.rb_setting).performClick();
        frame();
        main.findViewById(R.id.bt_enterprise_save).performClick();
        next(main, LoginActivity.class.getName());

        // favourites with an expired login: the list stays empty and the login is cleared
        signIn(new String[]{"", "expired"}, "1");
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // With a rejected token the favourites screen clears the stored token and its list stays
        // empty.
        await(() -> prefs().getUserToken().isEmpty());
        assertEquals(0, ((ListView) mine.findViewById(R.id.rv_list)).getAdapter().getCount());
    }

    static boolean onlyJob(RecyclerView rv, String job) {
        // An empty list passes, so callers also check that rows exist or that a given id is
        // present.
        for (HomeList.DataBean.ItemsBean item : rows(rv)) {
            if (!job.equals(item.getT2_name())) {
                return false;
            }
        }
        return true;
    }

    static boolean onlyArea(RecyclerView rv, String area) {
        // Like onlyJob, this is true for an empty list; the area string is the province and city
        // joined as the row shows them.
        for (HomeList.DataBean.ItemsBean item : rows(rv)) {
            if (!area.equals(item.getInten_area())) {
                return false;
            }
        }
        return true;
    }
}
