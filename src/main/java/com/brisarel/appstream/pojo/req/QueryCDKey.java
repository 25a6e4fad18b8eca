package com.brisarel.appstream.pojo.req;

/**
 * Body of the legacy CD-key rule query (RetrofitService.getRule). No current caller builds one, so
 * it carries only the UserInfoReq fields.
 */
public class QueryCDKey extends UserInfoReq {
}
