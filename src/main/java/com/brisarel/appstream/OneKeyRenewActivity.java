package com.brisarel.appstream;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brisarel.appstream.adapter.RVANewMobileID;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.OneKeyRenewBinding;
import com.brisarel.appstream.presenter.OneKeyRenewPresenter;
import com.brisarel.appstream.view.MapResultView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One-key new device identity for the phone in the extras mobileID and mobileAddr. A random set
 * of device properties is drawn on opening and can be drawn again; confirming writes the set
 * shown to the phone.
 */
public class OneKeyRenewActivity extends BaseActivity implements MapResultView {
    private OneKeyRenewBinding binding;
    private OneKeyRenewPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OneKeyRenewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new OneKeyRenewPresenter(this);

        binding.randomMobileInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.getRandomInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReady();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                presenter.renewPhone(getIntent().getLongExtra("mobileID", 0L));
            }
        });

        onReady();
    }

    @Override
    public void onReady() {
        super.onReady();
        showLoading(null);
        presenter.loadRandomInfo(getIntent().getStringExtra("mobileAddr"));
    }

    @Override
    public void showMapResult(Map<String, String> data) {
        dismissLoading();
        List<RVANewMobileID.MobileInfo> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            RVANewMobileID.MobileInfo item = new RVANewMobileID.MobileInfo();
            item.setKey(entry.getKey());
            item.setValue(entry.getValue());
            items.add(item);
        }
        binding.randomMobileInfoList.setAdapter(new RVANewMobileID(items));
    }

    @Override
    public void showMapEmpty() {
        showMessage(getString(R.string.oneKeyRenewFailed));
    }
}
