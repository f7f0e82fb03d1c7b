/*
 * Turns a JSON response string into an object of the requested class with one Gson instance, for
 * the HTTP library's generic callbacks.
 */
package com.android.dbxd.building.okhttp;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

/**
 * 得到具体对象
 * gson 把字符串对象化,得到具体对象
 *
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson mGson = new Gson();
    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
