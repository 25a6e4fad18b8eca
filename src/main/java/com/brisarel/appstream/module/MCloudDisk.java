/*
 * Declares MBase callbacks that deliver cloud-disk bundle and info responses, expansion capacity
 * entries, and mount, purchase and expiry outcomes to an implementer.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;
import com.brisarel.appstream.pojo.resp.CloudDiskInfoResp;

import java.util.List;

public interface MCloudDisk extends MBase {
    void onGetCloudDiskBundle(CloudDiskBundleResp cloudDiskBundleResp);

    void onGetDiskInfo(CloudDiskInfoResp cloudDiskInfoResp);

    void onMountDiskSuccess(Long appId);

    void onPurchaseSuccessed();

    /**
     * Receives the unwrapped DataBean list rather than the whole response object.
     */
    void onGetExpandCapInfo(List<CloudDiskAddCapInfo.DataBean> data);

    void onMountDiskFailed();

    void onDiskOutOfDate();
}
