/*
 * Feeds a ViewPager one page per purchasable phone parameter set. instantiateItem inflates a fresh
 * binding, fills it from the item and adds the root view to the container. destroyItem removes
 * that view again. The root view itself is the page key, so isViewFromObject compares by identity.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemCreatePhoneBinding;
import com.brisarel.appstream.pojo.resp.MobilePurchaseResp;
import com.brisarel.appstream.utils.ImageUtils;

import java.util.List;

public class ParameterPagerAdapter extends PagerAdapter {
    private List<MobilePurchaseResp.DataBean.ParametersBean> parameters;

    public ParameterPagerAdapter(List<MobilePurchaseResp.DataBean.ParametersBean> parameters) {
        this.parameters = parameters;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return parameters.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflated without a parent. The addView call below attaches it.
        ItemCreatePhoneBinding binding = ItemCreatePhoneBinding.inflate(LayoutInflater.from(context));
        try {
            MobilePurchaseResp.DataBean.ParametersBean item = parameters.get(position);

            // The colour string is split on '|', escaped because '|' is alternation in a regex.
            // The name takes the first segment as its colour only when there are more than three
            // segments.
            String[] split = item.getItem().getColor().split("\\|");
            binding.tvName.setText(item.getItem().getName());
            if (split.length > 3)
                binding.tvName.setTextColor(Color.parseColor(split[0]));

            // Empty brief or tip fields keep the layout's default text; otherwise a '·' is put in
            // front.
            if (!TextUtils.isEmpty(item.getItem().getBrief()))
                binding.tvBrief.setText(String.format("·%s", item.getItem().getBrief()));

            if (!TextUtils.isEmpty(item.getItem().getTip()))
                binding.tvTip.setText(String.format("·%s", item.getItem().getTip()));

            binding.tvCpu.setText(String.format(context.getString(R.string.cpu_v), item.getItem().getCpu()));
            binding.tvMem.setText(String.format(context.getString(R.string.mem_v), item.getItem().getMem()));
            binding.tvStorage.setText(String.format(context.getString(R.string.stor_v), item.getItem().getStorage()));

            // The star value is a string scaled by ten, so "45" gives a rating of 4.5. Text that
            // is not a number throws NumberFormatException, which is caught below.
            binding.ratingbar.setSelectedNumber(Integer.parseInt(item.getItem().getStar()) / 10.0f);

            // The same whole colour string is parsed for the background. A null result falls back
            // to shape_gradual_bg.
            Drawable drawable = ImageUtils.parseGradientDrawable(item.getItem().getColor());
            if (drawable != null) {
                binding.getRoot().setBackground(drawable);
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.shape_gradual_bg);
            }
        } catch (Exception e) {
            // An exception stops filling the page, but the page is still added and returned, so
            // the pager keeps one page per item.
            e.printStackTrace();
        }
        container.addView(binding.getRoot());
        return binding.getRoot();
    }
}
