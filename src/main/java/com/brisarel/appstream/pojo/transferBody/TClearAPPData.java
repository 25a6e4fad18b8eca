package com.brisarel.appstream.pojo.transferBody;

import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.pojo.Transfer;
import java.util.List;

/**
 * Transfer payload that clears the data of the listed packages; the constructor sets its proto.
 */
public class TClearAPPData extends Transfer {
    private DataBean data;

    public TClearAPPData() {
        setProto(WebSocketArgs.PROTOCOL_CLEAR_APP_DATA);
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> apps;

        public List<String> getApps() {
            return apps;
        }

        public void setApps(List<String> apps) {
            this.apps = apps;
        }
    }
}
