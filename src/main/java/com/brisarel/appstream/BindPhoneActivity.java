package com.brisarel.appstream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.BindPhoneBinding;
import com.brisarel.appstream.presenter.SendCodePresenter;
import com.brisarel.appstream.utils.DeviceUtils;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.ClearButtonWatcher;
import com.brisarel.appstream.view.UpdateTextView;

public class BindPhoneActivity extends BaseActivity implements UpdateTextView {
    private BindPhoneBinding binding;
    private SendCodePresenter bindPhonePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BindPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.bindPhoneNum));

        bindPhonePresenter = new SendCodePresenter(this);

        binding.sendIdentifyingCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isValidPhoneNumber(getTextFrom(binding.phoneNumEdit))) {
                    showToast(getString(R.string.phoneNumIllegal));
                } else {
                    showLoading(null);
                    // The code request always uses "86" as the country code; the loading shown
                    // here is dismissed in showUpdateText.
                    bindPhonePresenter.sendIdentifyingCode(3, "86", getTextFrom(binding.phoneNumEdit));
                }
            }
        });

        new ClearButtonWatcher(binding.phoneNumEdit, binding.cleanPwdImage);
    }

    @Override
    public void showUpdateText(String phoneNum) {
        dismissLoading();
        Intent intent = new Intent(getContext(), BindPhoneIdentifyingCodeActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        // The code screen finishes with RESULT_OK after a successful bind.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; success is passed on so the caller sees it
        // and both screens close.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
