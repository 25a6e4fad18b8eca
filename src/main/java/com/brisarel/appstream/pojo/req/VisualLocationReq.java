package com.brisarel.appstream.pojo.req;

public class VisualLocationReq extends UserInfoReq {
}
