/*
 * Lists key/value pairs, showing each key only by its last dot-separated segment and the value as
 * is.
 */
package com.brisarel.appstream.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;

import java.util.List;

public class MobileInfoAdapter extends BaseQuickAdapter<MobileInfoAdapter.MobileInfo, BaseViewHolder> {

    public MobileInfoAdapter(List<MobileInfo> data) {
        super(R.layout.item_new_mobile_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileInfo item) {

        // The dot is regex-escaped; "ro.product.model" gives "model", and a key without dots stays
        // whole.
        String[] split = item.getKey().split("\\.");

        // A key made only of dots splits to an empty array, since trailing empty strings are
        // dropped, so the full key is shown instead.
        helper.setText(R.id.tv_key, split.length > 0 ? split[split.length - 1] : item.getKey());
        helper.setText(R.id.tv_value, item.getValue());

    }

    /**
     * Plain holder for one key/value row, filled through its setters.
     */
    public static class MobileInfo {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
