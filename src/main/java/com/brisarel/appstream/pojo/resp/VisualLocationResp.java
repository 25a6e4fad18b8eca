package com.brisarel.appstream.pojo.resp;

public class VisualLocationResp extends BaseRespPojo {
}
