package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class MobileInfoResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MobileBean> mobile;

        public List<MobileBean> getMobile() {
            return mobile;
        }

        public void setMobile(List<MobileBean> mobile) {
            this.mobile = mobile;
        }
    }
}
