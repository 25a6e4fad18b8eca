/*
 * Single MBase callback that receives a list of MobileBean entries.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.List;

public interface MMobiles extends MBase {

    void onGetMobileInfo(List<MobileBean> mobileInfoList);

}
