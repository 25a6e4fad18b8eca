/*
 * An expandable-list adapter for picking mobiles out of groups, with a search mode that swaps the
 * groups for a single result group. The selection lives in selectedMobileBean and is shared by the
 * group checkbox, the child checkbox, selectMobile, selectNone and setAll. Each of these changes
 * redraws the list and then passes the live selection list to the optional listener. Membership is
 * tested with List.contains and remove, so it relies on MobileBean equality. gbListBackup keeps
 * the last full group list so that an empty search can restore it.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.databinding.ItemGroupCheckboxBinding;
import com.brisarel.appstream.databinding.ItemGroupMobileCheckboxBinding;
import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.ArrayList;
import java.util.List;

public class ELAMobileList extends BaseExpandableListAdapter {

    private Context context;
    private List<GCGroupBean> gbList;
    /**
     * Same reference as the constructor's list. Search results never overwrite it.
     */
    private List<GCGroupBean> gbListBackup;
    private ISelectMobileChanged iSelectMobileChanged;
    /**
     * Taken from the parent passed to getGroupView.
     */
    private ExpandableListView expandableListView;
    /**
     * selectNone and setAll assign a new list here. A reference obtained earlier from
     * getSelectedMobileBean or onChanged therefore stops reflecting the selection after either
     * call.
     */
    private List<MobileBean> selectedMobileBean = new ArrayList<>();

    public ELAMobileList(Context context, List<GCGroupBean> gbList, ISelectMobileChanged iSelectMobileChanged) {
        this.context = context;
        this.gbList = gbList;
        this.gbListBackup = gbList;
        this.iSelectMobileChanged = iSelectMobileChanged;
    }

    /**
     * Toggles one child. Group and child positions refer to gbList as currently shown, which may
     * be the search result group.
     */
    public void selectMobile(int groupPosition, int childPosition){
        MobileBean mobileBean = gbList.get(groupPosition).getMobiles().get(childPosition);
        if (selectedMobileBean.contains(mobileBean))
            selectedMobileBean.remove(mobileBean);
        else
            selectedMobileBean.add(mobileBean);
        // The redraw comes first so that the checkboxes match the selection before the listener
        // runs.
        notifyDataSetChanged();
        if (iSelectMobileChanged != null)
            iSelectMobileChanged.onChanged(selectedMobileBean);
    }

    public List<MobileBean> getSelectedMobileBean() {
        return selectedMobileBean;
    }

    /**
     * The IDs come out in the order the mobiles were selected.
     */
    public List<Long> getSelectedMobileIDs(){
        List<Long> mobilesID = new ArrayList<>();
        for (int i = 0; i<selectedMobileBean.size(); i++){
            mobilesID.add(selectedMobileBean.get(i).getMobileId());
        }
        return mobilesID;
    }

    public void search(String s){
        // The emptiness check runs before trimming. A query of spaces, such as "  ", trims to ""
        // and then matches every mobile, because contains("") is true.
        if (TextUtils.isEmpty(s)){
            this.gbList = this.gbListBackup;
            notifyDataSetChanged();
            return;
        } else {
            s = s.trim();
        }
        try {
            // This searches all of the user's mobiles rather than only the shown groups. If user
            // info is missing, the exception is caught and gbList stays as it was.
            List<MobileBean> allMobile = StaticArgs.getUserInfoResp().getData().getMobile();
            List<GCGroupBean> searchResult = new ArrayList<>();
            GCGroupBean gcGroupBean = new GCGroupBean();
            // Gid -1 marks the result group as a synthetic group, not a real one.
            gcGroupBean.setGid(-1L);
            gcGroupBean.setGroupName(context.getString(R.string.searchResult));
            List<MobileBean> mobileBeans_search = new ArrayList<>();
            for (int j = 0; j< allMobile.size(); j++){
                MobileBean mobileBean = allMobile.get(j);
                // A mobile matches on a substring of its ID digits or its name, with case counted.
                // For example, "12" matches ID 3120.
                if ((""+mobileBean.getMobileId()).contains(s) || mobileBean.getMobileName().contains(s))
                    mobileBeans_search.add(mobileBean);
            }
            gcGroupBean.setMobiles(mobileBeans_search);
            searchResult.add(gcGroupBean);
            this.gbList = searchResult;
            // expandableListView is captured only in getGroupView, so it stays null until a group
            // has been drawn. Once it is known, the single result group opens expanded.
            if (expandableListView != null)
                expandableListView.expandGroup(0);
            notifyDataSetChanged();
        } catch (StaticArgs.UserInfoIsNullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getGroupCount() {
        return gbList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return gbList.get(groupPosition).getMobiles().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gbList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gbList.get(groupPosition).getMobiles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return gbList.get(groupPosition).getGid();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MobileBean mobileBean = gbList.get(groupPosition).getMobiles().get(childPosition);
        return mobileBean.getMobileId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(expandableListView == null)
            expandableListView = (ExpandableListView) parent;

        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_group_checkbox, null);

        ItemGroupCheckboxBinding binding = ItemGroupCheckboxBinding.bind(convertView);

        // The arrow turns 180 degrees while the group is expanded.
        if (isExpanded)
            binding.ivArrow.setRotation(180f);
        else
            binding.ivArrow.setRotation(0f);

        GCGroupBean gcGroupBean = gbList.get(groupPosition);

        binding.tvGroupName.setText(gcGroupBean.getGroupName());

        // containsAll on an empty group is true, so a group with no mobiles shows as checked.
        if (selectedMobileBean.containsAll(gcGroupBean.getMobiles())){
            binding.cbGroup.setChecked(true);
        } else {
            binding.cbGroup.setChecked(false);
        }

        // The listener is set again on every bind because row views are recycled. It captures this
        // row's group.
        binding.cbGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the state after the click. Removing before adding keeps
                // the group's mobiles from being added twice when some were already selected.
                if (binding.cbGroup.isChecked()){
                    selectedMobileBean.removeAll(gcGroupBean.getMobiles());
                    selectedMobileBean.addAll(gcGroupBean.getMobiles());
                } else {
                    selectedMobileBean.removeAll(gcGroupBean.getMobiles());
                }
                notifyDataSetChanged();
                if (iSelectMobileChanged != null)
                    iSelectMobileChanged.onChanged(selectedMobileBean);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_group_mobile_checkbox, null);

        ItemGroupMobileCheckboxBinding binding = ItemGroupMobileCheckboxBinding.bind(convertView);

        MobileBean mobileBean = gbList.get(groupPosition).getMobiles().get(childPosition);

        binding.tvMobileName.setText(mobileBean.getMobileName());
        binding.tvRemainTime.setText(mobileBean.getFeeRemains());

        if (selectedMobileBean.contains(mobileBean)){
            binding.cbMobile.setChecked(true);
        } else {
            binding.cbMobile.setChecked(false);
        }

        binding.cbMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state after the click decides whether to add or remove, so a checked
                // row is only added from an unchecked state.
                if (binding.cbMobile.isChecked()){
                    selectedMobileBean.add(mobileBean);
                } else {
                    selectedMobileBean.remove(mobileBean);
                }
                notifyDataSetChanged();
                if (iSelectMobileChanged != null)
                    iSelectMobileChanged.onChanged(selectedMobileBean);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Clears the selection by replacing the list rather than emptying it.
     */
    public void selectNone() {
        selectedMobileBean = new ArrayList<>();
        notifyDataSetChanged();
        if (iSelectMobileChanged != null)
            iSelectMobileChanged.onChanged(selectedMobileBean);
    }

    /**
     * Selects exactly the mobiles of the first shown group, which after a search is the result
     * group. It needs gbList to hold at least one group.
     */
    public void setAll() {
        selectedMobileBean = new ArrayList<>();
        selectedMobileBean.addAll(gbList.get(0).getMobiles());
        notifyDataSetChanged();
        if (iSelectMobileChanged != null)
            iSelectMobileChanged.onChanged(selectedMobileBean);
    }

    /**
     * This is called after every selection change, with the adapter's current selection list.
     */
    public interface ISelectMobileChanged {
        public void onChanged(List<MobileBean> mobileBeans);
    }
}
