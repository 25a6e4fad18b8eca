// Stand-in for the picture picker library's entry point (com.wildma.pictureselector.PictureSelector),
// which the registry does not serve. It serves MyCenterActivity's avatar change: the activity starts it
// with request code 21 and reads a PictureBean from the result's "picture_result" extra in
// onActivityResult. The picking itself is the system's image picker (see PictureSelectActivity).
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks one image for an activity, whose onActivityResult receives it under the given request code.
 */
public class PictureSelector {

    /** The result Intent's extra holding the PictureBean. */
    static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * Opens the system's image picker; with cut, the chosen image is cut to a centred square.
     */
    public void selectPicture(boolean cut) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.EXTRA_CUT, cut);
        activity.startActivityForResult(intent, requestCode);
    }
}
