// Stand-in for the com.umeng.socialize share SDK: only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, MORE, SMS, EMAIL, FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST, INSTAGRAM,
    GOOGLEPLUS, YNOTE, EVERNOTE
}
