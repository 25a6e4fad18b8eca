/*
 * Reports the activity's display cutout to a listener after posting to the decor view, so root
 * window insets are available when it runs.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public class DisplayCutoutHelper {

    public static void requestDisplayCutout(Activity activity,CutoutListener listener){
        if(listener==null){
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets=decorView.getRootWindowInsets();
                // Before the view is attached there are no insets and the listener is not called;
                // on a screen without a cutout it receives null.
                if(insets==null){
                    return;
                }
                try {
                    DisplayCutout cutout=insets.getDisplayCutout();
                    listener.onCutout(cutout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public interface CutoutListener{
        void onCutout(DisplayCutout displayCutout);
    }
}
