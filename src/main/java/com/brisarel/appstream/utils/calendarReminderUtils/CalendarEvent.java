package com.brisarel.appstream.utils.calendarReminderUtils;

/**
 * One calendar event pushed by a phone; dtStart and dtEnd are epoch milliseconds.
 */
public class CalendarEvent {
    private String title;
    private String content;
    private Long dtStart;
    private Long dtEnd;
    private Integer allDay;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getDtStart() {
        return dtStart;
    }

    public Long getDtEnd() {
        return dtEnd;
    }

    public Integer getAllDay() {
        return allDay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDtStart(Long dtStart) {
        this.dtStart = dtStart;
    }

    public void setDtEnd(Long dtEnd) {
        this.dtEnd = dtEnd;
    }

    public void setAllDay(Integer allDay) {
        this.allDay = allDay;
    }
}
