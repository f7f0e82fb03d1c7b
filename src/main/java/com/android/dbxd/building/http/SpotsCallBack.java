package com.android.dbxd.building.http;

import android.content.Context;

import com.squareup.okhttp.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkHttpHelper 的回调，T 为返回 JSON 对应的类型；各方法都在主线程调用
 */
public abstract class SpotsCallBack<T> {

    protected Context mContext;
    /**
     * T，取自匿名子类的泛型参数，例如 new SpotsCallBack&lt;VertionUpBean&gt;(this) {...}
     */
    final Type mType;

    public SpotsCallBack(Context context) {
        mContext = context;
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    //HTTP 2xx 且 JSON 解析成功
    public abstract void onSuccess(Response response, T t);

    //网络失败（response 为 null）或 JSON 解析失败
    public abstract void onError(Response response, int code, Exception e);

    //HTTP 非 2xx
    public abstract void onServerError(Response response, int errorCode, String msg);
}
