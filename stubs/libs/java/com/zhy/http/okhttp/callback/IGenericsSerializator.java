// Stand-in for the com.zhy okhttputils library: only the members this app calls.
package com.zhy.http.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
