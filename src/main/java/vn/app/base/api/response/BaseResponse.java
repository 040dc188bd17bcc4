/*
 * Reply fields shared by responses: a numeric status and a message.
 */
package vn.app.base.api.response;

public class BaseResponse {
    public int status;
    public String message;
}
