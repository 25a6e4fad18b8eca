/*
 * View callback with one hook that receives a list of MobileBean entries to display.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.List;

public interface MobileListView extends ResponseCallback {
    void showMobileList(List<MobileBean> list);
}
