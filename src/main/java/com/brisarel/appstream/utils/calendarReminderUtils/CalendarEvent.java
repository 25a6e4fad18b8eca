package com.brisarel.appstream.utils.calendarReminderUtils;

/**
 * One reminder pushed for the user's calendar (the calendarEvents of a calendar-event websocket
 * message), as CalendarReminderHelper.addEvent writes it. Times are epoch milliseconds.
 */
public class CalendarEvent {
    private String title;
    private String content;
    private Long dtStart;
    /** null gives a 10-minute event */
    private Long dtEnd;
    /** any non-null value marks an all-day event */
    private Boolean allDay;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getDtStart() {
        return dtStart;
    }

    public void setDtStart(Long dtStart) {
        this.dtStart = dtStart;
    }

    public Long getDtEnd() {
        return dtEnd;
    }

    public void setDtEnd(Long dtEnd) {
        this.dtEnd = dtEnd;
    }

    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }
}
