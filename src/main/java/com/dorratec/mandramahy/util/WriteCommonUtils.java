package com.dorratec.mandramahy.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Streamed AI answers. The params are posted as a JSON object; an HTTP 200 text/plain answer is
 * read as it arrives and handed on piece by piece on the UI thread, a JSON answer is the usual
 * {code,msg,data} envelope (an error such as 600 or 401) and goes through HttpUtils.
 */
public class WriteCommonUtils {

    private static final int READ_SIZE = 8192;
    /**
     * False once the user stopped or the answer ended; nothing more is delivered then.
     */
    private static volatile boolean isLoading;
    /**
     * Counts the requests, so a stopped request's late pieces never reach a newer one.
     */
    private static volatile int generation;
    private static Call currentCall;

    public interface OnWriteResult {
        /**
         * One more piece of the answer (not the whole text so far).
         */
        void onWriteResult(String result);

        void onWriteOver();
    }

    /**
     * false stops the running request: it is cancelled and its listener hears nothing more.
     */
    public static synchronized void setIsLoading(boolean loading) {
        isLoading = loading;
        if (!loading && currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
    }

    public static synchronized void submitQuestion(Activity activity, HashMap<String, String> params, OnWriteResult listener, String url) {
        if (currentCall != null) currentCall.cancel();
        int gen = ++generation;
        isLoading = true;
        Request request = new Request.Builder()
                .url(url.trim())
                .post(RequestBody.create(MediaType.get("application/json;charset=utf-8"), new Gson().toJson(params)))
                .build();
        // the common headers (token, device...) are added by the client's CommonHeaderInterceptor
        currentCall = HttpUtils.getInstance().getNewOkHttpClient().newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                serverError(activity, listener, gen);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.code() != 200 || body == null) {
                        serverError(activity, listener, gen);
                    } else if (body.contentType() != null && "json".equals(body.contentType().subtype())) {
                        String envelope = body.string();
                        deliver(activity, gen, () -> onEnvelope(activity, envelope, listener));
                    } else {
                        readStream(activity, body.source(), listener, gen);
                    }
                } catch (IOException e) {
                    serverError(activity, listener, gen);
                }
            }
        });
    }

    /**
     * Reads what is available, decodes it as UTF-8 (a character split between two reads waits for
     * its remaining bytes) and delivers each decoded piece.
     */
    private static void readStream(Activity activity, BufferedSource source, OnWriteResult listener, int gen) throws IOException {
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer in = ByteBuffer.allocate(READ_SIZE + 8);
        CharBuffer out = CharBuffer.allocate(READ_SIZE + 8);
        Buffer buffer = new Buffer();
        boolean end = false;
        while (!end && isCurrent(gen)) {
            end = source.read(buffer, READ_SIZE) == -1;
            in.put(buffer.readByteArray());
            in.flip();
            decoder.decode(in, out, end);
            if (end) decoder.flush(out);
            in.compact();
            out.flip();
            String piece = out.toString();
            out.clear();
            if (!piece.isEmpty()) deliver(activity, gen, () -> listener.onWriteResult(piece));
        }
        deliver(activity, gen, () -> {
            isLoading = false;
            listener.onWriteOver();
        });
    }

    /**
     * HttpUtils shows the message of an error code (and the points or login dialog of 600/401).
     */
    private static void onEnvelope(Activity activity, String envelope, OnWriteResult listener) {
        isLoading = false;
        HttpUtils.getInstance().handleSuccess(activity, null, new HttpListener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShort(msg);
            }
        }, Response.success(envelope));
        listener.onWriteOver();
    }

    private static void serverError(Activity activity, OnWriteResult listener, int gen) {
        deliver(activity, gen, () -> {
            isLoading = false;
            ToastUtils.showShort("服务器错误，请稍后重试");
            listener.onWriteOver();
        });
    }

    /**
     * Runs on the UI thread unless the request was stopped or replaced meanwhile.
     */
    private static void deliver(Activity activity, int gen, Runnable action) {
        activity.runOnUiThread(() -> {
            if (isCurrent(gen)) action.run();
        });
    }

    private static boolean isCurrent(int gen) {
        return isLoading && gen == generation;
    }
}
