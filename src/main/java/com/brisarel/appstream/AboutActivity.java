package com.brisarel.appstream;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.databinding.AboutBinding;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.presenter.AppUpdateChecker;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.ToggleView;

public class AboutActivity extends BaseActivity implements ToggleView {
    private AppUpdateChecker aboutPresenter;
    private AboutBinding binding;
    private int versionClickCount = 0;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.about));

        aboutPresenter = new AppUpdateChecker(this);

        try {
            // Shows the package versionName followed by the native client version in parentheses;
            // if our own package lookup fails, the trace is printed and the text is left
            // unchanged.
            binding.versionNameText.setText(getString(R.string.currentVersion) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "(" + Mobileclient.getVerionInfo() + ")");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        binding.checkUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onToggleOn dismisses this loading; onToggleOff only shows the up-to-date
                // message.
                showLoading(null);
                aboutPresenter.checkUpdate();
            }
        });

        binding.serviceProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                intent.putExtra("url", ServerUrls.serverProtocolUrl);
                startActivity(intent);
            }
        });

        binding.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                intent.putExtra("url", ServerUrls.privacyUrl);
                startActivity(intent);
            }
        });

        // setOnClickListener keeps only the last listener, so this one is the one in effect for
        // serviceProtocolLayout; it opens the same URL as the earlier one.
        binding.serviceProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                intent.putExtra("url", ServerUrls.serverProtocolUrl);
                startActivity(intent);
            }
        });

        binding.sessionPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                intent.putExtra("url", ServerUrls.policyUrl);
                startActivity(intent);
            }
        });

        // The eleventh tap on the version text opens the developer screen.
        binding.versionNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionClickCount++ == 10) {
                    // Resetting after the post-increment means every further opening needs another
                    // eleven taps.
                    versionClickCount = 0;
                    openActivity(DeveloperActivity.class);
                }
            }
        });
    }

    @Override
    public void onToggleOn() {
        dismissLoading();
    }

    @Override
    public void onToggleOff() {
        showMessage(getString(R.string.currentIsNewest));
    }
}
