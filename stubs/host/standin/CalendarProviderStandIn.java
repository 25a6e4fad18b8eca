// Stand-in for the device's calendar provider (authority com.android.calendar: calendars, events,
// reminders), which Robolectric does not have. Written from the app's caller,
// utils/calendarReminderUtils/CalendarReminderHelper: insert, query of whole tables (an event row with
// its calendar's display name and account name, as the device's events table has them), delete by row
// uri or by one "column=?" selection. Rows are kept in memory.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarProviderStandIn extends ContentProvider {
    public static final String AUTHORITY = "com.android.calendar";

    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId;

    /** The rows of a table ("calendars", "events", "reminders"), each with its _id. */
    public synchronized List<ContentValues> rows(String table) {
        return new ArrayList<>(table(table));
    }

    private List<ContentValues> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", ++nextId);
        table(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), nextId);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getPathSegments().get(0);
        List<ContentValues> rows = table.equals("events") ? eventsWithTheirCalendar() : table(table);
        Set<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** As on a device, an event row also carries its calendar's display name and account name. */
    private List<ContentValues> eventsWithTheirCalendar() {
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues event : table("events")) {
            ContentValues row = new ContentValues(event);
            row.putNull(CalendarContract.Events.CALENDAR_DISPLAY_NAME);
            row.putNull(CalendarContract.Events.ACCOUNT_NAME);
            for (ContentValues calendar : table("calendars")) {
                if (calendar.getAsLong("_id").equals(event.getAsLong(CalendarContract.Events.CALENDAR_ID))) {
                    row.put(CalendarContract.Events.CALENDAR_DISPLAY_NAME, calendar.getAsString(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
                    row.put(CalendarContract.Events.ACCOUNT_NAME, calendar.getAsString(CalendarContract.Calendars.ACCOUNT_NAME));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        List<ContentValues> rows = table(segments.get(0));
        int before = rows.size();
        if (segments.size() > 1) {
            long id = ContentUris.parseId(uri);
            rows.removeIf(row -> row.getAsLong("_id") == id);
        } else if (selection != null) {
            String column = selection.substring(0, selection.indexOf('=')).trim();
            rows.removeIf(row -> selectionArgs[0].equals(row.getAsString(column)));
        } else {
            rows.clear();
        }
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app does not update calendar rows");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
