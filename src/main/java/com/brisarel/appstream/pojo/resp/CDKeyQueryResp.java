package com.brisarel.appstream.pojo.resp;

public class CDKeyQueryResp extends BaseRespPojo {
}
