/*
 * Resizes the tab titles of a SlidingTabLayout while its pages scroll, between a maximum and a
 * minimum text size in pixels given by the caller. Each onPageScrolled call first sets every tab
 * except the current and next one to the minimum. It then shrinks the current tab and grows the
 * next one in proportion to the scroll offset. Each resize is posted to the title TextView instead
 * of being applied at once.
 */
package com.flyco.tablayout.scale;

import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * @Description: 为tab放大缩小提供了一个类，实现了上述的Tab滚动监听，外部传入tab
 * 文本最大和最小的尺寸，Tab滚动过程中被回调
 */

public class TabScaleTransformer implements ITabScaleTransformer {
    private SlidingTabLayout tabLayout;
    private float maxTextSize, minTextSize;

    /**
     *
     * @param tabLayout tab
     * @param maxTextSize tab文本最大尺寸
     * @param minTextSize tab文本最小尺寸
     */
    public TabScaleTransformer(SlidingTabLayout tabLayout, float maxTextSize, float minTextSize) {
        this.tabLayout = tabLayout;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    /**
     * 设置当前位置tab和下一个位置tab的文本尺寸
     * 下一个tab的偏移值取1-offset，这样当前tab文本缩小时下一个tab文本随之放大
     */
    private void scaleCurrentAndNext(int position, float offset) {
        scaleTab(position, offset);
        int nextTabPosition = position + 1;
        // When position is the last tab there is no next tab, so only the current one is scaled.
        if (nextTabPosition < tabLayout.getTabCount()) {
            scaleTab(nextTabPosition, 1 - offset);
        }
    }

    /**
     * 改变Tab尺寸
     */
    private void scaleTab(int position, final float offset) {
        final TextView textView = tabLayout.getTitleView(position);
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Linear interpolation with max 20 and min 14: offset 0.25 gives 20 - 6 * 0.25 =
                // 18.5, cast to 18. The next tab gets 0.75, giving 15.5, cast to 15, and offset 1
                // gives the minimum 14.
                int textSize = (int) (maxTextSize - Math.abs((maxTextSize - minTextSize) * offset));
                // Only a changed size calls setTextSize and requestLayout, which avoids a relayout
                // on every scroll callback.
                if (textView.getTextSize() != textSize) {
                    //指定textSize的单位，为px
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.requestLayout();
                }
            }
        });
    }

    /**
     * 修改当前坐标和下一个Tab的尺寸，其余tab设置为最小尺寸
     *
     * @param position             滚动的tab的标签栏的位置
     * @param positionOffset       此位置的偏移百分比，0-1；[0.1,0.2,99]
     * @param positionOffsetPixels 由于偏移百分比对应的偏移量
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i("TabScaleTransformer", "position:" + position);
        // When both sizes are equal no tab can change, so no tab is touched.
        if (maxTextSize == minTextSize) {
            return;
        }

        //先将既不是当前也不是下一个的tab尺寸设置为最小的，防止快速点击时
        //中间隔着的tab保留之前的尺寸
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            if (index != position && index != position + 1) {
                scaleTab(index, 1f);
            }
        }
        scaleCurrentAndNext(position, positionOffset);

    }


}
