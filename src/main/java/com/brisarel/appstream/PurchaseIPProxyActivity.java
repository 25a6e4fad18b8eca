package com.brisarel.appstream;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.adapter.FragmentPageAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.PurchaseIpProxyBinding;
import com.brisarel.appstream.fragment.StandardIpProxyFragment;

import java.util.ArrayList;

/**
 * Buying the IP-proxy module for phones; the purchase itself is StandardIpProxyFragment, the one
 * page of the proxy-type pager.
 */
public class PurchaseIPProxyActivity extends BaseActivity {
    private PurchaseIpProxyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PurchaseIpProxyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new StandardIpProxyFragment());
        binding.proxyTypeViewPager.setAdapter(new FragmentPageAdapter(this, fragments));
        binding.proxyTypeTabLayout.setViewPager(binding.proxyTypeViewPager, new String[]{"标准IP代理"});
    }

    /**
     * The page hides its loading indicator through here once the module prices are in, and then
     * takes the purchase, so the screen stays open.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
