package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.config.ServerUrls;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Phone screenshots; ads; support and help links (home screen). */
public class HomeScreenTest extends StandInTest {

    @Test
    public void runningPhoneShowsItsScreenshot() {
        HomeActivity home = openHome();
        ImageView screen = cards(home).get(0).getView().findViewById(R.id.iv_phone);
        // the stand-in's screenshots are portrait; the app's placeholder images are square
        waitFor("screenshot", () -> idleAndCheck(() -> screen.getTag(R.id.tagScreenCapCall) == null && portrait(screen.getDrawable())));
    }

    @Test
    public void phoneStoppedMeanwhileShowsNotRunning() {
        HomeActivity home = openHome();
        ImageView screen = cards(home).get(0).getView().findViewById(R.id.iv_phone);
        waitFor("screenshot", () -> idleAndCheck(() -> portrait(screen.getDrawable())));
        phone(20001).put("Status", 1);
        cards(home).get(0).getView().findViewById(R.id.ll_more).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ll_refresh).performClick();
        waitFor("not running image", () -> idleAndCheck(() -> screen.getTag(R.id.tagScreenCapCall) == null && square(screen.getDrawable())));
        assertTrue(prefs().getLong("uid", 0) != 0);
    }

    @Test
    public void popupAdOpensItsPage() throws Exception {
        HomeAdsActivity ad = Robolectric.buildActivity(HomeAdsActivity.class, popupAd()).setup().get();
        ad.findViewById(R.id.iv_ad).performClick();
        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(RedTitlebarWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://" + standin.server.StandInServer.HOST + ":" + ServerUrls.port + "/protocol/page/introduction.html", page.getStringExtra("url"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void popupAdSurvivesARotation() throws Exception {
        ActivityController<HomeAdsActivity> ad = Robolectric.buildActivity(HomeAdsActivity.class, popupAd()).setup();
        ad.recreate();
        ad.get().findViewById(R.id.iv_ad).performClick();
        assertEquals(RedTitlebarWebActivity.class.getName(), shadowOf(ad.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsTheBannerAds() {
        HomeActivity home = openHome();
        ViewPager banner = home.findViewById(R.id.vp_ads);
        waitFor("banner", () -> banner.getAdapter() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getAdapter().getCount());
    }

    @Test
    public void onlineServiceOpensTheSupportGroup() {
        HomeActivity home = openHome();
        home.findViewById(R.id.iv_onlineService).performClick();
        Intent view = waitForStarted(home, null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://support-group.example/join", view.getDataString());
    }

    @Test
    public void helpWithoutLoginOpensTheLogin() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.ll_myCenter).performClick();
        waitFor("my center", () -> home.findViewById(R.id.ll_faq) != null);
        home.findViewById(R.id.ll_faq).performClick();
        waitForStarted(home, AccountLoginActivity.class);
    }

    /** The popup ad that the first home screen of the app's run opens. */
    private Intent popupAd() throws Exception {
        Field firstSync = HomeActivity.class.getDeclaredField("firstSyncDone");
        firstSync.setAccessible(true);
        firstSync.set(null, false);
        return waitForStarted(openHome(), HomeAdsActivity.class);
    }

    private static boolean idleAndCheck(java.util.function.BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return condition.getAsBoolean();
    }

    private static boolean portrait(Drawable d) {
        return d != null && d.getIntrinsicWidth() < d.getIntrinsicHeight();
    }

    private static boolean square(Drawable d) {
        return d != null && d.getIntrinsicWidth() == d.getIntrinsicHeight();
    }

    /** The next started screen of the given class (null: one without a class, as a browser's). */
    private Intent waitForStarted(HomeActivity home, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen == null ? "browser" : screen.getSimpleName(), () -> {
            for (Intent i = shadowOf(home).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(home).getNextStartedActivity()) {
                if (screen == null ? i.getComponent() == null : i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
