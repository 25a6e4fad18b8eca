package com.brisarel.appstream;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityCdKeyBinding;
import com.brisarel.appstream.fragment.CdKeyExchangeFragment;
import com.brisarel.appstream.fragment.CdKeyMobileExchangeFragment;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.util.ArrayList;

public class CdKeyActivity extends BaseActivity {
    private ActivityCdKeyBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCdKeyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.cdkeyExchange));
        initTabs();
    }

    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CdKeyExchangeFragment());
        fragments.add(new CdKeyMobileExchangeFragment());
        // Titles pair with fragments by position, so both arrays need the same length and order;
        // the first title is a literal, the second comes from resources.
        binding.tabLayout.setViewPager(binding.viewPager, new String[]{"新增", getString(R.string.recharge)}, this, fragments);
    }
}
