package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.service.WebSocketService;
import com.brisarel.appstream.utils.NotificationHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standin.CalendarProviderStandIn;

/** Pushes, calendar reminders and remote commands over the app websocket (WebSocketService). */
public class WebSocketServiceTest extends StandInTest {
    private ServiceController<WebSocketService> service;

    @Before
    public void newNotificationManager() throws Exception {
        // the app caches the manager of the first context it sees; each test has a new application
        Field field = NotificationHelper.class.getDeclaredField("notificationManager");
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void homeStartsTheServiceWhenLoggedIn() {
        loggedIn();
        // destroyed at the end, so it leaves no subscriber on the process-wide EventBus
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        home.destroy();
        assertNotNull(started);
        assertEquals(WebSocketService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aUserMessageBecomesANotificationOpeningTheMessages() {
        startIdentified();
        server.pushUserMessage(UID, "Lease ending", "Phone B has 1 day left.");
        Notification n = waitForNotification("Lease ending");
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(0, opens.getIntExtra("msgType", -1));
    }

    @Test
    public void aSystemNoticeOpensTheNoticeTab() {
        startIdentified();
        server.addSystemNotice("Maintenance", "Cluster 1 on Monday.");
        Notification n = waitForNotification("Maintenance");
        assertEquals("Cluster 1 on Monday.", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, shadowOf(n.contentIntent).getSavedIntent().getIntExtra("msgType", -1));
    }

    @Test
    public void calendarEventsBecomeRemindersWhenTheSwitchIsOnAndALoginElsewhereStillLogsOut() {
        CalendarProviderStandIn calendar = calendar();
        prefs().edit().putBoolean("calendarSwitch", true).commit();
        startIdentified();
        server.phoneCalendarEvents(20001, "[{title:'Standup', content:'daily', dtStart:1800000000000}]");
        waitFor("reminder", () -> calendar.rows("reminders").size() == 1);
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("Standup", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(1800000000000L + 600000, (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(event.getAsLong("_id"), calendar.rows("reminders").get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));
        // logged in elsewhere: the logout goes through the device's events by their calendar's name
        server.newSession(PHONE);
        waitFor("logout", () -> prefs().getLong("uid", -1) == 0);
    }

    @Test
    public void aReminderLeavesTheUsersSameEventInAnotherCalendarAndIsAllDayOnlyWhenSent() {
        CalendarProviderStandIn calendar = calendar();
        ContentValues own = new ContentValues();
        own.put(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com");
        own.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Personal");
        long ownId = ContentUris.parseId(app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, own));
        ContentValues standup = new ContentValues();
        standup.put(CalendarContract.Events.CALENDAR_ID, ownId);
        standup.put(CalendarContract.Events.TITLE, "Standup");
        standup.put(CalendarContract.Events.DTSTART, 1800000000000L);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, standup);
        prefs().edit().putBoolean("calendarSwitch", true).commit();
        startIdentified();
        server.phoneCalendarEvents(20001, "[{title:'Standup', content:'daily', dtStart:1800000000000, allDay:0},"
                + " {title:'Holiday', dtStart:1800086400000, allDay:1}]");
        waitFor("reminders", () -> calendar.rows("reminders").size() == 2);
        List<ContentValues> events = calendar.rows("events");
        assertEquals(3, events.size());
        assertEquals(ownId, (long) events.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals("Standup", events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(0, (int) events.get(1).getAsInteger(CalendarContract.Events.ALL_DAY));
        assertEquals(1, (int) events.get(2).getAsInteger(CalendarContract.Events.ALL_DAY));
    }

    @Test
    public void calendarEventsAreIgnoredWhenTheSwitchIsOff() {
        CalendarProviderStandIn calendar = calendar();
        startIdentified();
        server.phoneCalendarEvents(20001, "[{title:'Standup', content:'daily', dtStart:1800000000000}]");
        server.addSystemNotice("After", "the events");
        waitForNotification("After");
        assertEquals(0, calendar.rows("events").size());
    }

    @Test
    public void aDeviceInfoRequestUploadsTheDeviceInfo() {
        startIdentified();
        server.requestDeviceInfo(UID);
        waitFor("device info upload", () -> deviceInfo() != null);
        assertTrue(deviceInfo().getString("detail").contains("[ro.product.model]"));
    }

    @Test
    public void aRefusedIdentifyLogsOut() {
        loggedIn();
        server.expireTokens(UID);
        start();
        waitFor("logout", () -> prefs().getLong("uid", -1) == 0);
    }

    private void start() {
        service = Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
    }

    /** Logged in, the service started, and the stand-in has taken its identify. */
    private void startIdentified() {
        loggedIn();
        start();
        // a heartbeat, which the app ignores, reaches the app only once the socket is identified
        waitFor("identify", () -> server.pushToApp(UID, "{\"proto\":10000}") > 0);
    }

    private Notification waitForNotification(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        waitFor("notification " + title, () -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The device's calendar, with its permissions granted. */
    private CalendarProviderStandIn calendar() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        return Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);
    }

    /** What the stand-in stored from the account's last /api/v1/mobile/test upload. */
    private JSONObject deviceInfo() {
        synchronized (server.state()) {
            for (Object user : db().getJSONArray("users")) {
                if (UID == ((JSONObject) user).getLongValue("id")) {
                    return ((JSONObject) user).getJSONObject("deviceInfo");
                }
            }
        }
        return null;
    }
}
