package com.android.dbxd.building;

import static org.junit.Assert.assertNotNull;

import com.android.dbxd.building.activity.MainActivity;
import com.android.dbxd.building.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
    @Test
    public void mainActivityStarts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertNotNull(activity.findViewById(R.id.fl_content));
    }
}
