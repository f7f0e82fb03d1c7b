package com.android.dbxd.building;


import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dbxd.building.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under its host (README): the stand-in server up, the launcher activity launched as a first-time
 * guest, its first screen's visible text printed and the screen saved as target/start-screen.png.
 * Not a test (surefire skips it by name); run with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.seed")) {
            // A company publishes two job posts, as it would from the app, so the guest's list has rows.
            String token = registerUser(newPhone(), "2");
            serverPost("user/setinfo", "token", token, "company_name", "示例建设公司", "user_name", "王经理");
            for (String job : new String[] {"1001", "5001"}) {
                serverPost("resume/add", "token", token, "resume_type", "2", "resume_title", "招聘", "inten_job", job,
                        "inten_province", "1", "inten_city", "101", "work_experience_time", "2", "education", "2",
                        "work_type", "1", "expect_salary", "3", "job_people_num", "1", "job_cert", "", "job_desc", "");
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        settle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===\n" + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("stub.log")).getParentFile().toPath().resolve("start-screen.png").toFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png);
    }

    private static void collectText(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
