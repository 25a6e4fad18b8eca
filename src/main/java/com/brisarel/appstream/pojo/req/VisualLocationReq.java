package com.brisarel.appstream.pojo.req;

/**
 * Body of the unused visual location query (RetrofitService.getVisualLocation). It carries only
 * the UserInfoReq fields.
 */
public class VisualLocationReq extends UserInfoReq {
}
