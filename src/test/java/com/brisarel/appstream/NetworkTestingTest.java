package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Test the network against the stand-in's test sockets (cluster 1, the host). */
public class NetworkTestingTest extends StandInTest {

    @Test
    public void phoneOfClusterOneIsTestedAgainstTheHostAndRated() {
        loggedIn();
        Intent intent = new Intent(app, NetworkTestingActivity.class);
        intent.putExtra("id", 20001L);
        NetworkTestingActivity activity = Robolectric.buildActivity(NetworkTestingActivity.class, intent).setup().get();
        TextView loss = activity.findViewById(R.id.tv_pkgLossRate);
        TextView result = activity.findViewById(R.id.tv_result);
        // ten seconds of download, the loss test, then ten seconds of pings (the app's own clock)
        await("loss rate", () -> loss.getText().toString().endsWith("%"));
        assertEquals(activity.getString(R.string.networkTestingPkgLossRate) + "0%", loss.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_speed)).getText().toString().contains("/s"));
        TextView ping = activity.findViewById(R.id.tv_avgPing);
        await("rating", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ping.getText().toString().startsWith(activity.getString(R.string.averageDelay));
        });
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(Arrays.asList(activity.getString(R.string.goodNetwork), activity.getString(R.string.normalNetwork),
                activity.getString(R.string.lowestNetwork), activity.getString(R.string.badNetwork)).contains(result.getText().toString()));
    }

    @Test
    public void unreachableServerShowsTheNetworkError() {
        server.stop();
        NetworkTestingActivity activity = Robolectric.buildActivity(NetworkTestingActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.tv_result);
        await("error", () -> activity.getString(R.string.networkCrash).equals(result.getText().toString()));
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void aSpeedOverOneGigabyteASecondReadsInGigabytes() throws Exception {
        NetworkTestingActivity activity = start(NetworkTestingActivity.class, null);
        Method showSpeed = NetworkTestingActivity.class.getDeclaredMethod("showSpeed", long.class);
        showSpeed.setAccessible(true);
        showSpeed.invoke(activity, 1503238554L); // 1.4 GB/s
        assertEquals("1.40\nGB/s", ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());
    }

    /** As waitFor, with room for the app's ten-second test phases. */
    private static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
