/*
 * Shows a list of apps from a response object as rows with an icon and a name, and, when built in
 * multi-select mode, a checkbox on each row. getView binds each row from the response's app list.
 * In multi-select mode it also adds or removes that app in a shared selection list whenever its
 * checkbox is clicked, and getSelectedApps hands that same list to the caller.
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
import com.brisarel.appstream.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private Context context;
    private APPListResp response;
    private boolean multiSelect;
    /**
     * Holds the apps picked in multi-select mode, starting empty; only the click handlers set in
     * getView change it, and contains and remove match items by their equals.
     */
    private List<APPListResp.DataBean.ApplistBean> selectedApps = new ArrayList<>();

    /**
     * With this constructor multiSelect stays false, so getView skips all checkbox handling.
     */
    public AppListAdapter(Context context, APPListResp response) {
        this.context = context;
        this.response = response;
    }

    public AppListAdapter(Context context, APPListResp response, boolean multiSelect) {
        this.context = context;
        this.response = response;
        this.multiSelect = multiSelect;
    }

    /**
     * Returns the live list rather than a copy, so it keeps changing as rows are clicked.
     */
    public List<APPListResp.DataBean.ApplistBean> getSelectedApps() {
        return selectedApps;
    }

    @Override
    public int getCount() {
        return response.getData().getApplist().size();
    }

    @Override
    public Object getItem(int position) {
        return response.getData().getApplist().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_app_list, null);
        }

        ItemAppListBinding binding = ItemAppListBinding.bind(convertView);
        APPListResp.DataBean.ApplistBean app = response.getData().getApplist().get(position);

        if (app != null) {
            // app icon
            ImageLoader.loadUrlImage(context, app.getIcon(), 0, binding.ivAppIcon);
            // app name
            binding.tvAppName.setText(app.getAppname());

            if (multiSelect) {
                binding.checkbox.setVisibility(View.VISIBLE);

                // Rows are recycled, so the checked state is set from the selection list on every
                // bind instead of being kept from the view's previous app.
                if (selectedApps.contains(app)) {
                    binding.checkbox.setChecked(true);
                } else {
                    binding.checkbox.setChecked(false);
                }

                binding.checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            selectedApps.add(app);
                        } else {
                            selectedApps.remove(app);
                        }
                    }
                });

                // A click anywhere on the row is passed to the checkbox, which toggles it and runs
                // the listener above.
                convertView.setOnClickListener(v -> binding.checkbox.performClick());
            }
        }
        return convertView;
    }
}
