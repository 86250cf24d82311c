/*
 * BaseResponse is a type variable naming what onSuccess receives, not a class.
 */
package app.net;

public interface ResponseCallback<BaseResponse> {

    void onSuccess(final BaseResponse response);

    void onError(int code, String errorMessage);
}
