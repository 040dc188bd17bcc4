/*
 * Builds the full URL by adding each request parameter to the base URL's query string.
 */
package vn.app.base.api.volley.core;

import android.net.Uri;

import java.util.Map;

/**
 * Sends getRequestParams() (may be null) as the query string of the URL.
 */
public abstract class ObjectApiRequest<T> extends BaseApiRequest<T> {

    public abstract Map<String, String> getRequestParams();

    @Override
    String getFullURL() {
        Map<String, String> params = getRequestParams();
        if (params == null) {
            return getRequestURL();
        }
        // Uri.Builder percent-encodes each pair and keeps any query already in the base URL:
        // {page=2} on .../list gives .../list?page=2. Pairs follow the map's iteration order.
        Uri.Builder builder = Uri.parse(getRequestURL()).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
