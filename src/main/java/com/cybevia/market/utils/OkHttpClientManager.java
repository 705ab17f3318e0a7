/*
 * Sends every request through one lazily created OkHttpClient with 15 s connect and 30 s read
 * timeouts. postAsyn builds a url-encoded form or a multipart body from Param pairs and files, and
 * deliver enqueues it. The reply body is read on OkHttp's thread, kept as text or parsed with
 * fastjson into the callback's type, and posted to the main looper. Call, read and parse failures
 * all reach onError on the main thread, so each request ends in one of onError or onResponse.
 */
package com.cybevia.market.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

/**
 * Posts forms and multipart uploads with OkHttp and hands the parsed reply to a
 * ResultCallback on the main thread.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized, so threads racing on first use get the same instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public void postAsyn(String url, ResultCallback<?> callback, Param... params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Params keep their order; a repeated key is sent as a repeated field.
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey, Param... params) throws IOException {
        postAsyn(url, callback, new File[]{file}, new String[]{fileKey}, params);
    }

    public void postAsyn(String url, ResultCallback<?> callback, File[] files, String[] fileKeys, Param... params) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        // fileKeys must be at least as long as files, or indexing it throws; every file is checked
        // before any request is sent, and a missing one throws to the caller, not to the callback.
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isFile()) {
                throw new IOException("no such file: " + files[i]);
            }
            // Each file goes as a part named by its key, carrying the file's own name and a
            // generic binary content type.
            builder.addFormDataPart(fileKeys[i], files[i].getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
        }
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /**
     * The callback is raw, so a result typed as Object can be handed to onResponse.
     */
    @SuppressWarnings("unchecked")
    private void deliver(final Request request, final ResultCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                fail(callback, request, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // string() reads the whole body into memory on OkHttp's worker thread; any
                    // HTTP status reaches this point and is parsed the same way.
                    String body = response.body().string();
                    // mType comes from the callback's type argument, e.g. a callback of
                    // DataJsonResult of UserBean makes fastjson build a DataJsonResult whose data
                    // is a UserBean.
                    final Object result = callback.mType == String.class ? body : JSON.parseObject(body, callback.mType);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, request, e);
                }
            }
        });
    }

    /**
     * Posting keeps onError on the main thread, just as onResponse is.
     */
    private void fail(final ResultCallback callback, final Request request, final Exception e) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            // Read from the subclass's declaration, e.g. an anonymous subclass of ResultCallback
            // of DataJsonResult of X yields that full type; a subclass with no type argument gets
            // String, so the raw body is passed on.
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
