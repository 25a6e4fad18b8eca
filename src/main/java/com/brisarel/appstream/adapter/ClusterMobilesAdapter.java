/*
 * Binds a list of mobiles to rows of item_cluster_mobiles, setting only each row's name text. It
 * has no click handling and no selection state.
 */
package com.brisarel.appstream.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.List;

public class ClusterMobilesAdapter extends BaseQuickAdapter<MobileBean, BaseViewHolder> {

    public ClusterMobilesAdapter(List<MobileBean> data) {
        super(R.layout.item_cluster_mobiles, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileBean item) {
        helper.setText(R.id.tv_mobileName, item.getMobileName());
    }
}
