/*
 * View callback that receives user messages together with an isFinish flag passed by the caller.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.UserMessageResp;

public interface UserMessageView extends ResponseCallback {
    void showUserMessages(UserMessageResp resp, boolean isFinish);
}
