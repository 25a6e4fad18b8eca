package com.brisarel.appstream.pojo.resp;

/**
 * Answer to the unused visual location query. Its callers read only the envelope.
 */
public class VisualLocationResp extends BaseRespPojo {
}
