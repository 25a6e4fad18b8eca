package com.brisarel.appstream.wxapi;

/**
 * Started by WeChat with WeChat Pay's answer to a payment (PayResp); WeChat looks for this class by
 * name. It hands the answer on as WXEntryActivity does: posted on EventBus as the BaseResp the
 * waiting screen subscribes to, and this screen closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
