package com.brisarel.appstream.pojo.req;

public class VPNBundleReq extends UserInfoReq {
}
