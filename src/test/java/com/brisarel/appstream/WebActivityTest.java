package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Open a web page (WebActivity, RedTitlebarWebActivity); the page is not fetched here. */
public class WebActivityTest extends StandInTest {

    @Test
    public void theUrlIsLoadedWithJavaScriptUnderTheGivenTitle() {
        String url = "https://" + System.getProperty("standin.ip") + ":9090/protocol/policy.html";
        WebActivity activity = open(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", "Policy"));
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Policy", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void noUrlLoadsNothing() {
        WebActivity activity = open(WebActivity.class, new Intent());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theRedVariantLoadsTheUrlUnderARedTitleBar() {
        String url = "file:///android_asset/highframe.htm";
        WebActivity activity = open(RedTitlebarWebActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        View bar = (View) activity.findViewById(R.id.tv_title).getParent();
        assertEquals(activity.getColor(R.color.red), ((ColorDrawable) bar.getBackground()).getColor());
    }

    private <T extends WebActivity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }
}
