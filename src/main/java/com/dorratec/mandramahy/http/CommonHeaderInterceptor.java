/*
 * Rebuilds each outgoing OkHttp request with its own method, body and headers, then appends the
 * shared header map from HttpUtils.getHeaders() before passing the new request down the chain.
 */
package com.dorratec.mandramahy.http;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());

        Headers headers = request.headers();
        if (null != headers) {
            Set<String> names = headers.names();
            for (String name : names) {
               builder.header(name, headers.get(name));
            }
        }

        Map<String, String> sharedHeaders = HttpUtils.getInstance().getHeaders();
        if (null != sharedHeaders && sharedHeaders.size() > 0) {
            Set<String> keys = sharedHeaders.keySet();
            for (String headerKey : keys) {
                // addHeader appends rather than replaces, so a header name the request already
                // carries gets a second value alongside it.
                builder.addHeader(headerKey, sharedHeaders.get(headerKey));
            }
        }
        return chain.proceed(builder.build());
    }
}
