// Stand-in for the com.umeng.socialize share SDK: only the members this app calls.
package com.umeng.socialize.utils;

/** The running application's package name, read from Android's current application. */
public class ContextUtil {
    public static String getPackageName() {
        try {
            android.content.Context app = (android.content.Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getPackageName();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
