/*
 * Encodes the string each subclass supplies as UTF-8 bytes and hands them to the base request as
 * its body.
 */
package vn.app.base.api.volley.core;

import java.nio.charset.Charset;

/**
 * Sends getRequestContent() as the application/json body.
 */
public abstract class RawJsonApiRequest<T> extends BaseApiRequest<T> {

    protected abstract String getRequestContent();

    @Override
    byte[] getRequestBody() {
        return getRequestContent().getBytes(Charset.forName("UTF-8"));
    }
}
