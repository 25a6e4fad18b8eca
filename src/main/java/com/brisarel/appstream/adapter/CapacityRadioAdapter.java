package com.brisarel.appstream.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.RadioItemBinding;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio-style list of capacities. selectedIndex starts at 0, so the first entry is selected.
 */
public class CapacityRadioAdapter extends BaseAdapter {

    private List<CloudDiskBundleResp.DataBean.ParametersBean> parameters;
    private Context context;

    private int selectedIndex;

    public CapacityRadioAdapter(Context context, CloudDiskBundleResp bundleResp) {
        this.context = context;
        // A null response, or a response with null data or parameters, becomes an empty list, and
        // getCount is then 0.
        this.parameters = bundleResp != null && bundleResp.getData() != null && bundleResp.getData().getParameters() != null ?
                bundleResp.getData().getParameters() : new ArrayList<CloudDiskBundleResp.DataBean.ParametersBean>();
    }

    /**
     * Needs at least one parameter and selectedIndex within range.
     */
    public List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> getSelectedPrices() {
        return parameters.get(selectedIndex).getPrice();
    }

    /**
     * The index is stored without a bounds check.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return parameters.size();
    }

    @Override
    public Object getItem(int i) {
        return parameters.get(i).getCapa();
    }

    @Override
    public long getItemId(int i) {
        return parameters.get(i).getCapa().getDid();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_radius_radio_button, null);
        }
        RadioItemBinding binding = RadioItemBinding.bind(view);
        // e.g. capacity 20 shows as "20G".
        binding.radioText.setText(parameters.get(i).getCapa().getCapacity() + "G");

        // Rows are recycled, so both branches must reset the background and text colour.
        if (selectedIndex == i) {
            binding.radioText.setBackgroundResource(R.drawable.shape_radius_border_accent);
            binding.radioText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            binding.radioText.setBackgroundResource(R.drawable.shape_radius_border_d8d8d8);
            binding.radioText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        return view;
    }
}
