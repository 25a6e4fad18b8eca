/*
 * Offers one button that routes the user by session state: to the login screen when the stored uid
 * is 0, to phone creation when user info is present, and otherwise to an error toast. The
 * presenter is taken from the hosting HomeActivity, so this fragment depends on being placed in
 * that activity.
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
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.FragmentLoginGateBinding;
import com.brisarel.appstream.presenter.SettingsPresenter;

public class LoginGateFragment extends BaseFragment {
    private void onButtonClick(View view) {
        openNextPage();
    }

    /**
     * Set in onCreateView; openNextPage reads it, so the button only works after the view has been
     * created.
     */
    private SettingsPresenter userSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoginGateBinding binding = FragmentLoginGateBinding.inflate(inflater, container, false);

        // The cast fails unless getActivity() yields a HomeActivity.
        userSession = ((HomeActivity) getActivity()).getAccountPresenter();

        binding.createPhoneButton.setOnClickListener(v -> onButtonClick(v));

        return binding.getRoot();
    }

    /**
     * 未登录时进入登录页面，否则在有用户信息时进入创建手机页面，否则提示获取首页数据失败
     */
    public void openNextPage() {
        // A uid of 0 is treated as not logged in.
        if (userSession.getUid(getContext()) == 0) {
            openActivity(AccountLoginActivity.class);
        } else if (SessionManager.hasUserInfo()) {
            Intent intent = new Intent(getContext(), CreatePhoneActivity.class);
            // Started for a result with request code 3, so the outcome reaches onActivityResult
            // under that code.
            startActivityForResult(intent, 3);
        } else {
            showToast(getStringSafe(R.string.getHomeDataFailed));
        }
    }
}
