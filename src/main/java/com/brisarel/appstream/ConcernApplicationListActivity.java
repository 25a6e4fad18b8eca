/*
 * Shows the apps on one phone whose notifications can be pushed, and lets the user toggle each app
 * or all of them at once. The phone's address and id come from intent extras. They are passed to
 * ConcernPresenter for loading and to the adapter, which handles the toggles. After each list
 * response the adapter syncs the all-apps switch.
 */
package com.brisarel.appstream;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.ConcernApplicationAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.view.ConcernView;
import com.brisarel.appstream.view.SwitchView;
import com.brisarel.appstream.databinding.ActivityConcernApplicationListBinding;
import com.brisarel.appstream.pojo.resp.ConcernApplicationListResp;
import com.brisarel.appstream.presenter.ConcernPresenter;
import com.brisarel.appstream.presenter.SwitchSettingsAction;
import com.brisarel.appstream.utils.TitleBarHelper;

public class ConcernApplicationListActivity extends BaseActivity implements ConcernView, SwitchView {

    private ActivityConcernApplicationListBinding binding;

    private ConcernPresenter presenter;
    private ConcernApplicationAdapter adapter;
    private SwitchSettingsAction applicationPresenter;

    /**
     * Both are read once in onCreate, and mobileId is 0 when the mobileID extra is missing.
     */
    private String mobileAddr;
    private Long mobileId;


    public SwitchSettingsAction getApplicationPresenter() {
        return applicationPresenter;
    }

    /**
     * Called by ConcernPresenter after a save: onReady shows loading and requests the list anew, so
     * the rows show the saved statuses.
     */
    @Override
    public void showConcernEmpty() {
        onReady();
    }

    @Override
    public void showConcernList(ConcernApplicationListResp response) {
        // The adapter is created once and receives binding.swPushAll. Later responses only swap its
        // data.
        // Switch state is refreshed either way.
        if (adapter == null) {
            adapter = new ConcernApplicationAdapter(getContext(), presenter,
                    mobileAddr, mobileId, binding.swPushAll, response);
            binding.lvAppList.setAdapter(adapter);
        } else adapter.setResponse(response);
        adapter.updateSwitchState();
        dismissLoading();
    }

    @Override
    public void onReady() {
        super.onReady();
        showLoading(null);
        presenter.loadConcernList(mobileAddr, mobileId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConcernApplicationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created with this activity as its SwitchView and exposed through
        // getApplicationPresenter. setSwitchChecked, its callback here, has an empty body.
        applicationPresenter = new SwitchSettingsAction(this);
        TitleBarHelper.setTitleBar(this, "选择推送通知的应用");
        mobileAddr = getIntent().getStringExtra("mobileAddr");
        mobileId = getIntent().getLongExtra("mobileID", 0);
        presenter = new ConcernPresenter(this);
        binding.swPushAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener fires only on user taps, so updateSwitchState setting the
                // switch in code does not trigger a bulk change. The switch's checked state after
                // the tap decides whether all apps are turned on or off.
                if (adapter != null)
                    adapter.setAllConcern(binding.swPushAll.isChecked());
            }
        });
        binding.lvAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before the first response has created the adapter are ignored.
                if (adapter != null)
                    adapter.toggleApp(position);
            }
        });
        onReady();
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
    }
}
