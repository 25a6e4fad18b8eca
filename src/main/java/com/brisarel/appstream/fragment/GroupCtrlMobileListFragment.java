/*
 * Shows the user's group-control groups as an expandable list and links it to the host
 * GroupControlActivity. onFragmentReady shows loading and asks PGCGroup for the groups.
 * onGetUserGCGroup passes them to the activity, builds the adapter on the first result or swaps
 * its data later, and then dismisses loading. Adapter callbacks send mobile selection changes to
 * the activity and group renames and deletes to the presenter. The refresh button and
 * notifyRefreshGroup both call the activity's onConnectSuccess. A popup lets the user re-sort the
 * adapter. elvagcGroup is cleared in onDestroyView, so a recreated view builds and attaches a
 * fresh adapter.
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
import com.brisarel.appstream.adapter.ELVAGCGroup;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentGcMobilelistBinding;
import com.brisarel.appstream.module.MGCGroup;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.presenter.PGCGroup;
import com.brisarel.appstream.utils.DialogUtils;

import java.util.List;

/**
 * Fragment : 群控手机列表
 */
public class GroupCtrlMobileListFragment extends BaseFragment implements MGCGroup {

    private FragmentGcMobilelistBinding binding;
    /**
     * The cast requires the host to be a GroupControlActivity; any other host throws
     * ClassCastException here.
     */
    private GroupControlActivity groupControlActivity;
    private PGCGroup pgcGroup;
    /**
     * Null until the first group result arrives and again after onDestroyView.
     */
    private ELVAGCGroup elvagcGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGcMobilelistBinding.inflate(inflater, container, false);
        groupControlActivity = (GroupControlActivity) getActivity();
        pgcGroup = new PGCGroup(getContext(), this);

        binding.llCreateNewGCGroup.setOnClickListener(v -> createNewGCGroup());
        binding.llGcRefreshMobileList.setOnClickListener(v -> refreshMobileList());
        binding.btnName.setOnClickListener(view -> {
            // Sorting is ignored until groups have loaded.
            if (elvagcGroup == null) {
                return;
            }
            View group_name = View.inflate(getBaseActivity(), R.layout.window_gc_sort, null);
            PopupWindow popupWindow = new PopupWindow(group_name, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // Setting a background drawable lets touches outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // 名称(正序)
            group_name.findViewById(R.id.tv_name1).setOnClickListener(view1 -> {
                // Each pair of options passes false for the first choice and true for the second,
                // and the popup closes after any choice.
                elvagcGroup.sort2Name(false);
                popupWindow.dismiss();
            });

            // 名称(反序)
            group_name.findViewById(R.id.tv_name2).setOnClickListener(view1 -> {
                elvagcGroup.sort2Name(true);
                popupWindow.dismiss();
            });

            // id(正序)
            group_name.findViewById(R.id.tv_id1).setOnClickListener(view1 -> {
                elvagcGroup.sort2Id(false);
                popupWindow.dismiss();
            });

            // id(反序)
            group_name.findViewById(R.id.tv_id2).setOnClickListener(view1 -> {
                elvagcGroup.sort2Id(true);
                popupWindow.dismiss();
            });

            // 时间(正序)
            group_name.findViewById(R.id.tv_time1).setOnClickListener(view1 -> {
                elvagcGroup.sort2time(false);
                popupWindow.dismiss();
            });

            // 时间(反序)
            group_name.findViewById(R.id.tv_time2).setOnClickListener(view1 -> {
                elvagcGroup.sort2time(true);
                popupWindow.dismiss();
            });

            // Anchored below the tapped sort button.
            popupWindow.showAsDropDown(view);
        });

        // Runs after the listeners are set; the result arrives in onGetUserGCGroup.
        onFragmentReady();

        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        groupControlActivity.showLoading(null);
        pgcGroup.getGCGroup();
    }

    public void selectedMobilesChanged() {
        // Valid only while the adapter exists, that is, after groups have loaded and before the
        // view is destroyed.
        elvagcGroup.notifyDataSetChanged();
    }

    public void refreshMobileList() {
        // The refresh goes through the activity rather than calling pgcGroup directly.
        groupControlActivity.onConnectSuccess();
    }

    @Override
    public void onGetUserGCGroup(List<UserGCGroupResp.DataBean.GdataBean> gdata) {
        // The activity receives the raw group data before the adapter is built or updated.
        groupControlActivity.setGroups(gdata);

        if (elvagcGroup == null) {
            // generateList converts the raw groups into the adapter's own list; the adapter is
            // created only once per view.
            elvagcGroup = new ELVAGCGroup(groupControlActivity, pgcGroup.generateList(getContext(), gdata), new ELVAGCGroup.IGroupCallback() {
                @Override
                public void onClickMobile(MobileBean mobile) {

                }

                @Override
                public void onAddedMobiles(List<MobileBean> mobileBeans) {
                    // Mobiles ticked in the list are forwarded to the activity, which tracks the
                    // group's selection.
                    groupControlActivity.onMobilesSelected(mobileBeans);
                }

                @Override
                public void onRemovedMobiles(List<MobileBean> mobileBeans) {
                    groupControlActivity.onMobilesDeselected(mobileBeans);
                }

                @Override
                public void onGroupNameChanged(Long groupId, String newName) {
                    // Shows loading before the rename request goes to the presenter; deletes below
                    // follow the same pattern.
                    groupControlActivity.showLoading(null);
                    pgcGroup.renameGCGroup(groupId, newName);
                }

                @Override
                public void onDeleteGroup(Long groupId) {
                    groupControlActivity.showLoading(null);
                    pgcGroup.deleteGCGroup(groupId);
                }
            });
            binding.elvGroupList.setAdapter(elvagcGroup);
        } else {
            // Reusing the adapter keeps it attached to the list, so only its data is replaced.
            elvagcGroup.setData(pgcGroup.generateList(getContext(), gdata));
        }

        // Runs on both paths, so the loading shown by onFragmentReady is always dismissed after a
        // result arrives.
        groupControlActivity.dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next onCreateView builds and attaches a new adapter instead of updating
        // one bound to the old view.
        elvagcGroup = null;
    }

    @Override
    public void notifyRefreshGroup() {
        // The presenter's refresh request is handled the same way as the refresh button.
        groupControlActivity.onConnectSuccess();
    }

    public void createNewGCGroup() {
        DialogUtils.createInputDialog(getContext(), null, getString(R.string.pleaseInputGroupName), getString(R.string.confirm), getString(R.string.cancel),
                false, new DialogUtils.OnInputPositiveListener() {
                    @Override
                    public void onInputPositive(View view, String inputContent) {
                        // The entered name goes to the presenter unchanged, and no loading window
                        // is shown here.
                        pgcGroup.createNewGCGroup(inputContent);
                    }
                }, null).show();
    }

}
