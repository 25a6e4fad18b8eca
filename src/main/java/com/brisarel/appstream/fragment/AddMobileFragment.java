/*
 * Shows a single add-phone card and routes a tap on it. With no user ID it opens the login screen.
 * When user info is loaded it opens the phone-creation screen with request code 3. Otherwise it
 * shows a toast saying home data failed to load.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.AccountLoginActivity;
import com.brisarel.appstream.CreatePhoneActivity;
import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.CellVpPhoneAddBinding;
import com.brisarel.appstream.presenter.PUser;

public class AddMobileFragment extends BaseFragment {
    private PUser pUser;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CellVpPhoneAddBinding binding = CellVpPhoneAddBinding.inflate(inflater, container, false);
        // Assumes the host activity is a HomeActivity. The PUser it returns is kept for the UID
        // check in addMobile.
        pUser = ((HomeActivity) getActivity()).getPHome();
        binding.cvAddPhone.setOnClickListener((View v) -> {
            addMobile();
        });
        return binding.getRoot();
    }

    public void addMobile() {
        // A UID of 0 is treated as not logged in, so login takes priority over every other branch.
        if (pUser.getUID(getContext()) == 0) {
            openActivity(AccountLoginActivity.class);
            return;
        }
        if (StaticArgs.isUserInfoExist()) {
            // The result of the creation screen comes back to this fragment tagged with request
            // code 3.
            startActivityForResult(new Intent(getContext(), CreatePhoneActivity.class), 3);
            return;
        }
        toast(getStringSafe(R.string.getHomeDataFailed));
    }
}
