/*
 * Adapts the app list inside an APPListResp for a ListView, showing each app's icon and name. With
 * the three-argument constructor and showCheckBox set, each row also gets a checkbox. Checking or
 * unchecking it adds or removes that app in selectedApplications, which callers read through
 * getSelectedApplications. A click anywhere on the row is forwarded to the checkbox, so row taps
 * and checkbox taps update the same selection.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemAppListBinding;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LVAAPPList extends BaseAdapter {
    private APPListResp appListResp;
    private boolean showCheckBox;
    /**
     * Holds the chosen app beans themselves, not positions. Membership is tested with contains and
     * remove, so it depends on the bean's equals.
     */
    private List<APPListResp.DataBean.ApplistBean> selectedApplications = new ArrayList<APPListResp.DataBean.ApplistBean>();

    /**
     * Returns the live list, so later taps still change what the caller holds.
     */
    public List<APPListResp.DataBean.ApplistBean> getSelectedApplications() {
        return selectedApplications;
    }

    private Context context;

    /**
     * Leaves showCheckBox false, so rows show only icon and name and collect no selection.
     */
    public LVAAPPList(Context context, APPListResp appListResp) {
        this.context = context;
        this.appListResp = appListResp;
    }

    public LVAAPPList(Context context, APPListResp appListResp, boolean showCheckBox) {
        this.context = context;
        this.appListResp = appListResp;
        this.showCheckBox = showCheckBox;
    }

    @Override
    public int getCount() {
        return appListResp.getData().getApplist().size();
    }

    @Override
    public Object getItem(int position) {
        return appListResp.getData().getApplist().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids carry no meaning after the list changes.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_app_list, null);
        }
        // Binds the recycled or newly inflated row, so every field below is set again on each
        // call.
        ItemAppListBinding itemAppListBinding = ItemAppListBinding.bind(convertView);
        APPListResp.DataBean.ApplistBean applistBean = appListResp.getData().getApplist().get(pos);
        if (applistBean != null) {
            GlideUtils.loadBase64(context, applistBean.getIcon(), 0, itemAppListBinding.ivAppIcon);
            itemAppListBinding.tvAppName.setText(applistBean.getAppname());
            if (showCheckBox) {
                itemAppListBinding.checkbox.setVisibility(View.VISIBLE);
                // Sets the checked state from selectedApplications on every bind, because a
                // recycled row still shows the previous item's state.
                if (selectedApplications.contains(applistBean)) {
                    itemAppListBinding.checkbox.setChecked(true);
                } else {
                    itemAppListBinding.checkbox.setChecked(false);
                }
                // A new listener is installed on each bind, so it always captures the bean
                // currently shown in this row.
                itemAppListBinding.checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        // By the time onClick runs the CheckBox has already toggled, so isChecked
                        // is the new state.
                        if (checkBox.isChecked()) {
                            selectedApplications.add(applistBean);
                        } else {
                            selectedApplications.remove(applistBean);
                        }
                    }
                });
                // performClick toggles the checkbox and runs its listener, so a row tap and a
                // direct checkbox tap give the same result.
                convertView.setOnClickListener(v -> {
                    itemAppListBinding.checkbox.performClick();
                });
            }
        }
        return convertView;
    }
}
