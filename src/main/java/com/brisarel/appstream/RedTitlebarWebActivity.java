package com.brisarel.appstream;

import android.os.Bundle;
import android.view.View;

/**
 * WebActivity (extras url and the optional title) with its title bar in red.
 */
public class RedTitlebarWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((View) findViewById(R.id.tv_title).getParent()).setBackgroundColor(getColorCompat(R.color.red));
    }
}
