package com.brisarel.appstream.pojo.resp;

public class CDKeyQueryResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
