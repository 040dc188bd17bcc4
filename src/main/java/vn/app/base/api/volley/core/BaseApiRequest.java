package vn.app.base.api.volley.core;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import vn.app.base.BaseApplication;
import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.util.SharedPrefUtils;

/**
 * Common part of ObjectApiRequest and RawJsonApiRequest: one Volley queue for the app, the
 * Authorization header, Gson parsing of the reply and the callback (called on the main thread).
 */
public abstract class BaseApiRequest<T> {
    private static RequestQueue requestQueue;
    private static final Gson GSON = new Gson();

    private ApiObjectCallBack<T> callBack;

    public void setRequestCallBack(ApiObjectCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public abstract String getRequestURL();

    /**
     * One of Volley's Request.Method codes.
     */
    public abstract int getMethod();

    public abstract Class<T> getResponseClass();

    public abstract boolean isRequiredAccessToken();

    public abstract boolean isRequiredAuthorization();

    String getFullURL() {
        return getRequestURL();
    }

    byte[] getRequestBody() {
        return null;
    }

    public void execute() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BaseApplication.getAppContext());
        }
        Request<T> request = new Request<T>(getMethod(), getFullURL(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onFail(error.networkResponse != null ? error.networkResponse.statusCode : -1,
                        error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                if (isRequiredAuthorization()) {
                    headers.put("Authorization", SharedPrefUtils.getAccessToken());
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return getRequestBody();
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    T result = GSON.fromJson(new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "UTF-8")), getResponseClass());
                    // An empty body gives null, which counts as unparsable.
                    return result != null ? Response.success(result, null) : Response.<T>error(new ParseError());
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                callBack.onSuccess(response);
            }
        };
        // Replies depend on the caller's token, so none is cached; nor is a request held back
        // while one to the same URL is under way.
        request.setShouldCache(false);
        requestQueue.add(request);
    }
}
