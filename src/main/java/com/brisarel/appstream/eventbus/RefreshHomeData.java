/*
 * Event that carries one flag, needToRefreshUserInfo. The flag is false when the no-argument
 * constructor is used and can be set at construction or later.
 */
package com.brisarel.appstream.eventbus;

public class RefreshHomeData {
    private boolean needToRefreshUserInfo;

    public RefreshHomeData() {
    }

    public RefreshHomeData(boolean needToRefreshUserInfo) {
        this.needToRefreshUserInfo = needToRefreshUserInfo;
    }

    public boolean isNeedToRefreshUserInfo() {
        return needToRefreshUserInfo;
    }

    public void setNeedToRefreshUserInfo(boolean needToRefreshUserInfo) {
        this.needToRefreshUserInfo = needToRefreshUserInfo;
    }
}
