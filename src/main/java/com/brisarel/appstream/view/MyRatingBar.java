package com.brisarel.appstream.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star bar that only shows a score (a phone model's rating); the user cannot change it.
 */
public class MyRatingBar extends AppCompatRatingBar {

    public MyRatingBar(Context context) {
        super(context);
        setIsIndicator(true);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(true);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
    }

    /**
     * @param number stars to fill, halves included (4.5 fills four and a half)
     */
    public void setSelectedNumber(float number) {
        setRating(number);
    }
}
