package com.brisarel.appstream.pojo.req;

import java.util.List;

public class DeleteMacroTaskReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TasklistBean> tasklist;

        public List<TasklistBean> getTasklist() {
            return tasklist;
        }

        public void setTasklist(List<TasklistBean> tasklist) {
            this.tasklist = tasklist;
        }

        public static class TasklistBean {
            private Long tid;

            public Long getTid() {
                return tid;
            }

            public void setTid(Long tid) {
                this.tid = tid;
            }
        }
    }
}
