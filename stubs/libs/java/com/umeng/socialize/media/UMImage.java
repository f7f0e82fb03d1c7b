// Stand-in for the com.umeng.socialize share SDK: only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail (URL or drawable id). The text share this stand-in sends carries no image. */
public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
