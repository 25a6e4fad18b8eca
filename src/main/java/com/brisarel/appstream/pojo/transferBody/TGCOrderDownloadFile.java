package com.brisarel.appstream.pojo.transferBody;

import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.pojo.Transfer;

/**
 * Transfer payload that tells a phone to download a file from url; the constructor sets the
 * download-file proto.
 */
public class TGCOrderDownloadFile extends Transfer {
    private DataBean data;

    public TGCOrderDownloadFile() {
        setProto(WebSocketArgs.PROTOCOL_DOWNLOAD_FILE);
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String fileName;
        private String savePath;
        private Boolean openWhenReceived;
        private String url;

        public String getFileName() {
            return fileName;
        }

        public String getSavePath() {
            return savePath;
        }

        public Boolean getOpenWhenReceived() {
            return openWhenReceived;
        }

        public String getUrl() {
            return url;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public void setOpenWhenReceived(Boolean openWhenReceived) {
            this.openWhenReceived = openWhenReceived;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
