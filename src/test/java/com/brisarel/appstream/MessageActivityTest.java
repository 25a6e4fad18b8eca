package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.fragment.RefreshFragment;
import com.brisarel.appstream.fragment.SystemMessageFragment;
import com.brisarel.appstream.fragment.UserMessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Read user messages and system notices (MessageActivity, two tabs, pages of 10). */
public class MessageActivityTest extends StandInTest {

    @Test
    public void userMessagesAreListedNewestFirst() {
        loggedIn();
        ListView list = list(open(0), UserMessageFragment.class);
        waitFor("user messages", () -> count(list) == 2);
        assertEquals("Lease ending", title(list, 0));
        assertEquals("Welcome", title(list, 1));
    }

    @Test
    public void systemNoticesAreListedOnTheSecondTab() {
        loggedIn();
        ListView list = list(open(1), SystemMessageFragment.class);
        waitFor("system notices", () -> count(list) == 1);
        assertEquals("Maintenance", title(list, 0));
    }

    @Test
    public void draggingPastTheEndLoadsTheNextPage() {
        loggedIn();
        for (int i = 0; i < 10; i++) {
            server.pushUserMessage(UID, "Notice " + i, "text " + i);
        }
        MessageActivity activity = open(0);
        ListView list = list(activity, UserMessageFragment.class);
        waitFor("first page", () -> count(list) == 10);
        assertEquals("Notice 9", title(list, 0));

        list.setSelection(9);
        dragUp(fragment(activity, UserMessageFragment.class).binding.bgarl);
        waitFor("second page", () -> count(list) == 12);
        assertEquals("Lease ending", title(list, 10));
        assertEquals("Welcome", title(list, 11));
    }

    @Test
    public void anExpiredSessionLogsOut() {
        loggedIn();
        server.expireTokens(UID);
        open(0);
        waitFor("logout", () -> prefs().getLong("uid", -1) == 0);
    }

    private MessageActivity open(int msgType) {
        Intent intent = new Intent(app, MessageActivity.class).putExtra("msgType", msgType);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T fragment(MessageActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ListView list(MessageActivity activity, Class<? extends RefreshFragment> type) {
        return fragment(activity, type).binding.lv;
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    private static String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** A finger moving up over the layout, as at the end of the list. */
    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 100, 0));
    }
}
