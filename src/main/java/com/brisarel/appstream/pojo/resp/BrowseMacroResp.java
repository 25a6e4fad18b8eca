package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class BrowseMacroResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer total;
        private List<MacroBean> macro;

        public Integer getTotal() {
            return total;
        }

        public List<MacroBean> getMacro() {
            return macro;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setMacro(List<MacroBean> macro) {
            this.macro = macro;
        }

        public static class MacroBean {
            private Long macroid;
            private String name;

            public Long getMacroid() {
                return macroid;
            }

            public String getName() {
                return name;
            }

            public void setMacroid(Long macroid) {
                this.macroid = macroid;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
