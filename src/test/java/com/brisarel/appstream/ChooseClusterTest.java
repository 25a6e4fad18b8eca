package com.brisarel.appstream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Pick the cluster of the cloud disk (ChooseClusterActivity). */
public class ChooseClusterTest extends StandInTest {

    @Test
    public void aClusterWithoutADiskLeadsToBuyingOne() {
        Intent next = chooseFirstCluster();
        assertEquals(CloudDiskPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("clusterid", 0));
    }

    @Test
    public void aClusterWithItsDiskOpensTheDisk() throws Exception {
        loggedIn();
        paidDisk();
        Intent next = chooseFirstCluster();
        assertEquals(CloudDiskFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("clusterId", 0));
        assertArrayEquals(new long[]{20001, 20002, 20003}, next.getLongArrayExtra("availableMidList"));
    }

    private Intent chooseFirstCluster() {
        loggedIn();
        ChooseClusterActivity activity = Robolectric.buildActivity(ChooseClusterActivity.class).setup().get();
        RecyclerView clusters = activity.findViewById(R.id.rv_clusterList);
        waitFor("clusters", () -> clusters.getAdapter() != null && clusters.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.bt_next).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
