// Stand-in for the com.umeng.socialize share SDK: only the members this app calls.
package com.umeng.socialize.shareboard;

/** The board entry that was picked; the app reads only the SHARE_MEDIA passed with it. */
public class SnsPlatform {
}
