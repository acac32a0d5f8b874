// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Day details, subject-wise percentages and the daily timetable, all computed from the seed
 * (attendance.json): a weekly timetable per course (Course_ID) and semester (Year_ID) with its term
 * start, and per student the weekly sessions he misses. Every timetable session from the term start
 * up to today counts as held; the student attended it unless one of his absences names its day and
 * session number. Dates travel as "dd-MMM-yyyy", as the app sends them.
 */
class AttendanceRoutes {

    private static final DateTimeFormatter DATE = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);

    void register(StubServer server) {
        server.route("GET", "api/stud/Get_Stud_Attendance_Details", request -> {
            LocalDate date = parse(request.q("Date"));
            if (date == null) return badDate();
            // The week (Monday to Sunday) holding the date, and the percentages from the term start
            // up to the date.
            LocalDate monday = date.with(DayOfWeek.MONDAY);
            JsonArray week = new JsonArray();
            for (JsonObject s : held(server, request.student, monday, monday.plusDays(6))) {
                JsonObject o = new JsonObject();
                o.addProperty("SessionNo", s.get("SessionNo").getAsInt());
                o.addProperty("SessionDate", s.get("SessionDate").getAsString());
                o.addProperty("SessionDayName", s.get("SessionDayName").getAsString());
                o.addProperty("SessionTiming", s.get("SessionTiming").getAsString());
                o.addProperty("SubjectAbbr", s.get("SubjectAbbr").getAsString());
                o.addProperty("Att", s.get("Attended").getAsBoolean() ? "P" : "A");
                week.add(o);
            }
            JsonObject o = StubServer.ok(null);
            o.addProperty("StartDate", DATE.format(monday));
            o.add("WeeklyAttendanceList", week);
            o.add("StudentAttendancePercentList", percentages(server, request.student, LocalDate.MIN, date));
            return o;
        });

        server.route("GET", "api/stud/Get_Stud_Attendance_Percentage_Details", request -> {
            LocalDate start = parse(request.q("StartDate"));
            LocalDate end = parse(request.q("EndDate"));
            if (start == null || end == null) return badDate();
            return percentages(server, request.student, start, end);
        });

        server.route("GET", "api/stud/Get_TimeTable_With_date", request -> {
            LocalDate date = parse(request.q("Date"));
            if (date == null) return badDate();
            JsonArray day = new JsonArray();
            for (JsonObject s : sessions(server, request.student, date, date, LocalDate.MAX)) {
                JsonObject o = new JsonObject();
                // The app splits Faculty as "faculty_subject_room".
                o.addProperty("Faculty", s.get("Faculty").getAsString() + "_"
                        + s.get("Subject_name").getAsString() + "_" + s.get("Room").getAsString());
                o.addProperty("SessionNo", s.get("SessionNo").getAsInt());
                o.addProperty("SessionDate", s.get("SessionDate").getAsString());
                o.addProperty("SessionDayName", s.get("SessionDayName").getAsString());
                o.addProperty("SessionTiming", s.get("SessionTiming").getAsString());
                day.add(o);
            }
            JsonObject o = StubServer.ok(null);
            o.addProperty("StartDate", DATE.format(date));
            o.add("DailyTimetableList", day);
            return o;
        });
    }

    /** Per subject of the student's timetable with classes held in [from, to]: counts and percentages. */
    private static JsonArray percentages(StubServer server, JsonObject student, LocalDate from, LocalDate to) {
        List<JsonObject> held = held(server, student, from, to);
        JsonArray list = new JsonArray();
        JsonObject timetable = timetable(server, student);
        if (timetable == null) return list;
        for (JsonElement e : timetable.getAsJsonArray("Subjects")) {
            JsonObject subject = e.getAsJsonObject();
            int total = 0;
            int present = 0;
            for (JsonObject s : held) {
                if (s.get("SubjectAbbr").getAsString().equals(subject.get("SubjectAbbr").getAsString())) {
                    total++;
                    if (s.get("Attended").getAsBoolean()) present++;
                }
            }
            if (total == 0) continue;
            int presentPercent = Math.round(present * 100f / total);
            JsonObject o = new JsonObject();
            o.addProperty("Student_ID", student.get("StudentID_M").getAsString());
            o.addProperty("Subject_name", subject.get("Subject_name").getAsString());
            o.addProperty("PresentStatus", present);
            o.addProperty("TotalClasses", total);
            o.addProperty("PresentPercent", presentPercent);
            o.addProperty("AbsentPercent", 100 - presentPercent);
            list.add(o);
        }
        return list;
    }

    /** The sessions held in [from, to] (none after today), each marked Attended or not. */
    private static List<JsonObject> held(StubServer server, JsonObject student, LocalDate from, LocalDate to) {
        List<JsonObject> list = sessions(server, student, from, to, LocalDate.now());
        JsonArray absent = new JsonArray();
        for (JsonElement e : server.array("attendanceStudents")) {
            if (e.getAsJsonObject().get("StudentID_M").getAsInt() == student.get("StudentID_M").getAsInt()) {
                absent = e.getAsJsonObject().getAsJsonArray("Absent");
            }
        }
        for (JsonObject s : list) {
            boolean attended = true;
            for (JsonElement e : absent) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("Day").getAsString().equalsIgnoreCase(s.get("SessionDayName").getAsString())
                        && a.get("SessionNo").getAsInt() == s.get("SessionNo").getAsInt()) {
                    attended = false;
                }
            }
            s.addProperty("Attended", attended);
        }
        return list;
    }

    /** The timetable's sessions on the days in [from, to] from the term start up to last, by date and number. */
    private static List<JsonObject> sessions(StubServer server, JsonObject student, LocalDate from, LocalDate to, LocalDate last) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject timetable = timetable(server, student);
        if (timetable == null) return list;
        LocalDate termStart = LocalDate.parse(timetable.get("TermStart").getAsString());
        LocalDate day = from.isBefore(termStart) ? termStart : from;
        LocalDate end = to.isAfter(last) ? last : to;
        for (; !day.isAfter(end); day = day.plusDays(1)) {
            String dayName = day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            JsonArray abbrs = timetable.getAsJsonObject("Week").getAsJsonArray(dayName);
            if (abbrs == null) continue;
            for (int i = 0; i < abbrs.size(); i++) {
                JsonObject subject = subject(timetable, abbrs.get(i).getAsString());
                JsonObject s = subject.deepCopy();
                s.addProperty("SessionNo", i + 1);
                s.addProperty("SessionDate", DATE.format(day));
                s.addProperty("SessionDayName", dayName);
                s.addProperty("SessionTiming", timetable.getAsJsonObject("Timings").get(String.valueOf(i + 1)).getAsString());
                list.add(s);
            }
        }
        return list;
    }

    private static JsonObject timetable(StubServer server, JsonObject student) {
        for (JsonElement e : server.array("attendanceTimetables")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("Course_ID").getAsInt() == student.get("Course_ID").getAsInt()
                    && t.get("Year_ID").getAsInt() == student.get("Year_ID").getAsInt()) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject subject(JsonObject timetable, String abbr) {
        for (JsonElement e : timetable.getAsJsonArray("Subjects")) {
            if (e.getAsJsonObject().get("SubjectAbbr").getAsString().equals(abbr)) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no subject " + abbr + " in the timetable");
    }

    private static LocalDate parse(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static StubServer.Raw badDate() {
        return new StubServer.Raw(400, "text/plain", "Date must be dd-MMM-yyyy".getBytes(StandardCharsets.UTF_8));
    }
}
