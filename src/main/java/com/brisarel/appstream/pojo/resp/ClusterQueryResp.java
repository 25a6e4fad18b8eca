package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class ClusterQueryResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ClusterMsgBean> clusterList;

        public List<ClusterMsgBean> getClusterList() {
            return clusterList;
        }

        public void setClusterList(List<ClusterMsgBean> clusterList) {
            this.clusterList = clusterList;
        }

        public static class ClusterMsgBean {
            private Long clusterid;
            private String clustername;
            private String mainip;
            private List<Long> midlist;
            private Integer block;

            public Long getClusterid() {
                return clusterid;
            }

            public String getClustername() {
                return clustername;
            }

            public String getMainip() {
                return mainip;
            }

            public List<Long> getMidlist() {
                return midlist;
            }

            public Integer getBlock() {
                return block;
            }

            public void setClusterid(Long clusterid) {
                this.clusterid = clusterid;
            }

            public void setClustername(String clustername) {
                this.clustername = clustername;
            }

            public void setMainip(String mainip) {
                this.mainip = mainip;
            }

            public void setMidlist(List<Long> midlist) {
                this.midlist = midlist;
            }

            public void setBlock(Integer block) {
                this.block = block;
            }
        }
    }
}
