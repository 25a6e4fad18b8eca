package com.brisarel.appstream.pojo.resp;

public class LoginResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private Long id;

        public String getToken() {
            return token;
        }

        public Long getId() {
            return id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }
}
