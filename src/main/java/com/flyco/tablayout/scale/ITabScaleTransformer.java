package com.flyco.tablayout.scale;

/**
 * @Description: Tab滚动过程控制
 */

public interface ITabScaleTransformer {
    /**
     * Tab滚动过程中被回调
     *
     * @param position             滚动的tab的标签栏的位置
     * @param positionOffset       此位置的偏移百分比，0-1；[0.1,0.2,99]
     * @param positionOffsetPixels 由于偏移百分比对应的偏移量
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
