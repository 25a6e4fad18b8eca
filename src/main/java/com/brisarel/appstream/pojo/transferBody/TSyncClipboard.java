package com.brisarel.appstream.pojo.transferBody;

import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.pojo.Transfer;

/**
 * Transfer payload that sets the phone clipboard; the constructor sets the clipboard-sync proto.
 */
public class TSyncClipboard extends Transfer {
    private DataBean data;

    public TSyncClipboard() {
        setProto(WebSocketArgs.PROTOCOL_CLIPBOARD_SYNC);
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String clipboard;

        public String getClipboard() {
            return clipboard;
        }

        public void setClipboard(String clipboard) {
            this.clipboard = clipboard;
        }
    }
}
