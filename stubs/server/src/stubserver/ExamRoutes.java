// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Exams: timetables, results and exam applications, from seed/exams.json (exams per Course_ID and
 * Year_ID with type, timetable, registration window and fees; subjects; each student's marks) and
 * the applications submitted, kept in data["examApplications"]. Every date is a day offset from
 * today, so the registration states (open, fee due, closed, applied) hold on any date.
 */
class ExamRoutes {

    private static final String TYPE_REGULAR = "2";
    private static final String TYPE_SUPPLEMENTARY = "3";

    private StubServer server;

    void register(StubServer server) {
        this.server = server;

        server.route("GET", "api/stud/Get_Exam_Name_for_ExamTimetable", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject exam : examsOf(req.student)) {
                out.add(examName(exam));
            }
            return out;
        });

        server.route("GET", "api/stud/Get_ExamTimetable", req -> {
            JsonArray out = new JsonArray();
            JsonObject exam = courseExam(req.student, req.q("ExamId"));
            if (exam == null) return out;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : exam.getAsJsonArray("Timetable")) rows.add(e.getAsJsonObject());
            rows.sort((a, b) -> a.get("DayOffset").getAsInt() - b.get("DayOffset").getAsInt());
            SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy EEEE", Locale.ENGLISH);
            for (JsonObject row : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("SubjectName", subject(row.get("SubjectId").getAsInt()).get("SubjectName").getAsString());
                o.addProperty("ExamDate", f.format(day(row.get("DayOffset").getAsInt()).getTime()));
                o.addProperty("ExamStartTime", row.get("Start").getAsString());
                o.addProperty("ExamEndTime", row.get("End").getAsString());
                out.add(o);
            }
            return out;
        });

        // Exams already held for the student's course up to the current semester; a supplementary
        // exam only when the student sat it.
        server.route("GET", "api/stud/Get_ExamForExamForExamResult", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.array("exams")) {
                JsonObject exam = e.getAsJsonObject();
                if (exam.get("Course_ID").getAsInt() != req.student.get("Course_ID").getAsInt()
                        || exam.get("Year_ID").getAsInt() > req.student.get("Year_ID").getAsInt()
                        || !held(exam)
                        || (type(exam).equals(TYPE_SUPPLEMENTARY) && marks(req.student, exam.get("Id").getAsInt()).isEmpty())) {
                    continue;
                }
                list.add(examName(exam));
            }
            JsonObject o = StubServer.ok("Success");
            o.add("ResultDetails", list);
            return o;
        });

        server.route("GET", "api/stud/Get_ViewResult", req -> {
            JsonArray out = new JsonArray();
            JsonObject exam = courseExam(req.student, req.q("ExamId"));
            if (exam == null) return out;
            List<JsonObject> marks = marks(req.student, exam.get("Id").getAsInt());
            String overall = "Pass";
            for (JsonObject m : marks) {
                if (!passed(m)) overall = "Fail";
            }
            for (JsonObject m : marks) {
                JsonObject s = subject(m.get("SubjectId").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("SubjectType", s.get("Type").getAsString());
                o.addProperty("SubjectName", s.get("SubjectName").getAsString());
                o.addProperty("CourseCode", s.get("SubjectCode").getAsString());
                o.addProperty("CIAScored", m.get("CIAScored").getAsString());
                o.addProperty("CIAMax", s.get("CIAMax").getAsInt());
                o.addProperty("ESEMax", s.get("ESEMax").getAsInt());
                o.addProperty("ESEScored", m.get("ESEScored").getAsString());
                o.addProperty("PassStatus", passed(m) ? "Pass" : "Fail");
                o.addProperty("FK_ExamAssessment", exam.get("Id").getAsInt());
                o.addProperty("CourseType", s.get("Type").getAsString().equals("Practical") ? 2 : 1);
                o.addProperty("ResultStatus", overall);
                out.add(o);
            }
            return out;
        });

        server.route("GET", "api/stud/Get_ExamForExamApplication", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject exam : examsOf(req.student)) {
                if (type(exam).equals(TYPE_REGULAR) || type(exam).equals(TYPE_SUPPLEMENTARY)) out.add(examName(exam));
            }
            return out;
        });

        // One row per subject of the exam's semester (only the subjects applied for, once applied),
        // each carrying the state: EnableStatus 0 applied, -1 semester fee due, 1 may apply.
        server.route("GET", "api/stud/Get_SubjectsForExamApplication", req -> {
            JsonArray out = new JsonArray();
            JsonObject exam = courseExam(req.student, req.q("examGroupId"));
            if (exam == null || !type(exam).equals(TYPE_REGULAR)) return out;
            JsonObject applied = application(req.student, exam);
            for (JsonObject s : examSubjects(exam)) {
                int id = s.get("Id").getAsInt();
                if (applied != null && !contains(applied.getAsJsonArray("Subjects"), id)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Id", id);
                o.addProperty("SubjectCode", s.get("SubjectCode").getAsString());
                o.addProperty("SubjectName", s.get("SubjectName").getAsString());
                o.addProperty("Type", s.get("Type").getAsString());
                o.addProperty("EnableStatus", applied != null ? 0 : feeDue(req.student) ? -1 : 1);
                addWindow(o, exam);
                o.addProperty("DueAmount", applied != null ? due(exam, applied) - applied.get("Amount").getAsInt() : exam.get("Fee").getAsInt());
                out.add(o);
            }
            return out;
        });

        // The student's back papers: one row per failed attempt of a subject not passed since
        // (so a subject failed twice comes twice). Once applied, one row per subject applied for.
        server.route("GET", "api/stud/Get_SubjectsForSuplementaryExamApplication", req -> {
            JsonArray out = new JsonArray();
            JsonObject exam = courseExam(req.student, req.q("examGroupId"));
            if (exam == null || !type(exam).equals(TYPE_SUPPLEMENTARY)) return out;
            JsonObject applied = application(req.student, exam);
            List<JsonObject> rows = backPapers(req.student);
            if (applied != null) {
                Map<Integer, JsonObject> latest = new LinkedHashMap<>();
                for (JsonObject m : rows) {
                    int id = m.get("SubjectId").getAsInt();
                    if (contains(applied.getAsJsonArray("Subjects"), id)) latest.put(id, m);
                }
                rows = new ArrayList<>(latest.values());
            }
            SimpleDateFormat monthYear = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
            for (JsonObject m : rows) {
                JsonObject s = subject(m.get("SubjectId").getAsInt());
                JsonObject sat = exam(m.get("ExamId").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("StudentId", req.student.get("StudentID_M").getAsString());
                o.addProperty("ProgramCode", req.student.get("Course_ID").getAsString());
                o.addProperty("ProgramTitle", req.student.get("CourseName").getAsString());
                o.addProperty("StudentName", req.student.get("Name").getAsString());
                o.addProperty("type", s.get("Type").getAsString());
                o.addProperty("SubjectId", s.get("Id").getAsInt());
                o.addProperty("MonthYear", monthYear.format(day(lastDay(sat)).getTime()));
                o.addProperty("SubjectName", s.get("SubjectName").getAsString());
                o.addProperty("CollegeName", req.student.get("CollegeName").getAsString());
                o.addProperty("Semester", "Semester " + s.get("Year_ID").getAsInt());
                o.addProperty("RegisterNumber", req.student.get("RegisterNumber").getAsString());
                o.addProperty("SubjectCode", s.get("SubjectCode").getAsString());
                o.addProperty("CiaScored", m.get("CIAScored").getAsString());
                o.addProperty("CiaMax", s.get("CIAMax").getAsInt());
                o.addProperty("ESEScored", m.get("ESEScored").getAsString());
                o.addProperty("EseMax", s.get("ESEMax").getAsInt());
                o.addProperty("PassStatus", "Fail");
                o.addProperty("FeeAmt", exam.getAsJsonObject("Fees").get(s.get("Type").getAsString()).getAsInt());
                int toPay = applied != null ? due(exam, applied) - applied.get("Amount").getAsInt() : 0;
                o.addProperty("ToBePaidAmt", toPay);
                o.addProperty("EnableStatus", applied != null ? "0" : feeDue(req.student) ? "-1" : "1");
                o.addProperty("PaymentStatus", applied != null && toPay <= 0 ? 1 : 0);
                addWindow(o, exam);
                out.add(o);
            }
            return out;
        });

        // Body {examGroupId, amount, subjectList}: the subjects kept are those of the list the
        // student may apply for in that exam.
        server.route("POST", "api/stud/Exam_ApplicationSubmit", req -> {
            JsonObject body = req.json();
            JsonObject exam = body.has("examGroupId") ? courseExam(req.student, body.get("examGroupId").getAsString()) : null;
            if (exam == null || !(type(exam).equals(TYPE_REGULAR) || type(exam).equals(TYPE_SUPPLEMENTARY))) {
                return failed("Exam not found");
            }
            if (exam.getAsJsonObject("RegistrationOffsets").get("Extended").getAsInt() < 0) return failed("Registration closed");
            if (feeDue(req.student)) return failed("Semester fee due");
            if (application(req.student, exam) != null) return failed("Already applied");
            List<Integer> eligible = new ArrayList<>();
            if (type(exam).equals(TYPE_REGULAR)) {
                for (JsonObject s : examSubjects(exam)) eligible.add(s.get("Id").getAsInt());
            } else {
                for (JsonObject m : backPapers(req.student)) eligible.add(m.get("SubjectId").getAsInt());
            }
            JsonArray subjects = new JsonArray();
            if (body.has("subjectList") && body.get("subjectList").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("subjectList")) {
                    int id = e.getAsInt();
                    if (eligible.contains(id) && !contains(subjects, id)) subjects.add(id);
                }
            }
            if (subjects.size() == 0) return failed("No subjects selected");
            JsonObject a = new JsonObject();
            a.addProperty("StudentID_M", req.student.get("StudentID_M").getAsInt());
            a.addProperty("ExamId", exam.get("Id").getAsInt());
            a.add("Subjects", subjects);
            a.addProperty("Amount", body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsInt() : 0);
            server.array("examApplications").add(a);
            return StubServer.ok("Exam application submitted");
        });
    }

    private static JsonObject failed(String why) {
        JsonObject o = StubServer.ok(why);
        o.addProperty("Successful", false);
        return o;
    }

    private static String type(JsonObject exam) {
        return exam.get("Type").getAsString();
    }

    private static JsonObject examName(JsonObject exam) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", exam.get("Id").getAsInt());
        o.addProperty("ExamName", exam.get("ExamName").getAsString());
        o.addProperty("Type", type(exam));
        return o;
    }

    /** The exams of the student's course and semester, in seed order. */
    private List<JsonObject> examsOf(JsonObject student) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.array("exams")) {
            JsonObject exam = e.getAsJsonObject();
            if (exam.get("Course_ID").getAsInt() == student.get("Course_ID").getAsInt()
                    && exam.get("Year_ID").getAsInt() == student.get("Year_ID").getAsInt()) {
                out.add(exam);
            }
        }
        return out;
    }

    private JsonObject exam(int id) {
        for (JsonElement e : server.array("exams")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The exam of that id when it belongs to the student's course, else null. */
    private JsonObject courseExam(JsonObject student, String id) {
        if (id == null || !id.trim().matches("-?\\d+")) return null;
        JsonObject exam = exam(Integer.parseInt(id.trim()));
        return exam != null && exam.get("Course_ID").getAsInt() == student.get("Course_ID").getAsInt() ? exam : null;
    }

    private JsonObject subject(int id) {
        for (JsonElement e : server.array("examSubjects")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A regular exam's subjects: those of its course and semester, of its SubjectType if it has one. */
    private List<JsonObject> examSubjects(JsonObject exam) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.array("examSubjects")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("Course_ID").getAsInt() == exam.get("Course_ID").getAsInt()
                    && s.get("Year_ID").getAsInt() == exam.get("Year_ID").getAsInt()
                    && (!exam.has("SubjectType") || exam.get("SubjectType").getAsString().equals(s.get("Type").getAsString()))) {
                out.add(s);
            }
        }
        return out;
    }

    private List<JsonObject> marks(JsonObject student, int examId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.array("examMarks")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("StudentID_M").getAsInt() == student.get("StudentID_M").getAsInt()
                    && (examId == 0 || m.get("ExamId").getAsInt() == examId)) {
                out.add(m);
            }
        }
        return out;
    }

    private boolean passed(JsonObject mark) {
        JsonObject s = subject(mark.get("SubjectId").getAsInt());
        double scored = Double.parseDouble(mark.get("CIAScored").getAsString()) + Double.parseDouble(mark.get("ESEScored").getAsString());
        int max = s.get("CIAMax").getAsInt() + s.get("ESEMax").getAsInt();
        return scored * 100 >= server.data.get("examPassPercent").getAsInt() * max;
    }

    /** Every failed attempt of a subject the student has not passed since. */
    private List<JsonObject> backPapers(JsonObject student) {
        List<JsonObject> all = marks(student, 0);
        List<Integer> passedIds = new ArrayList<>();
        for (JsonObject m : all) {
            if (passed(m)) passedIds.add(m.get("SubjectId").getAsInt());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all) {
            if (!passedIds.contains(m.get("SubjectId").getAsInt())) out.add(m);
        }
        return out;
    }

    private boolean feeDue(JsonObject student) {
        return contains(server.array("examFeeDue"), student.get("StudentID_M").getAsInt());
    }

    private JsonObject application(JsonObject student, JsonObject exam) {
        for (JsonElement e : server.array("examApplications")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("StudentID_M").getAsInt() == student.get("StudentID_M").getAsInt()
                    && a.get("ExamId").getAsInt() == exam.get("Id").getAsInt()) {
                return a;
            }
        }
        return null;
    }

    /**
     * The fee of an application: a regular exam's fee, or for a supplementary exam the fee of each
     * subject type applied for, once per type.
     */
    private int due(JsonObject exam, JsonObject application) {
        if (type(exam).equals(TYPE_REGULAR)) return exam.get("Fee").getAsInt();
        List<String> types = new ArrayList<>();
        int total = 0;
        for (JsonElement e : application.getAsJsonArray("Subjects")) {
            String t = subject(e.getAsInt()).get("Type").getAsString();
            if (!types.contains(t)) {
                types.add(t);
                total += exam.getAsJsonObject("Fees").get(t).getAsInt();
            }
        }
        return total;
    }

    private static boolean contains(JsonArray array, int value) {
        for (JsonElement e : array) {
            if (e.getAsInt() == value) return true;
        }
        return false;
    }

    /** ValidityDate and ExtendedValidityDate as the app reads them: "dd MMM yyyy HH:mm:ss a". */
    private static void addWindow(JsonObject o, JsonObject exam) {
        SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.ENGLISH);
        JsonObject w = exam.getAsJsonObject("RegistrationOffsets");
        o.addProperty("ValidityDate", f.format(closingTime(w.get("Validity").getAsInt()).getTime()));
        o.addProperty("ExtendedValidityDate", f.format(closingTime(w.get("Extended").getAsInt()).getTime()));
    }

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    private static Calendar closingTime(int offset) {
        Calendar c = day(offset);
        c.set(Calendar.HOUR_OF_DAY, 17);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    private static int lastDay(JsonObject exam) {
        int last = Integer.MIN_VALUE;
        for (JsonElement e : exam.getAsJsonArray("Timetable")) last = Math.max(last, e.getAsJsonObject().get("DayOffset").getAsInt());
        return last;
    }

    /** Held: it has a timetable and its last paper is before today. */
    private static boolean held(JsonObject exam) {
        return exam.getAsJsonArray("Timetable").size() > 0 && lastDay(exam) < 0;
    }
}
