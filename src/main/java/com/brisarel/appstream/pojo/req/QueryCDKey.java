package com.brisarel.appstream.pojo.req;

public class QueryCDKey extends UserInfoReq {
}
