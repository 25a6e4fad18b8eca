/*
 * View callback for password and binder queries. It shows either response, clears binder info, or
 * reports a bind error as a code with a message.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;

public interface PasswordBinderView extends ResponseCallback {
    void showPwdQuery(PwdQueryResp resp);
    void showBinderInfo(QueryBinderResp resp);
    void clearBinder();
    void showBindError(int resultCode, String message);
}
