// Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar), written for this
// app: only the members the app calls. Fills a HorizontalCalendarView with one cell per date of
// the range, each with a top, middle and bottom text formatted with SimpleDateFormat patterns.
// Tapping a cell selects it (selected colours and a selector bar) and calls the listener.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public class HorizontalCalendar {

    private final Calendar start;
    private final int count;
    private final int datesOnScreen;
    private final ConfigBuilder config;
    private int selected;
    private HorizontalCalendarListener listener;

    private HorizontalCalendar(Builder b) {
        start = (Calendar) b.start.clone();
        count = daysBetween(b.start, b.end) + 1;
        datesOnScreen = Math.max(1, b.datesOnScreen);
        config = b.config;
        Calendar initial = b.defaultSelected != null ? b.defaultSelected : Calendar.getInstance();
        selected = Math.min(daysBetween(b.start, initial), count - 1);

        HorizontalCalendarView view = b.activity.findViewById(b.viewId);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(b.activity, LinearLayoutManager.HORIZONTAL, false);
        view.setLayoutManager(layoutManager);
        view.setAdapter(new DateAdapter());
        // The selected date starts near the middle of the visible dates.
        layoutManager.scrollToPositionWithOffset(Math.max(0, selected - datesOnScreen / 2), 0);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    private Calendar dateAt(int position) {
        Calendar date = (Calendar) start.clone();
        date.add(Calendar.DAY_OF_MONTH, position);
        return date;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whole days from from's date to to's date; 0 when to is not after from. */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar c = (Calendar) from.clone();
        int days = 0;
        while (!sameDay(c, to) && c.before(to)) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        return days;
    }

    public static class Builder {

        private final Activity activity;
        private final int viewId;
        private Calendar start = Calendar.getInstance();
        private Calendar end = Calendar.getInstance();
        private int datesOnScreen = 5;
        private Calendar defaultSelected;
        private final ConfigBuilder config = new ConfigBuilder(this);

        /** calendarViewId is the id of a HorizontalCalendarView in the activity's layout. */
        public Builder(Activity activity, int calendarViewId) {
            this.activity = activity;
            this.viewId = calendarViewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int number) {
            datesOnScreen = number;
            return this;
        }

        public ConfigBuilder configure() {
            return config;
        }

        public Builder defaultSelectedDate(Calendar date) {
            defaultSelected = date;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    /** Looks of the cells. Every colour pair is (normal, selected). */
    public static class ConfigBuilder {

        private final Builder parent;
        private String formatTop = "MMM";
        private String formatMiddle = "dd";
        private String formatBottom = "EEE";
        private boolean showTop = true;
        private boolean showBottom = true;
        private int selectorColor = Color.BLACK;
        private int[] topColors = {Color.GRAY, Color.BLACK};
        private int[] middleColors = {Color.GRAY, Color.BLACK};
        private int[] bottomColors = {Color.GRAY, Color.BLACK};

        private ConfigBuilder(Builder parent) {
            this.parent = parent;
        }

        public ConfigBuilder formatTopText(String pattern) {
            formatTop = pattern;
            return this;
        }

        public ConfigBuilder formatMiddleText(String pattern) {
            formatMiddle = pattern;
            return this;
        }

        public ConfigBuilder formatBottomText(String pattern) {
            formatBottom = pattern;
            return this;
        }

        public ConfigBuilder showTopText(boolean show) {
            showTop = show;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            showBottom = show;
            return this;
        }

        /** Colour of the bar under the selected date. */
        public ConfigBuilder selectorColor(int color) {
            selectorColor = color;
            return this;
        }

        /** Sets the colours of all three texts; the colorText* calls then override one each. */
        public ConfigBuilder textColor(int normal, int selected) {
            topColors = new int[] {normal, selected};
            middleColors = new int[] {normal, selected};
            bottomColors = new int[] {normal, selected};
            return this;
        }

        public ConfigBuilder colorTextTop(int normal, int selected) {
            topColors = new int[] {normal, selected};
            return this;
        }

        public ConfigBuilder colorTextMiddle(int normal, int selected) {
            middleColors = new int[] {normal, selected};
            return this;
        }

        public ConfigBuilder colorTextBottom(int normal, int selected) {
            bottomColors = new int[] {normal, selected};
            return this;
        }

        public Builder end() {
            return parent;
        }
    }

    private static class Cell extends RecyclerView.ViewHolder {
        final TextView top;
        final TextView middle;
        final TextView bottom;
        final View selector;

        Cell(LinearLayout layout, TextView top, TextView middle, TextView bottom, View selector) {
            super(layout);
            this.top = top;
            this.middle = middle;
            this.bottom = bottom;
            this.selector = selector;
        }
    }

    private class DateAdapter extends RecyclerView.Adapter<Cell> {

        private final SimpleDateFormat top =
                new SimpleDateFormat(config.formatTop, Locale.getDefault());
        private final SimpleDateFormat middle =
                new SimpleDateFormat(config.formatMiddle, Locale.getDefault());
        private final SimpleDateFormat bottom =
                new SimpleDateFormat(config.formatBottom, Locale.getDefault());

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            int width = parent.getMeasuredWidth() / datesOnScreen;
            if (width <= 0) {
                width = Math.round(56 * density);
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = Math.round(6 * density);
            layout.setPadding(0, padding, 0, 0);

            TextView topText = text(context, 12, layout);
            TextView middleText = text(context, 20, layout);
            TextView bottomText = text(context, 12, layout);
            topText.setVisibility(config.showTop ? View.VISIBLE : View.GONE);
            bottomText.setVisibility(config.showBottom ? View.VISIBLE : View.GONE);

            View selector = new View(context);
            selector.setBackgroundColor(config.selectorColor);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Math.round(3 * density));
            barParams.topMargin = padding;
            layout.addView(selector, barParams);

            final Cell cell = new Cell(layout, topText, middleText, bottomText, selector);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = cell.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        select(position);
                    }
                }
            });
            return cell;
        }

        private TextView text(Context context, int sizeSp, LinearLayout parent) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setSingleLine(true);
            parent.addView(view);
            return view;
        }

        @Override
        public void onBindViewHolder(Cell cell, int position) {
            Calendar date = dateAt(position);
            int state = position == selected ? 1 : 0;
            cell.top.setText(top.format(date.getTime()));
            cell.middle.setText(middle.format(date.getTime()));
            cell.bottom.setText(bottom.format(date.getTime()));
            cell.top.setTextColor(config.topColors[state]);
            cell.middle.setTextColor(config.middleColors[state]);
            cell.bottom.setTextColor(config.bottomColors[state]);
            cell.selector.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Selecting a date repaints the previous and the new cell and calls the listener at once,
         * leaving the list where it is. In this stub the tapped date is not scrolled anywhere. The
         * HorizontalCalendar library instead scrolls the tapped date to the centre of the calendar
         * and reports the selection once that scroll ends.
         */
        private void select(int position) {
            int previous = selected;
            selected = position;
            notifyItemChanged(previous);
            notifyItemChanged(position);
            if (listener != null) {
                listener.onDateSelected(dateAt(position), position);
            }
        }
    }
}
