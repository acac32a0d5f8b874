// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Dashboard: GET api/stud/Stud_Get_Profile_Details (the token's student, the current semester's
 * attendance computed from its classes, the Base64 photo), GET api/NoticeEvent/NB_GetEvents_List?appId=
 * (seed "noticeEvents" for that app and the student's course), the notice images at NoticeFile/<name>
 * (any file an event names, served from stubs/server/notice/placeholder.png), and the store page
 * store/apps/details?id=<package> whose "Current Version" sibling holds seed "storeVersions".
 */
class DashboardRoutes {

    void register(StubServer server) {
        server.route("GET", "api/stud/Stud_Get_Profile_Details", request -> {
            JsonObject student = request.student;
            JsonObject details = new JsonObject();
            for (String key : student.keySet()) {
                if (!key.equals("Password") && !key.equals("StudentImage") && !key.equals("CurrentSemAttendance")) {
                    details.add(key, student.get(key));
                }
            }
            JsonObject attendance = null;
            if (student.has("CurrentSemAttendance")) {
                JsonObject classes = student.getAsJsonObject("CurrentSemAttendance");
                int total = classes.get("TotalClasses").getAsInt();
                int attended = classes.get("AttendedClasses").getAsInt();
                double present = total == 0 ? 0 : Math.round(attended * 1000.0 / total) / 10.0;
                attendance = new JsonObject();
                attendance.addProperty("TotalClasses", String.valueOf(total));
                attendance.addProperty("AttendedClasses", String.valueOf(attended));
                attendance.addProperty("PresentPercent", String.format(Locale.ROOT, "%.1f", present));
                attendance.addProperty("AbsentPercent", String.format(Locale.ROOT, "%.1f", 100 - present));
            }
            JsonObject o = new JsonObject();
            o.add("GetStudentDetails", details);
            o.add("CurrentSemAttendance", attendance);
            o.add("StudentImage", student.get("StudentImage"));
            o.addProperty("Successful", true);
            o.add("SessionResponse", null);
            o.addProperty("Response", "Success");
            o.add("Error", null);
            return o;
        });

        server.route("GET", "api/NoticeEvent/NB_GetEvents_List", request -> {
            String appId = request.q("appId");
            JsonElement course = request.student.get("Course_ID");
            JsonArray events = new JsonArray();
            for (JsonElement e : server.array("noticeEvents")) {
                JsonObject event = e.getAsJsonObject();
                if (!event.get("AppId").getAsString().equals(appId) || !event.getAsJsonArray("Course_IDs").contains(course)) {
                    continue;
                }
                JsonObject item = event.deepCopy();
                item.remove("AppId");
                item.remove("Course_IDs");
                events.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Successful", true);
            o.add("SessionResponse", null);
            o.addProperty("Response", events.size() + " events");
            o.add("Error", null);
            o.add("NoticeEvents", events);
            return o;
        });

        server.openRoute("GET", "NoticeFile/*", request -> {
            String name = request.path.substring("NoticeFile/".length());
            for (JsonElement e : server.array("noticeEvents")) {
                JsonElement files = e.getAsJsonObject().get("FileNames");
                if (files != null && files.isJsonArray() && files.getAsJsonArray().contains(new JsonPrimitive(name))) {
                    File png = new File(server.seedDir.getParentFile(), "notice/placeholder.png");
                    return new StubServer.Raw(200, "image/png", Files.readAllBytes(png.toPath()));
                }
            }
            return new StubServer.Raw(404, "text/plain", ("no notice file " + name).getBytes(StandardCharsets.UTF_8));
        });

        server.openRoute("GET", "store/apps/details", request -> {
            JsonObject versions = server.data.getAsJsonObject("storeVersions");
            String id = request.q("id");
            if (id == null || versions == null || !versions.has(id)) {
                return new StubServer.Raw(404, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            String page = "<html><head><title>" + id + "</title></head><body><div class=\"details\">"
                    + "<div class=\"row\"><div class=\"label\">Current Version</div><span class=\"value\">"
                    + versions.get(id).getAsString() + "</span></div></div></body></html>";
            return new StubServer.Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }
}
