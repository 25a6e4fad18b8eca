package com.brisarel.appstream.pojo.resp;

/**
 * Answer to the legacy CD-key rule query. Its callers read only the envelope.
 */
public class CDKeyQueryResp extends BaseRespPojo {
}
