package com.android.dbxd.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Runs a test under Robolectric with the stand-in server up, and waits for the app's network answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static int phoneSeq = (int) (System.nanoTime() % 1000000);

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private long logStart;

    @Before
    public void markLog() throws IOException {
        Path log = Paths.get(System.getProperty("stub.log"));
        logStart = Files.exists(log) ? Files.size(log) : 0;
    }

    /** Lets answers still on their way arrive in this test, so they can't act on the next one's login;
     *  then checks that none of this test's API calls went over plain http (they carry tokens and passwords). */
    @After
    public void drainRequests() throws IOException {
        settle();
        Path path = Paths.get(System.getProperty("stub.log"));
        byte[] log = Files.exists(path) ? Files.readAllBytes(path) : new byte[0];
        String added = new String(log, (int) logStart, log.length - (int) logStart, StandardCharsets.UTF_8);
        assertFalse(added, added.contains("PLAIN "));
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        try {
            while (System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending network answers arrive and be handled. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A phone number nobody has registered yet in this server's life. */
    public static String newPhone() {
        return String.format("139%08d", ++phoneSeq % 100000000);
    }

    /** POSTs a form to the server's /client/ path, as the app does, and returns the answer's body. */
    public static String serverPost(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/client/" + path).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's answer {code, message, data} to a direct call (for fixtures and checks). */
    public static JsonObject call(String path, String... keyValues) {
        return JsonParser.parseString(serverPost(path, keyValues)).getAsJsonObject();
    }

    /** The app's network-failure message. */
    static String noNet() {
        return RuntimeEnvironment.getApplication().getString(R.string.no_net);
    }

    /** Makes the server's next answer to this /client/ path a failure ("error") or an empty body ("empty"). */
    public static void nextAnswer(String path, String answer) {
        page("https://api.example/stub/next?path=" + path + "&answer=" + answer);
    }

    /** GETs a web page of the stand-in server. */
    public static String page(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user of the type ("1" person, "2" company) through the API and returns its token. */
    public static String registerUser(String mobile, String type) {
        serverPost("user/sendsms", "mobile", mobile);
        String answer = serverPost("user/register", "mobile", mobile, "password", "abc123", "type", type, "code", smsCode(mobile));
        return new com.google.gson.JsonParser().parse(answer).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A user of this type registered through the server: {mobile, token}. */
    public static String[] newUser(String type) {
        String mobile = newPhone();
        return new String[]{mobile, registerUser(mobile, type)};
    }

    /** Stores a session {mobile, token} the way the login screens do. */
    public static SharedPreferanceUtils storeSession(String[] user, String type) {
        SharedPreferanceUtils prefs = prefs();
        prefs.setUserToken(user[1]);
        prefs.setUserType(type);
        prefs.setMobile(user[0]);
        return prefs;
    }

    public static SharedPreferanceUtils prefs() {
        return new SharedPreferanceUtils(RuntimeEnvironment.getApplication());
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Runs the action and returns the text of the toast that follows (local check or server answer). */
    static String toastAfter(Runnable action) {
        final int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and returns the text of the toast that follows. */
    static String toastAfterClick(View v) {
        return toastAfter(v::performClick);
    }

    static String toastAfterClick(Activity a, int id) {
        return toastAfterClick(a.findViewById(id));
    }

    /** The activity this one started last, built from the intent it passed. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The newest SMS code the server logged for this number. */
    public static String smsCode(String mobile) {
        try {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("stub.log")), StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith("SMS " + mobile + " -> ")) {
                    return lines.get(i).substring(("SMS " + mobile + " -> ").length()).trim();
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no SMS code for " + mobile);
    }
}
