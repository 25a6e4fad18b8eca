/*
 * View callback for cloud disk screens. It shows disk info or an empty state, a bundle response
 * and a list of capacity options, reports a deletion by id, and toggles loading through a paired
 * show and hide call.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;
import com.brisarel.appstream.pojo.resp.CloudDiskInfoResp;

import java.util.List;

public interface CloudDiskView extends ResponseCallback {
    void showCloudDiskInfo(CloudDiskInfoResp resp);
    void showCloudDiskEmpty();
    /**
     * The id is a boxed Long, so an implementer should be ready for null.
     */
    void onCloudDiskDeleted(Long id);
    void showCloudDiskBundle(CloudDiskBundleResp resp);
    void showCapacityOptions(List<CloudDiskAddCapInfo.DataBean> list);
    void showCloudDiskLoading();
    void hideCloudDiskLoading();
}
