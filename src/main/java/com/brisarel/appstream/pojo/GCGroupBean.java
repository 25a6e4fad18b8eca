package com.brisarel.appstream.pojo;

import com.brisarel.appstream.pojo.resp.MobileBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone group as the group screens show it: id, name and its phones. The id -1 marks the built-
 * in all-phones or search group.
 */
public class GCGroupBean {
    private Long gid;
    private String groupName;
    // empty until phones are set: the group screens read the size of every group, also of one without phones
    private List<MobileBean> mobiles = new ArrayList<>();

    public Long getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<MobileBean> getMobiles() {
        return mobiles;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMobiles(List<MobileBean> mobiles) {
        this.mobiles = mobiles;
    }
}
