package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class QueryMacroTaskResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MacroTaskBean> macroTask;

        public List<MacroTaskBean> getMacroTask() {
            return macroTask;
        }

        public void setMacroTask(List<MacroTaskBean> macroTask) {
            this.macroTask = macroTask;
        }

        public static class MacroTaskBean {
            private Long tid;
            private String name;
            private Integer type;
            private Long start;

            public Long getTid() {
                return tid;
            }

            public String getName() {
                return name;
            }

            public Integer getType() {
                return type;
            }

            public Long getStart() {
                return start;
            }

            public void setTid(Long tid) {
                this.tid = tid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setStart(Long start) {
                this.start = start;
            }
        }
    }
}
