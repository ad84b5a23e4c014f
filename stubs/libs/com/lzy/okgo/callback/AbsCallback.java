// Stand-in for the OkGo library (com.lzy.okgo): base of the request callbacks.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Every method but convertResponse runs on the main thread, in the order onStart, then
 * downloadProgress (downloads only), then onSuccess or onError, then onFinish.
 */
public abstract class AbsCallback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /** On the network thread: turns the HTTP response into the body; a throw becomes onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
