package com.brisarel.appstream.pojo.transferBody;

import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.pojo.Transfer;

/**
 * Transfer payload for the remote input box: text to type, or hideIM to close the input method.
 * The constructor sets its proto.
 */
public class TInputStatus extends Transfer {
    private DataBean data;

    public TInputStatus() {
        setProto(WebSocketArgs.PROTOCOL_INPUT_STATUS);
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String input;
        private Boolean hideIM;

        public String getInput() {
            return input;
        }

        public Boolean getHideIM() {
            return hideIM;
        }

        public void setInput(String input) {
            this.input = input;
        }

        public void setHideIM(Boolean hideIM) {
            this.hideIM = hideIM;
        }
    }
}
