/*
 * Shows the home-screen ad held in the static adData as a full-screen image, preferring picimg and
 * falling back to picurl. When the ad has a target URL, tapping the image opens it and then closes
 * the screen: links with the mzy: scheme go through SchemeLauncher, and others open in
 * RedTitlebarWebActivity. The exit button just closes the screen.
 */
package com.brisarel.appstream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisarel.appstream.databinding.ActivityHomeAdsBinding;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.utils.SchemeLauncher;

/**
 * 首页广告界面
 */
public class HomeAdsActivity extends Activity {
    private ActivityHomeAdsBinding binding;
    /**
     * Must be set before this activity starts: onCreate reads it without a null check. It is set
     * back to null in onDestroy, unless the screen is only being recreated (a rotation).
     */
    public static AdsResp.DataBean adData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (adData.getPicimg() == null) {
            ImageLoader.loadUrlImageIfPresent(this, adData.getPicurl(), R.mipmap.phone_load_img, binding.ivAd);
        } else {
            ImageLoader.loadUrlImage(this, adData.getPicimg(), R.mipmap.phone_load_img, binding.ivAd);
        }
        final String adUrl = adData.getAdurl();
        // Without a target URL the image gets no click listener, so only the exit button leaves.
        if (!TextUtils.isEmpty(adUrl)) {
            binding.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A target starting with mzy: goes to SchemeLauncher; any other, such as an
                    // http address, is opened as a web page through the url extra. The screen
                    // closes either way.
                    if (adUrl.startsWith("mzy:")) {
                        SchemeLauncher.launchScheme(HomeAdsActivity.this, adUrl);
                    } else {
                        Intent intent = new Intent(HomeAdsActivity.this, RedTitlebarWebActivity.class);
                        intent.putExtra("url", adUrl);
                        startActivity(intent);
                    }
                    finish();
                }
            });
        }
        binding.ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) adData = null;
    }
}
