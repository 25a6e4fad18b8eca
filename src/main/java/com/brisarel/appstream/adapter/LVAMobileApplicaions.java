/*
 * Backs a list of apps, one row per entry, each with a checkbox the user can tick to build a
 * multi-selection. Selection is kept as row positions in selectedItems. Checkbox taps toggle a
 * position through switchItem, getView reads it back to set each box on every bind, and
 * getSelectedAPPs maps positions back to entries. setListContent replaces the data and empties the
 * selection, because stored positions only refer to the list they were taken from.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemFileListBinding;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LVAMobileApplicaions extends BaseAdapter {
    private Context context;
    private List<APPListResp.DataBean.ApplistBean> apps;
    /**
     * Positions of ticked rows, in the order they were first ticked; each position appears at most
     * once.
     */
    private ArrayList<Integer> selectedItems;

    /**
     * Adds the position if it is absent and removes it if it is present. The parameter is an
     * Integer, so remove uses the object overload and drops that value, not the element at that
     * index. No notify is sent, because the tapped checkbox already shows its new state.
     */
    public void switchItem(Integer position) {
        if (selectedItems.contains(position))
            selectedItems.remove(position);
        else
            selectedItems.add(position);
    }

    public LVAMobileApplicaions(Context context,
                                List<APPListResp.DataBean.ApplistBean> apps) {
        this.context = context;
        this.apps = apps;
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = View.inflate(context, R.layout.item_file_list, null);
        ItemFileListBinding binding = ItemFileListBinding.bind(view);
        binding.ivArrow.setVisibility(View.GONE);
        binding.cbFile.setVisibility(View.VISIBLE);
        // Rows are recycled, so the box is set on every bind; otherwise a reused view would keep
        // the tick of the row it showed before.
        if (selectedItems.contains(position))
            binding.cbFile.setChecked(true);
        else
            binding.cbFile.setChecked(false);
        // The listener is replaced on each bind so it toggles this row's position, not the
        // position a recycled view was first built for.
        binding.cbFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchItem(position);
            }
        });
        final APPListResp.DataBean.ApplistBean appBean = apps.get(position);
        binding.tvName.setText(appBean.getAppname());
        GlideUtils.loadBase64(context, appBean.getIcon(), R.mipmap.ic_launcher, binding.ivIcon);
        // Rows without a known APK size hide the size label instead of showing a stale value.
        if (appBean.getApkFileSize() != null) {
            binding.tvSize.setVisibility(View.VISIBLE);
            binding.tvSize.setText(FileUtils.formatFileSize(appBean.getApkFileSize()));
        } else {
            binding.tvSize.setVisibility(View.GONE);
        }
        return view;
    }

    public void setListContent(List<APPListResp.DataBean.ApplistBean> apps) {
        this.apps = apps;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Entries come out in selection order, not list order: ticking rows 3 then 1 yields apps[3],
     * then apps[1].
     */
    public List<APPListResp.DataBean.ApplistBean> getSelectedAPPs() {
        List<APPListResp.DataBean.ApplistBean> list = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            list.add(apps.get(selectedItems.get(i)));
        }
        return list;
    }
}
