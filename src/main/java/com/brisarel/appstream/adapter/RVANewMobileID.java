/*
 * Shows key/value rows. Each key is cut down to its last dot-separated segment.
 */
package com.brisarel.appstream.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;

import java.util.List;

public class RVANewMobileID extends BaseQuickAdapter<RVANewMobileID.MobileInfo, BaseViewHolder> {
    public RVANewMobileID(List<MobileInfo> data) {
        super(R.layout.item_new_mobile_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileInfo item) {
        // "a.b.c" shows "c", and a key without a dot shows in full. A key made only of dots, such
        // as "...", splits to an empty array, so the else branch shows the whole key.
        String[] temp = item.getKey().split("\\.");
        if (temp.length > 0)
            helper.setText(R.id.tv_key, temp[temp.length - 1]);
        else
            helper.setText(R.id.tv_key, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }

    /**
     * Plain holder for one row's key and value, filled through its setters.
     */
    public static class MobileInfo {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
