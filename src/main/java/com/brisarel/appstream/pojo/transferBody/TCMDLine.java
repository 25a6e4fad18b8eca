package com.brisarel.appstream.pojo.transferBody;

import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.pojo.Transfer;

/**
 * Transfer payload that runs a shell command on the phone; the constructor sets the command-line
 * proto.
 */
public class TCMDLine extends Transfer {
    private DataBean data;

    public TCMDLine() {
        setProto(WebSocketArgs.PROTOCOL_CMD_LINE);
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String cmd;
        private Integer su;

        public String getCmd() {
            return cmd;
        }

        public Integer getSu() {
            return su;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setSu(Integer su) {
            this.su = su;
        }
    }
}
