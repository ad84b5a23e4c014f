// Stand-in for the OkGo library (com.lzy.okgo): a request builder that runs the call over OkHttp.
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;

/**
 * R is the concrete request type, so the builder methods chain. HTTP 404 and 5xx, IO errors
 * (cancel included) and conversion failures end in onError with a null body; any other status in
 * onSuccess. Only a SocketTimeoutException is retried, up to retryCount times.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;
    private int retryCount;

    protected Request(String url) {
        this.url = url;
    }

    /** Key for OkGo.cancelTag. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    /** URL, method and body of the call. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /** Calls onStart on the main thread (right away when called there), then sends the request. */
    public void execute(AbsCallback<T> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            OkGo.getInstance().getDelivery().post(() -> execute(callback));
            return;
        }
        callback.onStart(this);
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest().tag(tag);
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // A malformed URL or header value fails the request instead of the caller.
            deliver(callback, null, e);
            return;
        }
        send(request, callback, 0);
    }

    private void send(okhttp3.Request request, AbsCallback<T> callback, int retried) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retried < retryCount && !call.isCanceled()) {
                    send(request, callback, retried + 1);
                } else {
                    deliver(callback, null, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (r.code() == 404 || r.code() >= 500) {
                        deliver(callback, null, new IOException("HTTP " + r.code() + " " + r.message()));
                    } else {
                        deliver(callback, callback.convertResponse(r), null);
                    }
                } catch (Throwable t) {
                    deliver(callback, null, t);
                }
            }
        });
    }

    private void deliver(AbsCallback<T> callback, T body, Throwable error) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (error == null) {
                callback.onSuccess(Response.success(body));
            } else {
                callback.onError(Response.error(error));
            }
            callback.onFinish();
        });
    }
}
