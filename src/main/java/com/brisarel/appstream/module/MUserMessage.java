/*
 * Single MBase callback that delivers a UserMessageResp and a bottom-visibility flag.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.UserMessageResp;

public interface MUserMessage extends MBase {
    void onGetUserMessage(UserMessageResp userMessageResp,boolean isBottomVisibility);
}
