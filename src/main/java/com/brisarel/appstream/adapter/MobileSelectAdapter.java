/*
 * Shows groups of mobiles as an expandable list with a checkbox on every group and every mobile,
 * keeping the selection in the adapter's own selectedMobiles list. The selection changes through
 * row checkboxes, toggleMobile, selectAll and clearSelection; each change redraws the list and
 * passes the current list to the optional listener. filter works on the same rules as in
 * GroupControlAdapter, swapping the shown groups for a single search-result group built from the
 * logged-in user's mobiles and restoring the full list on an empty key. Positions passed in always
 * refer to the groups currently shown.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.ItemGroupCheckboxBinding;
import com.brisarel.appstream.databinding.ItemGroupMobileCheckboxBinding;
import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.ArrayList;
import java.util.List;

public class MobileSelectAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<GCGroupBean> groups;
    /**
     * The list given to the constructor, which filter restores when the key is empty.
     */
    private List<GCGroupBean> allGroups;

    /**
     * Held apart from the groups, so the selection survives filtering; membership is tested with
     * contains, that is with MobileBean equality.
     */
    private List<MobileBean> selectedMobiles = new ArrayList<>();

    private SelectionListener listener;

    private ExpandableListView listView;

    public MobileSelectAdapter(Context context, List<GCGroupBean> groups, SelectionListener listener) {
        this.context = context;
        this.groups = groups;
        this.allGroups = groups;
        this.listener = listener;
    }

    /**
     * Returns the live list. selectAll and clearSelection replace it with a new list, so a
     * reference taken earlier stops tracking the selection after either call.
     */
    public List<MobileBean> getSelectedMobiles() {
        return selectedMobiles;
    }

    /**
     * Ids come out in the order the mobiles were selected.
     */
    public List<Long> getSelectedIds() {
        List<Long> arrayList = new ArrayList<>();
        for (int i = 0; i < selectedMobiles.size(); i++) {
            arrayList.add(selectedMobiles.get(i).getMobileId());
        }
        return arrayList;
    }

    /**
     * For example "12" matches id 3120 or any name containing "12", and the matches are collected
     * into one group with gid -1. When no user is logged in, the exception is printed and the
     * shown groups stay unchanged.
     */
    public void filter(String key) {
        if (TextUtils.isEmpty(key)) {
            groups = allGroups;
            notifyDataSetChanged();
            return;
        }

        key = key.trim();

        try {

            List<MobileBean> mobiles = SessionManager.getUserInfo().getData().getMobile();

            List<GCGroupBean> filterGroups = new ArrayList<>();

            GCGroupBean searchResultGroup = new GCGroupBean();
            searchResultGroup.setGid(-1L);
            searchResultGroup.setGroupName(context.getString(R.string.searchResult));
            List<MobileBean> filteredMobiles = new ArrayList<>();

            for (int i = 0; i < mobiles.size(); i++) {
                MobileBean mobileBean = mobiles.get(i);
                if (((mobileBean.getMobileId() + "").contains(key) || mobileBean.getMobileName().contains(key))) {
                    filteredMobiles.add(mobileBean);
                }
            }
            searchResultGroup.setMobiles(filteredMobiles);
            filterGroups.add(searchResultGroup);

            groups = filterGroups;

            // listView is only assigned in getGroupView, so it stays null until a group row has
            // been drawn.
            if (listView != null) {
                listView.expandGroup(0);
            }
            notifyDataSetChanged();

        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
        }

    }

    /**
     * Positions refer to the groups currently shown, so after filter they index the search-result
     * group.
     */
    public void toggleMobile(int groupPosition, int childPosition) {

        MobileBean mobileBean = groups.get(groupPosition).getMobiles().get(childPosition);

        if (selectedMobiles.contains(mobileBean)) {
            selectedMobiles.remove(mobileBean);
        } else {
            selectedMobiles.add(mobileBean);
        }

        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(selectedMobiles);
        }

    }

    /**
     * Selects only the first shown group's mobiles, meaning the search results when filtered, and
     * drops any earlier selection. Needs at least one group to be shown.
     */
    public void selectAll() {
        selectedMobiles = new ArrayList<>();
        selectedMobiles.addAll(groups.get(0).getMobiles());
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selectedMobiles);
        }
    }

    public void clearSelection() {
        selectedMobiles = new ArrayList<>();

        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(selectedMobiles);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getMobiles().get(childPosition);
    }

    @Override
    public long getChildId(int i, int i1) {
        return groups.get(i).getMobiles().get(i1).getMobileId();
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_group_mobile_checkbox, null);
        }

        ItemGroupMobileCheckboxBinding binding = ItemGroupMobileCheckboxBinding.bind(view);
        final MobileBean mobileBean = groups.get(i).getMobiles().get(i1);

        binding.tvMobileName.setText(mobileBean.getMobileName());
        binding.tvRemainTime.setText(mobileBean.getFeeRemains());

        // Set on every bind so a recycled row reflects this mobile rather than the previous one.
        binding.cbMobile.setChecked(selectedMobiles.contains(mobileBean) ? true : false);
        binding.cbMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (binding.cbMobile.isChecked()) {
                    selectedMobiles.add(mobileBean);
                } else {
                    selectedMobiles.remove(mobileBean);
                }

                notifyDataSetChanged();

                if (listener != null) {
                    listener.onSelectionChanged(selectedMobiles);
                }

            }
        });

        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        return groups.get(i).getMobiles().size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return groups.get(i).getGid();
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {

        if (listView == null) {
            listView = (ExpandableListView) viewGroup;
        }

        if (view == null) {
            view = View.inflate(context, R.layout.item_group_checkbox, null);
        }
        final ItemGroupCheckboxBinding binding = ItemGroupCheckboxBinding.bind(view);

        // The arrow turns 180 degrees while the group is expanded.
        binding.ivArrow.setRotation(b ? 180f : 0f);

        final GCGroupBean groupBean = groups.get(i);
        binding.tvGroupName.setText(groupBean.getGroupName());
        // The box is checked only when every member is selected; an empty group counts as checked,
        // since containsAll of an empty list is true.
        binding.cbGroup.setChecked(selectedMobiles.containsAll(groupBean.getMobiles()) ? true : false);
        binding.cbGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.cbGroup.isChecked()) {
                    // Only members not yet selected are added, so partly selected groups gain no
                    // duplicates.
                    for (MobileBean mobile : groupBean.getMobiles()) {
                        if (!selectedMobiles.contains(mobile)) {
                            selectedMobiles.add(mobile);
                        }
                    }
                } else {
                    // Removes every member, including any that were selected through another row.
                    selectedMobiles.removeAll(groupBean.getMobiles());
                }

                notifyDataSetChanged();

                if (listener != null) {
                    listener.onSelectionChanged(selectedMobiles);
                }

            }
        });

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Receives the adapter's live selection list.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<MobileBean> selected);
    }

}
