package vn.app.base.api.volley.callback;

public interface ApiObjectCallBack<T> {
    void onSuccess(T data);

    /**
     * code is the HTTP status, or -1 when there was no HTTP reply or the body did not parse.
     */
    void onFail(int code, String message);
}
