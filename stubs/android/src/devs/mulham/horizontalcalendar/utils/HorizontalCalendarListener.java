// Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar), written for this
// app: only the members the app calls.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    /** The user tapped a date; position is its index in the calendar's range (0 = first day). */
    public abstract void onDateSelected(Calendar date, int position);
}
