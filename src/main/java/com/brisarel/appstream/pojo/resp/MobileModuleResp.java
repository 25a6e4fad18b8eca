package com.brisarel.appstream.pojo.resp;

/**
 * Answer to the unused module parameter query (RetrofitService.getMobileModules). Nothing reads
 * more than the envelope.
 */
public class MobileModuleResp extends BaseRespPojo {
}
