/*
 * Fills in an activity's title bar: it sets the title text and makes the back icon finish the
 * activity. The activity's layout must contain both views.
 */
package com.brisarel.appstream.utils;

import android.view.View;
import android.widget.TextView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;

public class TitleBarHelper {

    public static void setTitleBar(final BaseActivity activity, String title) {
        ((TextView)activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity closes the screen; nothing else needs to be cleaned up
                // here.
                activity.finish();
            }
        });

    }
}
