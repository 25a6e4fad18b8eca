// Stand-in for the QQ login SDK's error value (com.tencent.tauth.UiError), which the registry does not
// serve. The app receives it in IUiListener.onError and reads none of its fields.
package com.tencent.tauth;

/**
 * Why a sign-in failed.
 */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
