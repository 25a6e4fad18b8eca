/*
 * Callbacks that PChangeUserInfo invokes on the activity it casts to this type, after profile
 * edits, password and binder queries, and binding succeed.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;

public interface MChangeUserInfo extends MBase {

    void onChangeUserInfoSuccess(int proto, String value);

    void onPasswordQueried(PwdQueryResp pwdQueryResp);


    void onBinderQueried(QueryBinderResp queryBinderResp);


    void onBinded();
}
