/*
 * Shows a network error screen. A tap anywhere on it posts RefreshHomeData on the default
 * EventBus, the same event HomeFragment2 posts after MyCenterActivity, so subscribers can retry
 * loading.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.eventbus.RefreshHomeData;

import org.greenrobot.eventbus.EventBus;

public class NetErrorFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root is not attached to or sized by the
        // container.
        View v = View.inflate(getContext(), R.layout.fragment_home_net_err, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshHomeData());
            }
        });
        return v;
    }
}
