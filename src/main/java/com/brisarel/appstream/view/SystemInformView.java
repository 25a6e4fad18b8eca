/*
 * View callback that receives a system notice response plus an isPush flag passed by the caller.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.SystemInformResp;

public interface SystemInformView extends ResponseCallback {
    void showSystemInform(SystemInformResp response, boolean isPush);
}
