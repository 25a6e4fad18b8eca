/*
 * MBase callbacks that deliver user info or its failure, a refresh signal, and the user's head
 * image string and head URL.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.UserInfoResp;

public interface MUser extends MBase {
    void onGetUserInfo(UserInfoResp userInfoResp);

    void onGetUserInfoFailed();

    void notifyRefresh();

    void onGetUserHeadIMG(String userHeadImg);

    void onGetUserHeadURL(String headUrl);
}
