/*
 * Manages one app-owned calendar in the Android calendar provider, named after accountName, and
 * adds or deletes its events through the ContentResolver. addEvent finds or creates that calendar,
 * removes a matching earlier event, inserts the new event and then a reminder on it. Every method
 * except the permission check first requires both read and write calendar permission and returns
 * false, -1 or nothing without them. Public methods are synchronized on the instance, and since
 * Java locks are reentrant, addEvents can call addEvent and deleteEvent, and they can call the
 * private synchronized lookups, without deadlock.
 */
package com.brisarel.appstream.utils.calendarReminderUtils;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.brisarel.appstream.utils.PermissionUtils;

import java.util.List;
import java.util.TimeZone;

public class CalendarReminderHelper {
    /**
     * Both permissions must be granted; hasCalendarPermission fails if either is missing.
     */
    private static final String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * Provider URIs for calendars, events and reminders; every query and insert goes through these
     * strings.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri="content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Used as the calendar name, display name, account name and owner when the calendar is
     * created, and as the key that every lookup and delete compares against.
     */
    private String accountName;
    private Context context;

    public CalendarReminderHelper(Context context, String accountName) {
        this.context = context;
        this.accountName = accountName;
    }

    /**
     * 插入日历账户
     */
    private synchronized long insertCalendar() {
        if (!hasCalendarPermission()) {
            return -1;
        }

        long id = -1;
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        // The account type is a fixed app string; the same value goes into the URI query below so
        // the provider accepts the sync-adapter insert.
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.brisarel.appstream");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        // Marking the call as coming from a sync adapter, with account name and type as query
        // parameters, is what lets the calendar provider accept inserting a new calendar row.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.brisarel.appstream")
                .build();

        Uri result = null;
        try {
            result = context.getContentResolver().insert(calendarUri, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The provider returns the new row's URI, whose last segment is the calendar id; a failed
        // or thrown insert gives -1.
        id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * 获取日历账户ID
     */
    private long getOrCreateCalendarId() {
        // Lookup and insert run under one lock so two callers on this instance cannot both miss
        // the query and each create a calendar.
        synchronized (this) {
            if (!hasCalendarPermission()) {
                return -1;
            }
            long calId = queryCalendarId();
            // Zero is a valid id, so only negative values mean not found or failed.
            if (calId >= 0) {
                return calId;
            } else {
                calId = insertCalendar();
                if (calId >= 0) {
                    return calId;
                }
            }
            return -1;
        }
    }

    /**
     * 检索日历账户是否存在，存在则返回ID。
     */
    private synchronized long queryCalendarId() {
        if (!hasCalendarPermission()) {
            return -1;
        }

        // Queries every calendar without a filter and scans in code; the first row whose account
        // name equals accountName supplies the id, otherwise -1 is returned.
        Cursor  cursor = context.getContentResolver().query(Uri.parse(calendarsUri),
                                                            null,
                                                            null,
                                                            null,
                                                            null);
        if (cursor == null) {
            return -1;
        }
        long id = -1;
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME));
                    if (name.equals(accountName)) {
                        id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                        return id;
                    }
                    cursor.moveToNext();
                }
            }
            return id;
        } finally {
            // Closed in finally so the cursor is released on the early return from inside the loop
            // as well.
            cursor.close();
        }
    }

    /**
     * 检查权限
     */
    private boolean hasCalendarPermission() {
        // A null context counts as missing permission, so every caller stops before touching the
        // ContentResolver.
        if (context == null) {
            return false;
        }

        if (!PermissionUtils.hasAllPermissions(this.context, calendarPermissions)) {
            return false;
        }

        return true;
    }

    /**
     * 添加事件至 Android 日历
     */
    public synchronized boolean addEvent(CalendarEvent calendarEvent) {
        if (!hasCalendarPermission()) {
            return false;
        }

        // Start time and title are required; content, end time and the all-day flag are optional.
        if (calendarEvent.getDtStart() == null || calendarEvent.getTitle() == null) {
            return false;
        }

        long calId = getOrCreateCalendarId();
        if (calId < 0) {
            return false;
        }

        // Deletes any event with the same title and start time first, so adding the same event
        // again replaces it rather than duplicating it. The search covers only this app's
        // calendar.
        deleteEvent(calendarEvent.getTitle(), calendarEvent.getDtStart());
        // Without an end time the event lasts ten minutes: a start of 1,000,000 ms gives an end of
        // 1,600,000 ms.
        long endTime = calendarEvent.getDtStart() + 10 * 60 * 1000;
        Uri result = null;

        if (calendarEvent.getDtEnd() != null) {
            endTime = calendarEvent.getDtEnd();
        }

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, calendarEvent.getTitle());
        event.put(CalendarContract.Events.DESCRIPTION, calendarEvent.getContent());
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, calendarEvent.getDtStart());
        event.put(CalendarContract.Events.DTEND, endTime);
        // ALL_DAY is 1 only when getAllDay() is non-null and non-zero.
        event.put(CalendarContract.Events.ALL_DAY, calendarEvent.getAllDay() == null || calendarEvent.getAllDay() == 0 ? 0 : 1);
        // Marks the event as having an alarm, matching the reminder row inserted after it.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event time zone is fixed rather than taken from the device, unlike the calendar's
        // own zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        try {
            result = context.getContentResolver().insert(Uri.parse(eventsUri), event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without the new event's URI there is no id to attach a reminder to.
        if (result == null) {
            return false;
        }

        // add calendar Alarm remind
        ContentValues alarmRemind = new ContentValues();
        // Links the reminder to the event by the id parsed from the insert URI; it fires as an
        // alert ten minutes before the start.
        alarmRemind.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(result));
        alarmRemind.put(CalendarContract.Reminders.MINUTES, 10);
        alarmRemind.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderResult = null;
        try {
            reminderResult = context.getContentResolver().insert(Uri.parse(remindersUri), alarmRemind);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // True only when both inserts succeed; if the reminder insert fails the event still stays
        // in the calendar.
        return reminderResult != null;
    }

    /**
     * 删除所有日历账户下的事件
     */
    public synchronized void deleteEventsByDisplayName() {
        if (!hasCalendarPermission()) {
            return;
        }

        Cursor cursor = null;
        int c = -1;
        // Loads all events and filters in code by calendar display name, so events in any calendar
        // shown under accountName are deleted, not only the one this class creates.
        cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (cursor == null) {
            return;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Walks the cursor by count instead of isAfterLast, advancing once per row whether
                // or not it was deleted.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String name = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.CALENDAR_DISPLAY_NAME));
                    if (name != null && name.equals(accountName)) {
                        int eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteEventUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId);
                        try {
                            // Each match is deleted by its own id URI; a thrown exception stops
                            // the scan, leaving later matches in place.
                            c = context.getContentResolver().delete(deleteEventUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (c == -1) {
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除个人账户下的所有事件
     */
    public synchronized void deleteEventsByAccountName() {
        if (!hasCalendarPermission()) {
            return;
        }

        Cursor cursor = null;
        int c = -1;
        // Same scan as deleteEventsByDisplayName, but matching the event's account name, which
        // insertCalendar set to accountName.
        cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (cursor == null) {
            return;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String name = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.ACCOUNT_NAME));
                    if (name != null && name.equals(accountName)) {
                        int eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteEventUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId);
                        try {
                            c = context.getContentResolver().delete(deleteEventUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (c == -1) {
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除个人日历
     */
    public synchronized void deleteCalendar() {
        if (!hasCalendarPermission()) {
            return;
        }

        Uri calendarUri = Uri.parse(calendarsUri);
        try {
            // Removes through a selection on display name rather than by id, so it needs no prior
            // calendar lookup.
            context.getContentResolver().delete(calendarUri,
                                                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + "=?",
                                                new String[] {accountName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除已有的事件
     */
    public synchronized void deleteEvent(String title, Long startTime) {
        if (!hasCalendarPermission()) {
            return;
        }

        Cursor cursor = null;
        int c = -1;
        // The calendar id restricts matches to this class's calendar; it is -1 when none exists.
        long calId = queryCalendarId();
        cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);

        if (cursor == null) {
            return;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    Long eventTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));

                    long eventCalId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID));
                    // An event is removed only if title, start time and calendar id all match; an
                    // empty or null title, or a null startTime, matches nothing.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle) && eventTime.equals(startTime) && eventCalId == calId) {
                        int eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteEventUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId);
                        try {
                            c = context.getContentResolver().delete(deleteEventUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (c == - 1) {
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 多个日历事件
     */
    public synchronized void addEvents(List<CalendarEvent> calendars) {
        if (!hasCalendarPermission()) {
            return;
        }

        // Clears every event under accountName before adding, so the list replaces the previous
        // set; a null list therefore only clears.
        deleteEventsByAccountName();
        if (calendars == null) {
            return;
        }

        for (int index = 0; index < calendars.size(); index++) {
            // Each event is added on its own and a failed addEvent does not stop the loop; its
            // result is discarded.
            addEvent(calendars.get(index));
        }
    }
}
