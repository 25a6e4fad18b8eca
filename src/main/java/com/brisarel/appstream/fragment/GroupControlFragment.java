/*
 * Shows the user's control groups and their mobiles, supports creating, renaming, deleting and
 * sorting them, and passes mobile selection on to the hosting GroupControlActivity. As the view
 * for GroupPresenter, the fragment shows loading and requests groups in onFragmentReady.
 * showGroupData passes the result to the activity and into the adapter, and showGroupEmpty
 * triggers a reload. The adapter is built once per view and cleared in onDestroyView, so a
 * recreated view gets a new adapter attached to its new list.
 */
package com.brisarel.appstream.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brisarel.appstream.GroupControlActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.GroupControlAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.view.GroupListView;
import com.brisarel.appstream.databinding.GroupListBinding;
import com.brisarel.appstream.presenter.GroupPresenter;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.utils.DialogHelper;

import java.util.List;

public class GroupControlFragment extends BaseFragment implements GroupListView {

    private GroupControlActivity activity;
    private GroupListBinding binding;
    private GroupPresenter groupPresenter;
    private GroupControlAdapter groupAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GroupListBinding.inflate(inflater, container, false);
        // The cast requires the host to be a GroupControlActivity, and it must be set before
        // onFragmentReady, which uses it.
        activity = (GroupControlActivity) getActivity();
        groupPresenter = new GroupPresenter(getContext(), this);
        binding.createGroupLayout.setOnClickListener(v -> onAddGroupClick(v));
        binding.refreshMobileLayout.setOnClickListener(v -> onReloadClick(v));
        binding.nameButton.setOnClickListener(v -> showSortMenu(v));
        // Loading starts as soon as the view is created, before it is returned.
        onFragmentReady();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this reset, data arriving for a new view would update only the old adapter,
        // which is attached to the discarded list.
        groupAdapter = null;
    }

    @Override
    public void showGroupData(List<UserGCGroupResp.DataBean.GdataBean> groups) {
        // The activity receives the raw group list, and the adapter receives the display list the
        // presenter builds from it.
        activity.setGroups(groups);
        if (groupAdapter == null) {
            // Rename and delete go to the presenter behind a loading indicator, selection changes
            // go to the activity, and taps on a single mobile are ignored.
            groupAdapter = new GroupControlAdapter(activity, groupPresenter.buildGroupList(getContext(), groups),
                    new GroupControlAdapter.GroupActionListener() {
                        @Override
                        public void onMobileClicked(MobileBean mobileBean) {

                        }

                        @Override
                        public void renameGroup(Long groupId, String newName) {
                            activity.showLoading(null);
                            groupPresenter.renameGroup(groupId, newName);

                        }

                        @Override
                        public void deleteGroup(Long groupId) {
                            activity.showLoading(null);
                            groupPresenter.deleteGroup(groupId);
                        }

                        @Override
                        public void onMobilesSelected(List<MobileBean> mobiles) {
                            activity.onMobilesSelected(mobiles);
                        }

                        @Override
                        public void onMobilesDeselected(List<MobileBean> mobiles) {
                            activity.onMobilesDeselected(mobiles);
                        }
                    });
            binding.groupListView.setAdapter(groupAdapter);
        } else {
            groupAdapter.setGroups(groupPresenter.buildGroupList(getContext(), groups));
        }
        // A data result dismisses the loading indicator here. After a create, rename or delete,
        // showGroupEmpty hides it and asks for the groups again.
        activity.dismissLoading();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // The indicator stays up until showGroupData or showGroupEmpty dismisses it.
        activity.showLoading(null);
        groupPresenter.loadGroups();
    }

    @Override
    public void showGroupEmpty() {
        // Called after a group was created, renamed or deleted: the list is loaded again.
        reloadGroups();
        activity.dismissLoading();
    }

    private void showSortMenu(View v) {
        // Sorting needs the adapter, so the menu does nothing before the first group data arrives.
        if (groupAdapter == null) return;
        View popView = View.inflate(getBaseActivity(), R.layout.window_gc_sort, null);
        // The popup is focusable, and with a background drawable set, a touch outside dismisses
        // it.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // tv_name1, tv_id1 and tv_time1 pass false to the adapter's sort calls, and the entries
        // ending in 2 pass true; each choice also closes the popup.
        popView.findViewById(R.id.tv_name1).setOnClickListener(v1 -> onSortNameAsc(popupWindow, v1));
        popView.findViewById(R.id.tv_name2).setOnClickListener(v1 -> onSortNameDesc(popupWindow, v1));
        popView.findViewById(R.id.tv_id1).setOnClickListener(v1 -> onSortIdAsc(popupWindow, v1));
        popView.findViewById(R.id.tv_id2).setOnClickListener(v1 -> onSortIdDesc(popupWindow, v1));
        popView.findViewById(R.id.tv_time1).setOnClickListener(v1 -> onSortTimeAsc(popupWindow, v1));
        popView.findViewById(R.id.tv_time2).setOnClickListener(v1 -> onSortTimeDesc(popupWindow, v1));
        popupWindow.showAsDropDown(v);
    }

    private void onAddGroupClick(View v) {
        showCreateGroupDialog();
    }

    private void onReloadClick(View v) {
        reloadGroups();
    }

    private void onSortNameAsc(PopupWindow popupWindow, View v) {
        groupAdapter.sortByMobileName(false);
        popupWindow.dismiss();
    }

    private void onSortNameDesc(PopupWindow popupWindow, View v) {
        groupAdapter.sortByMobileName(true);
        popupWindow.dismiss();
    }

    private void onSortIdDesc(PopupWindow popupWindow, View v) {
        groupAdapter.sortByMobileId(true);
        popupWindow.dismiss();
    }

    private void onSortIdAsc(PopupWindow popupWindow, View v) {
        groupAdapter.sortByMobileId(false);
        popupWindow.dismiss();
    }

    private void onSortTimeDesc(PopupWindow popupWindow, View v) {
        groupAdapter.sortByRemainDays(true);
        popupWindow.dismiss();
    }

    private void onSortTimeAsc(PopupWindow popupWindow, View v) {
        groupAdapter.sortByRemainDays(false);
        popupWindow.dismiss();
    }

    public void showCreateGroupDialog() {
        DialogHelper.createInputDialog(getContext(),
                null,
                getString(R.string.pleaseInputGroupName),
                getString(R.string.confirm),
                getString(R.string.cancel),
                false,
                new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View view, String inputText) {
                        // The typed name goes to the presenter unchanged; unlike rename and
                        // delete, no loading indicator is shown first.
                        groupPresenter.createGroup(inputText);
                    }
                }, null).show();
    }

    public void reloadGroups() {
        // Reloads without showing the loading indicator, unlike onFragmentReady.
        groupPresenter.loadGroups();
    }

}
