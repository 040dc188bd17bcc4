/*
 * Adds an int code to BaseResponse for the responses built on it; unset means 0.
 */
package com.melnera.dating.api.response;

import vn.app.base.api.response.BaseResponse;

public class MelneraBaseResponse extends BaseResponse {
    public int code;
}
