/*
 * Shows each mobile's name in a grid; RVAChooseCluster uses it in its bottom sheet of all mobiles
 * in a cluster.
 */
package com.brisarel.appstream.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.List;

public class RVAClusterMobiles extends BaseQuickAdapter<MobileBean, BaseViewHolder> {

  public RVAClusterMobiles(List<MobileBean> data) {
    super(R.layout.item_cluster_mobiles, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, MobileBean mobileBean) {
    holder.setText(R.id.tv_mobileName, mobileBean.getMobileName());
  }
}
