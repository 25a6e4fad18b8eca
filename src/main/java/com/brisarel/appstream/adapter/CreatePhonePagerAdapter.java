/*
 * A ViewPager adapter that builds one page for each purchase parameter entry, creating a new
 * binding every time. Each page shows the entry item's name, brief, tip, CPU, memory, storage,
 * star rating and gradient background. The page's root view is also the key object returned from
 * instantiateItem, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemCreatePhoneBinding;
import com.brisarel.appstream.pojo.resp.MobilePurchaseResp;
import com.brisarel.appstream.utils.PictureCompressUtil;

import java.util.List;

public class CreatePhonePagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount reads the current size of the caller's list.
     */
    private List<MobilePurchaseResp.DataBean.ParametersBean> parameterList;

    public CreatePhonePagerAdapter(List<MobilePurchaseResp.DataBean.ParametersBean> parameterList) {
        this.parameterList = parameterList;
    }

    @Override
    public int getCount() {
        return parameterList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        ItemCreatePhoneBinding inflate = ItemCreatePhoneBinding.inflate(LayoutInflater.from(context));

        try {
            MobilePurchaseResp.DataBean.ParametersBean parametersBean = parameterList.get(position);
            // split takes a regex, so the pipe is escaped. For example, "#A|#B|#C|#D" gives four
            // segments.
            String[] color = parametersBean.getItem().getColor().split("\\|");
            inflate.tvName.setText (parametersBean.getItem().getName());
            // The name colour is applied only when there are more than three segments, and then
            // segment 0 is used; otherwise the layout's colour stays.
            if(color.length>3){
                inflate.tvName.setTextColor(Color.parseColor(color[0]));
            }
            // An empty brief or tip leaves the layout's default text in place.
            if(!TextUtils.isEmpty(parametersBean.getItem().getBrief())) inflate.tvBrief.setText(String.format("·%s", parametersBean.getItem().getBrief()));
            if(!TextUtils.isEmpty(parametersBean.getItem().getTip())) inflate.tvTip.setText(String.format("·%s", parametersBean.getItem().getTip()));
            inflate.tvCpu.setText(String.format(context.getString(R.string.cpu_v), parametersBean.getItem().getCpu()));
            inflate.tvMem.setText(String.format(context.getString(R.string.mem_v), parametersBean.getItem().getMem()));
            inflate.tvStorage.setText(String.format(context.getString(R.string.stor_v), parametersBean.getItem().getStorage()));
            // The star value is a string holding ten times the rating, so "45" becomes 4.5.
            inflate.ratingbar.setSelectedNumber(Integer.parseInt(parametersBean.getItem().getStar()) / 10f);
            // The background is built from the whole colour string. A null result falls back to
            // the default gradient shape.
            Drawable drawable = PictureCompressUtil.generateGradientDrawable(parametersBean.getItem().getColor());
            if(drawable!=null)
                inflate.getRoot().setBackground(drawable);
            else
                inflate.getRoot().setBackgroundResource(R.drawable.shape_gradual_bg);
        } catch (Exception e) {
            // Any failure above stops binding at that step, but the partly filled view is still
            // added, so the position keeps a page.
            e.printStackTrace();
        }
        container.addView(inflate.getRoot());
        return inflate.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
