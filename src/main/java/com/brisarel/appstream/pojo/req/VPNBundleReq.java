package com.brisarel.appstream.pojo.req;

/**
 * Body of the legacy VPN price query (RetrofitService.getVPNBundlePrice). No current caller builds
 * one, so it carries only the UserInfoReq fields.
 */
public class VPNBundleReq extends UserInfoReq {
}
