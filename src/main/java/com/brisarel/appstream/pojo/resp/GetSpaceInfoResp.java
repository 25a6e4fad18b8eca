package com.brisarel.appstream.pojo.resp;

/**
 * Answer to the get-space-info transfer: data holds the echoed transfer, whose data has the free
 * and total space.
 */
public class GetSpaceInfoResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private SpaceBean data;

        public SpaceBean getData() {
            return data;
        }

        public void setData(SpaceBean data) {
            this.data = data;
        }

        public static class SpaceBean {
            private Long freeSpace;
            private Long totalSpace;

            public Long getFreeSpace() {
                return freeSpace;
            }

            public Long getTotalSpace() {
                return totalSpace;
            }

            public void setFreeSpace(Long freeSpace) {
                this.freeSpace = freeSpace;
            }

            public void setTotalSpace(Long totalSpace) {
                this.totalSpace = totalSpace;
            }
        }
    }
}
