/*
 * View callback for user info: a response, a name string, an update event, an error message, and a
 * hide-loading call.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.UserInfoResp;

public interface UserInfoView extends ResponseCallback {
    void showUserInfo(UserInfoResp resp);
    void onUserInfoUpdated();
    void showUserName(String userName);
    void hideUserLoading();
    void showUserError(String message);
}
