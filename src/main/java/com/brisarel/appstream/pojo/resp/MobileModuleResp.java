package com.brisarel.appstream.pojo.resp;

public class MobileModuleResp extends BaseRespPojo {
}
