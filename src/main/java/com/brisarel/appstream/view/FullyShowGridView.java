package com.brisarel.appstream.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the height of all its rows, so it can sit inside a ScrollView and
 * show every cell without scrolling on its own.
 */
public class FullyShowGridView extends GridView {

    public FullyShowGridView(Context context) {
        super(context);
    }

    public FullyShowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullyShowGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
