/*
 * Stand-in server for the app's backend: the rules of every /client/... path (see /work/shared/api.md) and the in-memory
 * store. Reference data comes from the data file; users, tokens, SMS codes, records (resume_type "1" resumes, "2" job
 * posts, one id space), favourites, blocks, avatars and QR web-login sessions are made only through the API.
 * Every answer is {code, message, data} except the QR web-side paths (qrcode, qrstate), which answer their own JSON.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Keeps every account, record and session in memory, so nothing survives a restart, and answers
 * each request through handle(), which stores the request's parameters in the shared field p
 * before any helper reads them. answer() serves the paths open to anyone; any path it does not
 * match is looked up by token and passed to answerUser(), or refused with code 10005. The
 * constructor indexes the reference lists once into names and parents under keys such as
 * "pos2/<id>", which the listing and page code use to turn ids into names. It also renders one
 * solid-colour 720x300 PNG per banner entry into files.
 */
class Api {
    private static final String[] USER_FIELDS = {"user_name", "sex", "email", "company_tel", "province", "city",
            "company_name", "company_type", "company_desc"};
    private static final String[] RECORD_FIELDS = {"resume_type", "resume_title", "inten_job", "inten_province",
            "inten_city", "work_experience_time", "work_type", "work_status", "education", "expect_salary", "column",
            "job", "job_people_num", "job_cert", "job_desc"};
    private static final long CODE_LIFE = 10 * 60 * 1000L, QR_LIFE = 5 * 60 * 1000L;

    /** Files served under /uploads/: banner images and avatars. */
    final Map<String, byte[]> files = new HashMap<>();
    private final String base;
    private final JsonObject ref;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, String> names = new HashMap<>(), parents = new HashMap<>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>(), records = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), qrUsers = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>(), qrTimes = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>(), blocks = new HashMap<>();
    private int userSeq, recordSeq, fileSeq;
    private Map<String, String> p;

    Api(File dataFile, int httpPort) throws Exception {
        base = "http://api.example" + (httpPort == 80 ? "" : ":" + httpPort);
        ref = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        index("area", "city", "areas", "id", "name", "cities");
        index("pos1", "pos2", "positions", "cid", "name", "children");
        index("col1", "col2", "columns", "cid", "ch_name", "children");
        for (String list : new String[]{"workexp", "eduexp", "sale", "people", "companytype"}) {
            index(list, null, list, "id", "name", null);
        }
        for (JsonElement e : ref.getAsJsonArray("banner")) {
            JsonObject o = e.getAsJsonObject();
            BufferedImage img = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(str(o, "color").substring(1), 16);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            files.put(str(o, "name"), png.toByteArray());
        }
    }

    /** Answers one /client/ path (cmd without the prefix) as JSON text. */
    String handle(String cmd, Map<String, String> params, Map<String, byte[]> uploads) {
        p = params;
        return gson.toJson(answer(cmd, uploads));
    }

    private Object answer(String cmd, Map<String, byte[]> uploads) {
        switch (cmd) {
            case "index/area":
                return ok(items(ref.getAsJsonArray("areas"), "id", "name"));
            case "index/city":
                return ok(items(children("areas", "id", "cities", p("province")), "id", "name"));
            case "index/workexp": case "index/eduexp": case "index/sale": case "index/people": case "index/companytype":
                return ok(items(ref.getAsJsonArray(cmd.substring("index/".length())), "id", "name"));
            case "index/banner": {
                List<Object> banners = new ArrayList<>();
                for (JsonElement e : ref.getAsJsonArray("banner")) {
                    banners.add(map("img_url", base + "/uploads/" + str(e.getAsJsonObject(), "name")));
                }
                return ok(banners);
            }
            case "index/version": {
                int latest = Integer.getInteger("stub.latestVersion", 0);
                return ok(System.getProperty("stub.apk") != null && num(p("version"), latest) < latest
                        ? base + "/download/app.apk" : "");
            }
            case "position/index":
                return ok(map("items", items(ref.getAsJsonArray("positions"), "cid", "name")));
            case "position/second":
                return ok(map("items", items(children("positions", "cid", "children", p("pid")), "cid", "name")));
            case "position/search": {
                List<Object> hits = new ArrayList<>();
                for (JsonElement parent : ref.getAsJsonArray("positions")) {
                    for (JsonElement e : parent.getAsJsonObject().getAsJsonArray("children")) {
                        if (str(e.getAsJsonObject(), "name").contains(p("position_name"))) {
                            hits.add(map("attrs", str(e.getAsJsonObject(), "name")));
                        }
                    }
                }
                return ok(hits);
            }
            case "column/index":
                return ok(map("items", items(ref.getAsJsonArray("columns"), "cid", "ch_name")));
            case "column/second":
                return ok(map("items", items(children("columns", "cid", "children", p("pid")), "cid", "ch_name")));
            case "resume/index":
                return resumeIndex();
            case "user/login": {
                Map<String, String> u = byMobile(p("mobile"));
                if (u == null || !u.get("password").equals(p("password"))) {
                    return fail("手机号或密码错误");
                }
                return ok(map("token", newToken(u), "user_type", u.get("user_type"), "mobile", u.get("mobile")));
            }
            case "user/checkmobile":
                return byMobile(p("mobile")) == null ? ok(null) : fail("号码已注册");
            case "user/sendsms": {
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(p("mobile"), code);
                codeTimes.put(p("mobile"), now());
                log("SMS " + p("mobile") + " -> " + code);
                return ok("验证码已发送", null);
            }
            case "user/register": {
                if (!codeMatches(p("mobile"))) {
                    return fail("验证码错误");
                }
                if (byMobile(p("mobile")) != null) {
                    return fail("号码已注册");
                }
                Map<String, String> u = new LinkedHashMap<>();
                u.put("user_id", String.valueOf(++userSeq));
                u.put("user_type", "2".equals(p("type")) ? "2" : "1");
                u.put("mobile", p("mobile"));
                u.put("password", p("password"));
                u.put("avatar", "");
                for (String field : USER_FIELDS) {
                    u.put(field, "");
                }
                u.put("sex", "1");
                users.put(u.get("user_id"), u);
                codes.remove(p("mobile"));
                return ok("注册成功", map("token", newToken(u), "user_type", u.get("user_type"), "mobile", u.get("mobile")));
            }
            case "user/resetpass": {
                Map<String, String> u = byMobile(p("mobile"));
                if (!codeMatches(p("mobile"))) {
                    return fail("验证码错误");
                }
                if (u == null) {
                    return fail("用户不存在");
                }
                if (p("password").isEmpty() || !p("password").equals(p("repassword"))) {
                    return fail("两次密码不一致");
                }
                u.put("password", p("password"));
                codes.remove(p("mobile"));
                return ok("密码已重置", null);
            }
            case "user/resetpasst": {
                Map<String, String> u = users.get(p("id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                u.put("password", p("password"));
                return ok("密码已重置", null);
            }
            case "user/qrcode": {
                String sign = UUID.randomUUID().toString().replace("-", "");
                qrTimes.put(sign, now());
                return map("url", "/client/user/qrlogin", "sign", sign);
            }
            case "user/qrlogin": {
                Long opened = qrTimes.get(p("sign"));
                if (opened == null || now() - opened > QR_LIFE || qrUsers.containsKey(p("sign"))) {
                    return fail("二维码已失效");
                }
                if (!users.containsKey(p("user_id"))) {
                    return fail("用户不存在");
                }
                qrUsers.put(p("sign"), p("user_id"));
                return ok("登录成功", null);
            }
            case "user/qrstate": {
                String user = qrUsers.get(p("sign"));
                return map("sign", p("sign"), "state", user != null ? "confirmed" : qrTimes.containsKey(p("sign"))
                        ? "waiting" : "unknown", "user_id", user == null ? "" : user);
            }
            case "user/logout":
                tokens.remove(p("token"));
                return ok("已退出", null);
            default:
                break;
        }
        Map<String, String> me = users.get(tokens.get(p("token")));
        if (me == null) {
            return result(10005, "请先登录", null);
        }
        return answerUser(cmd, me, uploads);
    }

    private Object answerUser(String cmd, Map<String, String> me, Map<String, byte[]> uploads) {
        String uid = me.get("user_id");
        Map<String, String> rec = records.get(p("resume_id"));
        boolean mine = rec != null && rec.get("owner").equals(uid);
        switch (cmd) {
            case "user/mobileup": {
                if (!codeMatches(p("mobile"))) {
                    return fail("验证码错误");
                }
                if (byMobile(p("mobile")) != null) {
                    return fail("号码已注册");
                }
                me.put("mobile", p("mobile"));
                codes.remove(p("mobile"));
                return ok("手机号已修改", null);
            }
            case "user/passup":
                if (!me.get("password").equals(p("old_password"))) {
                    return fail("原密码错误");
                }
                if (p("new_password").isEmpty() || !p("new_password").equals(p("renew_password"))) {
                    return fail("两次密码不一致");
                }
                me.put("password", p("new_password"));
                return ok("密码已修改", null);
            case "user/getinfo": {
                Map<String, Object> info = new LinkedHashMap<>();
                for (String field : new String[]{"user_id", "user_type", "mobile", "avatar", "user_name", "sex", "email",
                        "province", "city", "company_tel", "company_type", "company_desc"}) {
                    info.put(field, me.get(field));
                }
                info.put("province_name", name("area", province(me.get("province"), me.get("city"))));
                info.put("city_name", name("city", me.get("city")));
                info.put("company", me.get("company_name"));
                info.put("company_type_name", name("companytype", me.get("company_type")));
                return ok(info);
            }
            case "user/setinfo":
                for (String field : USER_FIELDS) {
                    if (p.containsKey(field)) {
                        me.put(field, p(field));
                    }
                }
                return ok("保存成功", null);
            case "user/upavatar": {
                byte[] image = uploads.get("file");
                if (image == null) {
                    return fail("没有图片");
                }
                String file = "avatar" + (++fileSeq) + (image.length > 3 && image[1] == 'P' && image[2] == 'N' ? ".png" : ".jpg");
                files.put(file, image);
                me.put("avatar", base + "/uploads/" + file);
                return ok("上传成功", null);
            }
            case "user/complete": {
                boolean company = "2".equals(me.get("user_type"));
                for (String field : company ? new String[]{"user_name", "company_name", "email", "company_type", "company_desc", "city"}
                        : new String[]{"user_name", "email"}) {
                    if (me.get(field).isEmpty()) {
                        return result(10006, "请先完善个人资料", null);
                    }
                }
                return ok(null);
            }
            case "user/myshield": {
                List<Object> list = new ArrayList<>();
                for (String id : set(blocks, uid)) {
                    list.add(map("id", id, "name", users.get(id).get("company_name")));
                }
                return ok(list);
            }
            case "user/shield": {
                Map<String, String> company = users.get(p("company_id"));
                if (company == null || !"2".equals(company.get("user_type"))) {
                    return fail("企业不存在");
                }
                set(blocks, uid).add(p("company_id"));
                return ok("已屏蔽", null);
            }
            case "user/delshield":
                set(blocks, uid).remove(p("company_id"));
                return ok("已取消屏蔽", null);
            case "user/company": {
                List<Object> list = new ArrayList<>();
                for (Map<String, String> u : users.values()) {
                    if ("2".equals(u.get("user_type")) && !u.get("company_name").isEmpty()
                            && u.get("company_name").contains(p("keywords"))) {
                        list.add(map("id", u.get("user_id"), "name", u.get("company_name")));
                    }
                }
                return ok(list);
            }
            case "favorite/add":
                if (rec == null) {
                    return fail("信息不存在");
                }
                set(favourites, uid).add(p("resume_id"));
                return ok("收藏成功", null);
            case "favorite/delete":
                set(favourites, uid).remove(p("resume_id"));
                return ok("已取消收藏", null);
            case "favorite/index": {
                List<Map<String, String>> list = new ArrayList<>();
                for (String id : set(favourites, uid)) {
                    if (records.containsKey(id)) {
                        list.add(records.get(id));
                    }
                }
                Collections.reverse(list);
                return ok(allOnPageOne(list, me));
            }
            case "resume/mylist": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> r : records.values()) {
                    if (r.get("owner").equals(uid)) {
                        list.add(r);
                    }
                }
                Collections.reverse(list);
                return ok(allOnPageOne(list, me));
            }
            case "resume/add": {
                if (mine) {
                    for (String field : RECORD_FIELDS) {
                        if (p.containsKey(field)) {
                            rec.put(field, p(field));
                        }
                    }
                    return ok("修改成功", null);
                }
                rec = new LinkedHashMap<>();
                rec.put("id", String.valueOf(++recordSeq));
                rec.put("owner", uid);
                rec.put("status", "1");
                rec.put("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                for (String field : RECORD_FIELDS) {
                    rec.put(field, p(field));
                }
                if (rec.get("resume_type").isEmpty()) {
                    rec.put("resume_type", me.get("user_type"));
                }
                records.put(rec.get("id"), rec);
                return ok("发布成功", null);
            }
            case "resume/show": {
                if (!mine) {
                    return fail("信息不存在");
                }
                Map<String, Object> show = new LinkedHashMap<>(rec);
                show.put("inten_job_name", name("pos2", rec.get("inten_job")));
                show.put("inten_area", area(rec));
                show.put("work_experience_name", name("workexp", rec.get("work_experience_time")));
                show.put("education_name", name("eduexp", rec.get("education")));
                show.put("expect_salary_name", name("sale", rec.get("expect_salary")));
                List<Object> certs = new ArrayList<>();
                for (String cid : certs(rec)) {
                    certs.add(map("cid", cid));
                }
                show.put("job_cert", certs);
                return ok(show);
            }
            case "resume/delete":
                if (!mine) {
                    return fail("信息不存在");
                }
                records.remove(p("resume_id"));
                return ok("删除成功", null);
            case "resume/changestatus":
                if (!mine) {
                    return fail("信息不存在");
                }
                rec.put("status", "0".equals(p("status")) ? "0" : "1");
                return ok("操作成功", null);
            default:
                return result(404, "unknown path: " + cmd, null);
        }
    }

    /** Home list and search: companies see enabled resumes, persons and guests enabled job posts. */
    private Object resumeIndex() {
        Map<String, String> me = null;
        if (!p("token").isEmpty() && (me = users.get(tokens.get(p("token")))) == null) {
            return result(10004, "登录已过期，请重新登录", null);
        }
        String kind = me != null && "2".equals(me.get("user_type")) ? "1" : "2";
        int experience = num(p("work_experience"), 0), education = num(p("education"), 0);
        String query = p("search_value");
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map<String, String> r : records.values()) {
            Map<String, String> owner = users.get(r.get("owner"));
            String job = r.get("inten_job");
            if (!kind.equals(r.get("resume_type")) || !"1".equals(r.get("status"))
                    || me != null && (set(blocks, owner.get("user_id")).contains(me.get("user_id"))
                    || set(blocks, me.get("user_id")).contains(owner.get("user_id")))) {
                continue;
            }
            if (!query.isEmpty() && !(name("pos1", parents.get("pos2/" + job)).contains(query) || name("pos2", job).contains(query)
                    || r.get("resume_title").contains(query) || owner.get("company_name").contains(query))) {
                continue;
            }
            if (!same(r, "inten_job") || !same(r, "inten_province") || !same(r, "inten_city") || !same(r, "work_type")
                    || experience > 0 && !nth("workexp", experience).equals(r.get("work_experience_time"))
                    || education > 0 && !nth("eduexp", education).equals(r.get("education"))
                    || !p("column_id").isEmpty() && !certs(r).contains(p("column_id"))) {
                continue;
            }
            hits.add(r);
        }
        Collections.reverse(hits);
        if ("1".equals(p("expect_salary")) || "2".equals(p("expect_salary"))) {
            final List<String> sale = new ArrayList<>();
            for (Object o : items(ref.getAsJsonArray("sale"), "id", "name")) {
                sale.add(((Map<?, ?>) o).get("id").toString());
            }
            Comparator<Map<String, String>> bySalary = Comparator.comparingInt(r -> sale.indexOf(r.get("expect_salary")));
            hits.sort("1".equals(p("expect_salary")) ? bySalary.reversed() : bySalary);
        }
        int page = Math.max(1, num(p("page"), 1)), from = Math.min(hits.size(), (page - 1) * 10);
        List<Object> items = new ArrayList<>();
        for (Map<String, String> r : hits.subList(from, Math.min(hits.size(), from + 10))) {
            items.add(item(r, me));
        }
        return ok(map("items", items, "total_pages", (hits.size() + 9) / 10));
    }

    /** favorite/index and resume/mylist: {items, total_pages} with everything on page 1. */
    private Map<String, Object> allOnPageOne(List<Map<String, String>> list, Map<String, String> me) {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> r : list) {
            Map<String, Object> item = item(r, me);
            item.put("resume_id", r.get("id"));
            item.put("status", r.get("status"));
            items.add(item);
        }
        return map("items", items, "total_pages", items.isEmpty() ? 0 : 1);
    }

    private Map<String, Object> item(Map<String, String> r, Map<String, String> me) {
        Map<String, String> owner = users.get(r.get("owner"));
        String job = r.get("inten_job");
        return map("id", r.get("id"), "mobile", owner.get("mobile"), "resume_title", r.get("resume_title"),
                "inten_job", name("pos2", job), "avatar", owner.get("avatar"),
                "is_favorite", me != null && set(favourites, me.get("user_id")).contains(r.get("id")) ? 1 : 0,
                "t1_name", name("pos1", parents.get("pos2/" + job)), "t2_name", name("pos2", job), "inten_area", area(r),
                "work_experience_time", name("workexp", r.get("work_experience_time")),
                "education", name("eduexp", r.get("education")), "expect_salary", name("sale", r.get("expect_salary")),
                "work_type", workType(r.get("work_type")), "create_time", r.get("create_time"),
                "user_name", owner.get("user_name"), "company", owner.get("company_name"), "column", "");
    }

    /** Writes a line to stdout and to the file named by stub.log. */
    static void log(String line) {
        System.out.println(line);
        if (System.getProperty("stub.log") != null) {
            try {
                Files.write(Paths.get(System.getProperty("stub.log")), (line + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The web page of one record (/individualment and /detaillist). */
    String page(String id) {
        Map<String, String> r = records.get(id);
        if (r == null) {
            return html("信息不存在", "<p>not found</p>");
        }
        Map<String, String> owner = users.get(r.get("owner"));
        boolean post = "2".equals(r.get("resume_type"));
        String job = r.get("inten_job");
        StringBuilder rows = new StringBuilder();
        List<String> certNames = new ArrayList<>();
        for (String cid : certs(r)) {
            certNames.add(name("col2", cid));
        }
        String[] cells = {
                "职位", name("pos1", parents.get("pos2/" + job)) + "-" + name("pos2", job),
                "标题", r.get("resume_title"),
                post ? "公司" : "姓名", post ? owner.get("company_name") : owner.get("user_name"),
                "地区", area(r),
                "工作经验", name("workexp", r.get("work_experience_time")),
                "学历", name("eduexp", r.get("education")),
                "薪资", name("sale", r.get("expect_salary")) + "/月",
                "工作性质", workType(r.get("work_type")),
                post ? "招聘人数" : "求职状态", post ? name("people", r.get("job_people_num"))
                        : "0".equals(r.get("work_status")) ? "离职" : "1".equals(r.get("work_status")) ? "在职"
                        : "2".equals(r.get("work_status")) ? "寻找机会" : "",
                post ? "证书要求" : "工作经历", post ? String.join("，", certNames) : r.get("job"),
                post ? "职位描述" : "状态", post ? r.get("job_desc") : "1".equals(r.get("status")) ? "启用" : "停用",
                "联系电话", owner.get("mobile"),
                "发布时间", r.get("create_time")};
        for (int i = 0; i < cells.length; i += 2) {
            rows.append("<tr><th>").append(escape(cells[i])).append("</th><td>").append(escape(cells[i + 1])).append("</td></tr>");
        }
        return html((post ? "招聘详情 " : "简历详情 ") + name("pos2", job), "<table>" + rows + "</table>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void index(String kind, String childKind, String list, String idKey, String nameKey, String childrenKey) {
        for (JsonElement e : ref.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            names.put(kind + "/" + str(o, idKey), str(o, nameKey));
            if (childrenKey != null) {
                for (JsonElement c : o.getAsJsonArray(childrenKey)) {
                    names.put(childKind + "/" + str(c.getAsJsonObject(), idKey), str(c.getAsJsonObject(), nameKey));
                    parents.put(childKind + "/" + str(c.getAsJsonObject(), idKey), str(o, idKey));
                }
            }
        }
    }

    private JsonArray children(String list, String idKey, String childrenKey, String parentId) {
        for (JsonElement e : ref.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), idKey).equals(parentId)) {
                return e.getAsJsonObject().getAsJsonArray(childrenKey);
            }
        }
        return new JsonArray();
    }

    /** A reference list without its children: [{idKey, nameKey}]. */
    private static List<Object> items(JsonArray list, String idKey, String nameKey) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : list) {
            items.add(map(idKey, str(e.getAsJsonObject(), idKey), nameKey, str(e.getAsJsonObject(), nameKey)));
        }
        return items;
    }

    private String nth(String list, int oneBased) {
        JsonArray a = ref.getAsJsonArray(list);
        return oneBased <= a.size() ? str(a.get(oneBased - 1).getAsJsonObject(), "id") : "-";
    }

    private String name(String kind, String id) {
        String name = names.get(kind + "/" + id);
        return name == null ? "" : name;
    }

    private String province(String province, String city) {
        return province.isEmpty() && parents.containsKey("city/" + city) ? parents.get("city/" + city) : province;
    }

    private String area(Map<String, String> r) {
        return name("area", province(r.get("inten_province"), r.get("inten_city"))) + name("city", r.get("inten_city"));
    }

    private static String workType(String id) {
        return "1".equals(id) ? "全职" : "2".equals(id) ? "兼职" : "3".equals(id) ? "实习" : "";
    }

    private static List<String> certs(Map<String, String> r) {
        List<String> cids = new ArrayList<>();
        for (String cid : r.get("job_cert").split(",")) {
            if (!cid.trim().isEmpty()) {
                cids.add(cid.trim());
            }
        }
        return cids;
    }

    private boolean same(Map<String, String> r, String key) {
        return p(key).isEmpty() || p(key).equals(r.get(key));
    }

    private Map<String, String> byMobile(String mobile) {
        for (Map<String, String> u : users.values()) {
            if (u.get("mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private boolean codeMatches(String mobile) {
        return codes.containsKey(mobile) && codes.get(mobile).equals(p("code")) && now() - codeTimes.get(mobile) <= CODE_LIFE;
    }

    private String newToken(Map<String, String> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("user_id"));
        return token;
    }

    private static Set<String> set(Map<String, Set<String>> sets, String key) {
        return sets.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    /** Wall-clock time through Date: under Robolectric, System.currentTimeMillis() in sandboxed code is its fake clock. */
    private static long now() {
        return new Date().getTime();
    }

    private String p(String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return result(200, "", data);
    }

    private static Map<String, Object> ok(String message, Object data) {
        return result(200, message, data);
    }

    private static Map<String, Object> fail(String message) {
        return result(10001, message, null);
    }
}
