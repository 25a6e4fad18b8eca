/*
 * Shows a multi-select list of mobiles, each with its name, VPN status and expiry time. The chosen
 * items are kept in a list that checkbox clicks and selectAll change, and convert reads that list
 * to draw each checkbox. Callers get the chosen items, or their IDs, from the getters.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.UserVPNInfoResp;

import java.util.ArrayList;
import java.util.List;

public class RVAGCSelectOrderMobile extends BaseQuickAdapter<UserVPNInfoResp.DataBean.MVinfoBean, BaseViewHolder> {
    /**
     * Items are stored by object, not by position, and matched through equals in contains and
     * remove. Entries stay in this list when getData changes.
     */
    private List<UserVPNInfoResp.DataBean.MVinfoBean> selectedMobiles = new ArrayList<>();

    /**
     * Returns the live list, so changes made by the caller also change what the adapter shows as
     * checked.
     */
    public List<UserVPNInfoResp.DataBean.MVinfoBean> getSelectedMobiles() {
        return selectedMobiles;
    }

    /**
     * IDs follow the order of selection: choosing B and then A gives [B's id, A's id].
     */
    public List<Long> getSelectedMobilesID() {
        List<Long> result = new ArrayList<>();
        for (int i = 0; i < selectedMobiles.size(); i++) {
            result.add(selectedMobiles.get(i).getMobileid());
        }
        return result;
    }

    public RVAGCSelectOrderMobile(List<UserVPNInfoResp.DataBean.MVinfoBean> data) {
        super(R.layout.item_gc_ip_proxy_purchase_select_mobile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVPNInfoResp.DataBean.MVinfoBean item) {
        helper.setText(R.id.tv_mobileName, item.getMobilename());
        helper.setText(R.id.tv_orderStatus, item.getVpn());
        helper.setText(R.id.tv_abateTime, item.getInvalid_time());
        CheckBox cb_mobile = helper.getView(R.id.cb_mobile);
        if (selectedMobiles.contains(item))
            cb_mobile.setChecked(true);
        else
            cb_mobile.setChecked(false);
        // isChecked reads the state after the toggle, so a box that is now checked adds the item
        // and an unchecked one removes it.
        cb_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_mobile.isChecked())
                    selectedMobiles.add(item);
                else
                    selectedMobiles.remove(item);
            }
        });
    }

    /**
     * Selecting with selected [A] and data [A, B] goes [A], then [], then [A, B]. Deselecting
     * removes only items that are in the current data.
     */
    public void selectAll(boolean selected) {
        if (selected) {
            // drop already selected items first so none is held twice
            selectedMobiles.removeAll(getData());
            selectedMobiles.addAll(getData());
        } else
            selectedMobiles.removeAll(getData());
        notifyDataSetChanged();
    }
}
