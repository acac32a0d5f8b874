// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Fee routes, from seed/fees.json: each student's fee lines (feeAccounts[].Lines) and receipts
 * (feeAccounts[].Receipts), and the fee heads (feeMaster). Dates in the seed are days from today
 * (DueInDays, PaidInDays), so paid, due and future lines stay so whatever the day. A line's to be
 * paid amount is its Amount less the scholarship percentage, its paid amount the sum of its
 * receipts, and its due what is left of the first.
 */
class FeeRoutes {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    /** Fee heads the adjustment screens adjust from (the app sends these ids). */
    private static final int EXCESS_FEE = 120, CAUTION_DEPOSIT = 36, MISC_FEE_TYPE = 3;

    private StubServer server;

    void register(StubServer server) {
        this.server = server;

        // GET api/stud/Get_Stud_Fee_Details: the token's student's fee lines and the three banner figures.
        server.route("GET", "api/stud/Get_Stud_Fee_Details", req -> {
            JsonObject account = account(req.student.get("StudentID_M").getAsString());
            JsonArray list = new JsonArray();
            double due = 0, totalDue = 0;
            LocalDate next = null, lastPaid = null;
            if (account != null) {
                for (JsonElement e : account.getAsJsonArray("Lines")) {
                    JsonObject line = e.getAsJsonObject();
                    LocalDate dueDate = day(line, "DueInDays");
                    double toBePaid = toBePaid(line), paid = paid(account, line), left = Math.max(0, toBePaid - paid);
                    totalDue += left;
                    if (left > 0 && !dueDate.isAfter(LocalDate.now())) due += left;
                    if (left > 0 && dueDate.isAfter(LocalDate.now()) && (next == null || dueDate.isBefore(next))) next = dueDate;
                    LocalDate lineLastPaid = lastPaid(account, line);
                    if (lineLastPaid != null && (lastPaid == null || lineLastPaid.isAfter(lastPaid))) lastPaid = lineLastPaid;
                    JsonObject o = new JsonObject();
                    o.addProperty("StudFeeId", line.get("StudFeeId").getAsInt());
                    o.addProperty("Duedate", dueDate.format(DATE));
                    o.addProperty("Color", left <= 0 ? "#3c8dbc" : dueDate.isAfter(LocalDate.now()) ? "BLACK" : "RED");
                    o.add("RecieptGenerationDate", lineLastPaid == null ? JsonNull.INSTANCE : new JsonPrimitive(lineLastPaid.format(DATE)));
                    o.addProperty("StudentID", req.student.get("StudentID_M").getAsString());
                    o.addProperty("PaidAmt", paid);
                    o.addProperty("RefundAmount", 0.0);
                    o.addProperty("TotalDue", Math.round(totalDue));
                    o.addProperty("DueAmt", left);
                    o.addProperty("FeeName", line.get("FeeName").getAsString());
                    o.addProperty("TobePaidAmt", toBePaid);
                    o.addProperty("Actual_Paid", paid);
                    o.addProperty("Name", req.student.get("Name").getAsString());
                    o.addProperty("TransferAmount", 0.0);
                    o.addProperty("Adjustment", 0.0);
                    list.add(o);
                }
            }
            // "Fee to be paid as on" the next due date: what is due now plus the lines due by then.
            double dueNext = due;
            if (account != null && next != null) {
                for (JsonElement e : account.getAsJsonArray("Lines")) {
                    JsonObject line = e.getAsJsonObject();
                    LocalDate dueDate = day(line, "DueInDays");
                    if (dueDate.isAfter(LocalDate.now()) && !dueDate.isAfter(next)) dueNext += Math.max(0, toBePaid(line) - paid(account, line));
                }
            }
            JsonObject o = new JsonObject();
            o.add("ListFees", list);
            o.addProperty("Due", money(due));
            o.addProperty("DueNext", money(dueNext));
            o.addProperty("NextDueDate", next == null ? "" : next.format(DATE));
            o.addProperty("LastPaidDate", lastPaid == null ? "" : lastPaid.format(DATE));
            o.addProperty("Successful", true);
            o.addProperty("Response", "Success");
            o.add("Error", null);
            return o;
        });

        // GET api/stud/Get_Stud_Fee_Reciept_Details?StudFeeId=&FeeName=: one line's breakdown and receipts.
        server.route("GET", "api/stud/Get_Stud_Fee_Reciept_Details", req -> {
            JsonObject account = account(req.student.get("StudentID_M").getAsString());
            JsonObject line = line(account, req.q("StudFeeId"));
            JsonArray details = new JsonArray(), receipts = new JsonArray();
            if (line != null) {
                double paid = paid(account, line);
                JsonObject d = new JsonObject();
                d.addProperty("id", line.get("StudFeeId").getAsInt());
                d.addProperty("fee_amt", line.get("Amount").getAsDouble());
                d.addProperty("ActualAmount", paid);
                d.addProperty("percentage", line.has("ScholarshipPercent") ? line.get("ScholarshipPercent").getAsString() : "");
                d.addProperty("Scholarship_Amount", line.get("Amount").getAsDouble() - toBePaid(line));
                d.addProperty("remark", line.has("Remark") ? line.get("Remark").getAsString() : "");
                d.addProperty("ToBePaidAmount", toBePaid(line));
                d.addProperty("paid_amt", paid);
                d.addProperty("adj_amt", 0.0);
                d.addProperty("rf_amt", 0);
                d.addProperty("Transfer_Amt", 0);
                details.add(d);
                for (JsonElement e : account.getAsJsonArray("Receipts")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("StudFeeId").getAsInt() != line.get("StudFeeId").getAsInt()) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("Paymode", r.get("Paymode").getAsString());
                    o.addProperty("Amount", r.get("Amount").getAsInt());
                    o.addProperty("doc_number", r.get("doc_number").getAsString());
                    o.addProperty("ImNumber", r.get("ImNumber").getAsString());
                    o.addProperty("RecieptDate", day(r, "PaidInDays").format(DATE));
                    receipts.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("ListReciept", receipts);
            o.addProperty("Response", line == null ? "No Record Found" : "Success");
            o.add("ListFeeAdjustments", new JsonArray());
            o.addProperty("FeeName", line == null ? req.q("FeeName") : line.get("FeeName").getAsString());
            o.add("ListFeeDetails", details);
            o.add("Error", null);
            o.addProperty("Successful", line != null);
            return o;
        });

        // POST api/stud/stud_LoadStudentAdjustFeeDetails?StudentId=&FeeId= and the caution deposit one:
        // the fee line of head FeeId the student adjusts from, and the misc fee lines still due.
        server.route("POST", "api/stud/stud_LoadStudentAdjustFeeDetails", req -> adjustDetails(req, EXCESS_FEE));
        server.route("POST", "api/stud/stud_LoadCautionDepositAdjustMiscFeeDetails", req -> adjustDetails(req, CAUTION_DEPOSIT));

        // GET api/stud/stud_GetFeeMasterType3FeeAssociation23: the active misc (type 3) fee heads, by priority.
        server.route("GET", "api/stud/stud_GetFeeMasterType3FeeAssociation23", req -> {
            List<JsonObject> heads = new ArrayList<>();
            for (JsonElement e : server.array("feeMaster")) {
                JsonObject head = e.getAsJsonObject();
                if (head.get("Fee_Type").getAsInt() == MISC_FEE_TYPE && head.get("status").getAsInt() == 1) heads.add(head);
            }
            heads.sort(Comparator.comparingInt(h -> h.get("priority").getAsInt()));
            JsonArray types = new JsonArray();
            heads.forEach(types::add);
            return types;
        });
    }

    private JsonObject adjustDetails(StubServer.Request req, int defaultFeeId) {
        String studentId = req.q("StudentId");
        JsonObject account = studentId == null ? null : account(studentId);
        JsonObject student = null;
        for (JsonElement e : server.array("students")) {
            if (e.getAsJsonObject().get("StudentID_M").getAsString().equals(studentId)) student = e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        if (account == null || student == null) {
            o.addProperty("Successful", false);
            o.addProperty("Response", "No Record Found");
            o.add("Error", null);
            return o;
        }
        int feeId = req.q("FeeId") == null || req.q("FeeId").isEmpty() ? defaultFeeId : Integer.parseInt(req.q("FeeId"));
        JsonObject from = null;
        for (JsonElement e : account.getAsJsonArray("Lines")) {
            if (e.getAsJsonObject().get("FeeId").getAsInt() == feeId) from = e.getAsJsonObject();
        }
        double fromPaid = from == null ? 0 : paid(account, from), fromToBePaid = from == null ? 0 : toBePaid(from);
        JsonArray rows = new JsonArray();
        double totalDue = 0, totalPaid = 0, totalToBePaid = 0;
        for (JsonElement e : account.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            if (feeType(line.get("FeeId").getAsInt()) != MISC_FEE_TYPE) continue;
            double toBePaid = toBePaid(line), paid = paid(account, line), left = Math.max(0, toBePaid - paid);
            if (left <= 0) continue;
            totalDue += left;
            totalPaid += paid;
            totalToBePaid += toBePaid;
            JsonObject r = new JsonObject();
            r.addProperty("Stud_fee_id", line.get("StudFeeId").getAsInt());
            r.addProperty("Fee_Id", line.get("FeeId").getAsInt());
            r.addProperty("Fee_Name", line.get("FeeName").getAsString());
            r.addProperty("FeeType", MISC_FEE_TYPE);
            r.addProperty("Original_Demand", line.get("Amount").getAsDouble());
            r.addProperty("Scholarship_Amount", line.get("Amount").getAsDouble() - toBePaid);
            r.addProperty("To_be_Paid_Amount", toBePaid);
            r.addProperty("Already_Paid", paid);
            r.addProperty("ActualPaid", paid);
            r.addProperty("Due_Date", day(line, "DueInDays").format(DATE));
            r.addProperty("Due_Amount", left);
            r.addProperty("Due_AmountAsOfToday", day(line, "DueInDays").isAfter(LocalDate.now()) ? 0 : left);
            r.addProperty("Due_AmountAsOfTodayMisc", day(line, "DueInDays").isAfter(LocalDate.now()) ? 0 : left);
            r.addProperty("Amount", 0);
            r.addProperty("Check", false);
            r.addProperty("Stud_Fee_Det_Status", true);
            r.addProperty("FeeIsRf", 0);
            r.addProperty("Is_Refundable", 0);
            r.addProperty("RefundAmount", 0);
            r.addProperty("TransferAmount", 0);
            r.addProperty("Adjustment", 0.0);
            rows.add(r);
        }
        o.addProperty("Student_Id", student.get("StudentID_M").getAsString());
        o.addProperty("StudentName", student.get("Name").getAsString());
        o.addProperty("CourseName", student.get("CourseName").getAsString());
        o.addProperty("CourseYear", student.get("Year_Name").getAsString());
        o.addProperty("From_FkStudFeeId", from == null ? 0 : from.get("StudFeeId").getAsInt());
        o.addProperty("FromFeeName", from == null ? "" : from.get("FeeName").getAsString());
        o.addProperty("PaidAmt", fromPaid);
        o.addProperty("ToBePaidAmtParent", fromToBePaid);
        o.addProperty("dueAmountParent", Math.max(0, fromToBePaid - fromPaid));
        o.addProperty("AdjustAmtParent", 0.0);
        o.addProperty("AdjustCDAmtParent", feeId == CAUTION_DEPOSIT ? fromPaid : 0.0);
        o.addProperty("CDAdjustLimit", account.get("CDAdjustLimit").getAsInt());
        o.add("FeeDetails", rows);
        o.addProperty("TotalDueAmount", totalDue);
        o.addProperty("TotalPAidAmount", totalPaid);
        o.addProperty("TotalTobePAidAmount", totalToBePaid);
        o.addProperty("MSTotalDueAmount", totalDue);
        o.addProperty("MSTotalPAidAmount", totalPaid);
        o.addProperty("MSTotalTobePAidAmount", totalToBePaid);
        o.addProperty("Status", 1);
        o.addProperty("Successful", true);
        o.addProperty("Response", "Success");
        o.add("Error", null);
        return o;
    }

    private JsonObject account(String studentId) {
        for (JsonElement e : server.array("feeAccounts")) {
            if (e.getAsJsonObject().get("StudentID_M").getAsString().equals(studentId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject line(JsonObject account, String studFeeId) {
        if (account == null || studFeeId == null) return null;
        for (JsonElement e : account.getAsJsonArray("Lines")) {
            if (e.getAsJsonObject().get("StudFeeId").getAsString().equals(studFeeId)) return e.getAsJsonObject();
        }
        return null;
    }

    private int feeType(int feeId) {
        for (JsonElement e : server.array("feeMaster")) {
            if (e.getAsJsonObject().get("id").getAsInt() == feeId) return e.getAsJsonObject().get("Fee_Type").getAsInt();
        }
        return 0;
    }

    private static double toBePaid(JsonObject line) {
        double amount = line.get("Amount").getAsDouble();
        double percent = line.has("ScholarshipPercent") ? Double.parseDouble(line.get("ScholarshipPercent").getAsString()) : 0;
        return amount - Math.round(amount * percent) / 100.0;
    }

    private static double paid(JsonObject account, JsonObject line) {
        double paid = 0;
        for (JsonElement e : account.getAsJsonArray("Receipts")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("StudFeeId").getAsInt() == line.get("StudFeeId").getAsInt()) paid += r.get("Amount").getAsDouble();
        }
        return paid;
    }

    private static LocalDate lastPaid(JsonObject account, JsonObject line) {
        LocalDate last = null;
        for (JsonElement e : account.getAsJsonArray("Receipts")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("StudFeeId").getAsInt() != line.get("StudFeeId").getAsInt()) continue;
            LocalDate d = day(r, "PaidInDays");
            if (last == null || d.isAfter(last)) last = d;
        }
        return last;
    }

    private static LocalDate day(JsonObject o, String key) {
        return LocalDate.now().plusDays(o.get(key).getAsLong());
    }

    /** Whole amounts without a decimal part, as "5000". */
    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }
}
