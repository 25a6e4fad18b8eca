// Stand-in for the QQ login SDK's listener (com.tencent.tauth.IUiListener), which the registry does
// not serve. Only the callbacks the app implements: AccountLoginActivity, LoginActivity, MyCenterActivity.
package com.tencent.tauth;

/**
 * Receives the outcome of {@link Tencent#login}.
 */
public interface IUiListener {

    /**
     * The sign-in succeeded; the response is a JSONObject holding openid and access_token.
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
