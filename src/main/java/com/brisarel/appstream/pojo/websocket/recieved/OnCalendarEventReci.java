package com.brisarel.appstream.pojo.websocket.recieved;

import com.brisarel.appstream.utils.calendarReminderUtils.CalendarEvent;
import java.util.List;

/**
 * Calendar events a phone pushes through the app websocket.
 */
public class OnCalendarEventReci {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileId;
        private List<CalendarEvent> calendarEvents;

        public Long getMobileId() {
            return mobileId;
        }

        public List<CalendarEvent> getCalendarEvents() {
            return calendarEvents;
        }

        public void setMobileId(Long mobileId) {
            this.mobileId = mobileId;
        }

        public void setCalendarEvents(List<CalendarEvent> calendarEvents) {
            this.calendarEvents = calendarEvents;
        }
    }
}
