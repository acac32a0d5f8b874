// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The discussion forum, kept in memory from seed forum.json:
 * "forumSubjects" (Subject rows per Course_id and Course_Year_ID), "forumTopics" (TopicList rows;
 * Status 1 approved, 2 pending, as a topic a student adds starts), "forumMessages" (questions per
 * topicId, each with its author, date, Files, ReadBy (student ids), Votes ({VoterId, VoterName,
 * UserType 1 staff / 2 student}) and Replies; a reply has the same and its SecondLevelReplies),
 * "forumMediaTypes" (SupportedType rows, Text = MIME type) and "forumFiles" (attachments of the
 * seed, written into server.uploadDir at start).
 * Counts are worked out per call: ReplyCount (first-level replies), StaffRecommended /
 * StudentRecommended (votes by staff / students), IsMarked (this student voted), UnreadCount (the
 * question and replies this student has not read; what a student posts is read by them).
 * Uploads (Add_Doc_File) are stored as "Forum_N/name" under server.uploadDir, the path the app
 * links with Add_Document and later downloads through Download_Study_Material.
 */
class ForumRoutes {

    private StubServer server;

    void register(StubServer server) throws IOException {
        this.server = server;
        for (JsonElement e : server.array("forumFiles")) {
            JsonObject f = e.getAsJsonObject();
            File file = new File(server.uploadDir, f.get("FileName").getAsString());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), f.get("Content").getAsString().getBytes(StandardCharsets.UTF_8));
        }

        server.route("GET", "api/TimeTable/Get_Subjects", req -> {
            JsonArray subjects = new JsonArray();
            for (JsonElement e : server.array("forumSubjects")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("Course_id").getAsString().equals(req.q("Course")) && s.get("Course_Year_ID").getAsString().equals(req.q("Sem"))) {
                    subjects.add(s);
                }
            }
            JsonObject o = envelope(true, null);
            o.add("Subjects", subjects);
            return o;
        });

        server.route("GET", "api/msg/Get_UnRead_Topics", req -> {
            JsonArray topics = new JsonArray();
            for (JsonElement e : server.array("forumTopics")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject s = subject(t.get("SubjectId").getAsInt());
                if (s == null || !s.get("Course_id").getAsString().equals(req.q("courseId"))
                        || !s.get("Course_Year_ID").getAsString().equals(req.q("semId"))) continue;
                int unread = 0;
                for (JsonElement m : server.array("forumMessages")) {
                    if (m.getAsJsonObject().get("topicId").getAsInt() == t.get("id").getAsInt()) {
                        unread += unread(m.getAsJsonObject(), req.student);
                    }
                }
                if (unread > 0) {
                    JsonObject u = new JsonObject();
                    u.add("TopicId", t.get("id"));
                    u.add("Topic", t.get("TopicName"));
                    u.add("SubjectId", t.get("SubjectId"));
                    u.addProperty("UnReadCount", unread);
                    topics.add(u);
                }
            }
            JsonObject o = envelope(true, null);
            o.add("UnreadTopics", topics);
            return o;
        });

        server.route("GET", "api/msg/Get_Topics", req -> {
            JsonArray topics = new JsonArray();
            for (JsonElement e : server.array("forumTopics")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("SubjectId").getAsString().equals(req.q("subjectId"))
                        && ("0".equals(req.q("status")) || t.get("Status").getAsString().equals(req.q("status")))) {
                    topics.add(t);
                }
            }
            JsonObject o = envelope(true, null);
            o.add("TopicList", topics);
            return o;
        });

        server.route("POST", "api/msg/Add_Topic", req -> {
            JsonObject body = req.json();
            String name = str(body, "TopicName");
            if (name.trim().isEmpty() || subject(num(body, "SubjectId")) == null) {
                return envelope(false, "Topic name and subject are required");
            }
            JsonObject t = new JsonObject();
            int id = nextId(server.array("forumTopics"), "id");
            t.addProperty("TopicName", name);
            t.addProperty("SubjectId", num(body, "SubjectId"));
            t.addProperty("id", id);
            t.add("InsOprId", req.student.get("StudentID_M"));
            t.addProperty("insDate", now());
            t.add("InsUser", req.student.get("Name"));
            t.addProperty("Status", 2);
            t.add("Remarks", JsonNull.INSTANCE);
            t.addProperty("UserType", 2);
            t.addProperty("UserTypeName", "Student");
            server.array("forumTopics").add(t);
            return envelope(true, String.valueOf(id));
        });

        server.route("GET", "api/msg/Get_Messages", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.array("forumMessages")) {
                JsonObject m = e.getAsJsonObject();
                if ("0".equals(req.q("msgid")) ? m.get("topicId").getAsString().equals(req.q("topicId"))
                        : m.get("MsgId").getAsString().equals(req.q("msgid"))) {
                    list.add(message(m, req.student));
                }
            }
            JsonObject o = envelope(true, null);
            o.add("MessageList", list);
            return o;
        });

        server.route("POST", "api/msg/Add_Message", req -> {
            JsonObject body = req.json();
            JsonObject topic = null;
            for (JsonElement e : server.array("forumTopics")) {
                if (e.getAsJsonObject().get("id").getAsInt() == num(body, "TopicId")) topic = e.getAsJsonObject();
            }
            if (topic == null || topic.get("Status").getAsInt() != 1) {
                return envelope(false, "Topic is not open for questions");
            }
            if (str(body, "Title").trim().isEmpty() || str(body, "Message").trim().isEmpty()) {
                return envelope(false, "Title and message are required");
            }
            JsonObject m = post(req.student, "MsgId", nextId(server.array("forumMessages"), "MsgId"), str(body, "Title"), str(body, "Message"));
            m.add("topicId", topic.get("id"));
            m.add("Remarks", body.get("Remarks"));
            m.add("Batch", body.get("Batch"));
            m.add("Replies", new JsonArray());
            server.array("forumMessages").add(m);
            return envelope(true, m.get("MsgId").getAsString());
        });

        server.route("POST", "api/msg/Add_New_ReplyMessage", req -> {
            JsonObject body = req.json();
            JsonObject m = find(num(body, "MsgId"));
            JsonObject parent = num(body, "RMsgId") == 0 ? m : reply(num(body, "RMsgId"));
            if (m == null || parent == null || (parent != m && !m.getAsJsonArray("Replies").contains(parent))) {
                return envelope(false, "Message not found");
            }
            if (str(body, "Message").trim().isEmpty()) {
                return envelope(false, "Message is required");
            }
            int id = 0;
            for (JsonElement e : server.array("forumMessages")) {
                for (JsonObject r : replies(e.getAsJsonObject())) id = Math.max(id, r.get("Id").getAsInt());
            }
            JsonObject r = post(req.student, "Id", id + 1, str(body, "Title"), str(body, "Message"));
            if (parent == m) r.add("SecondLevelReplies", new JsonArray());
            parent.getAsJsonArray(parent == m ? "Replies" : "SecondLevelReplies").add(r);
            return envelope(true, String.valueOf(id + 1));
        });

        server.route("POST", "api/msg/Mark_Recomended", req -> {
            JsonObject body = req.json();
            JsonObject item = num(body, "RMsgId") != 0 ? reply(num(body, "RMsgId")) : find(num(body, "MsgId"));
            if (item == null) return envelope(false, "Message not found");
            if (voted(item, req.student)) return envelope(false, "Already voted");
            JsonObject v = new JsonObject();
            v.addProperty("VoterId", req.student.get("StudentID_M").getAsString());
            v.add("VoterName", req.student.get("Name"));
            v.addProperty("UserType", 2);
            item.getAsJsonArray("Votes").add(v);
            return envelope(true, "Voted");
        });

        server.route("GET", "api/msg/Get_Voters", req -> {
            JsonObject item = "0".equals(req.q("RMsgId")) ? find(toInt(req.q("MsgId"))) : reply(toInt(req.q("RMsgId")));
            JsonObject o = envelope(item != null, item == null ? "Message not found" : null);
            o.add("voters", item == null ? new JsonArray() : item.getAsJsonArray("Votes"));
            return o;
        });

        server.route("GET", "api/msg/Mark_Discussion_As_Read", req -> {
            JsonObject m = find(toInt(req.q("msgId")));
            if (m == null) return envelope(false, "Message not found");
            read(m, req.student);
            return envelope(true, "Marked as read");
        });

        server.route("GET", "api/msg/Mark_DiscussionReplies_As_Read", req -> {
            JsonObject m = find(toInt(req.q("msgId")));
            if (m == null) return envelope(false, "Message not found");
            for (JsonObject r : replies(m)) read(r, req.student);
            return envelope(true, "Marked as read");
        });

        server.route("GET", "api/TimeTable/Get_Supported_Media_Types", req -> {
            JsonObject o = envelope(true, null);
            o.add("SupportedTypes", server.array("forumMediaTypes"));
            return o;
        });

        server.route("POST", "api/TimeTable/Is_Media_Supported", req -> {
            boolean supported = mediaType(str(req.json(), "FileType")) != null;
            JsonObject o = new JsonObject();
            o.addProperty("Response", supported ? "Supported" : "Not supported");
            o.addProperty("Successful", supported);
            return o;
        });

        server.route("POST", "api/msg/Add_Doc_File", req -> {
            String type = req.header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return envelope(false, "No file");
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(req.body, boundary, 0);
            int headEnd = indexOf(req.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(req.body, boundary, headEnd);
            if (start < 0 || headEnd < 0 || end < 0) return envelope(false, "No file");
            String head = new String(req.body, start, headEnd - start, StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            String name = f < 0 ? "" : new File(head.substring(f + 10, head.indexOf('"', f + 10))).getName();
            if (name.isEmpty() || name.startsWith(".")) return envelope(false, "No file name");
            int seq = server.data.has("forumUploadSeq") ? server.data.get("forumUploadSeq").getAsInt() + 1 : 1;
            server.data.addProperty("forumUploadSeq", seq);
            String path = "Forum_" + seq + "/" + name;
            File file = new File(server.uploadDir, path);
            file.getParentFile().mkdirs();
            byte[] content = new byte[end - 2 - (headEnd + 4)];
            System.arraycopy(req.body, headEnd + 4, content, 0, content.length);
            Files.write(file.toPath(), content);
            return envelope(true, path);
        });

        server.route("POST", "api/msg/Add_Document", req -> {
            JsonObject body = req.json();
            JsonObject item = num(body, "RMsgId") != 0 ? reply(num(body, "RMsgId")) : find(num(body, "MsgId"));
            String path = str(body, "MediaName");
            File file = new File(server.uploadDir, path);
            if (item == null || !file.isFile() || !file.getCanonicalPath().startsWith(server.uploadDir.getCanonicalPath() + File.separator)) {
                return envelope(false, "Message or file not found");
            }
            String type = null;
            for (JsonElement e : server.array("forumMediaTypes")) {
                if (e.getAsJsonObject().get("Value").getAsInt() == num(body, "MediaTypeId")) type = e.getAsJsonObject().get("Text").getAsString();
            }
            JsonObject d = new JsonObject();
            d.addProperty("ActualFileName", file.getName());
            d.addProperty("FileName", path);
            d.addProperty("FileType", type);
            d.add("Content", JsonNull.INSTANCE);
            item.getAsJsonArray("Files").add(d);
            return envelope(true, "Document added");
        });
    }

    /** A question as ForumMessageList declares it, counted for this student. */
    private JsonObject message(JsonObject m, JsonObject student) {
        JsonObject o = counted(m, student);
        JsonObject topic = null;
        for (JsonElement e : server.array("forumTopics")) {
            if (e.getAsJsonObject().get("id").getAsInt() == m.get("topicId").getAsInt()) topic = e.getAsJsonObject();
        }
        JsonObject subject = subject(topic.get("SubjectId").getAsInt());
        int unread = unread(m, student);
        JsonObject last = m;
        for (JsonObject r : replies(m)) last = r;
        o.addProperty("UnreadCount", unread);
        o.add("LastPostDate", last.get("InsDate"));
        o.add("LastPost", last.get("Message"));
        o.add("MsgId", m.get("MsgId"));
        o.add("topicId", m.get("topicId"));
        o.add("Topic", topic.get("TopicName"));
        o.add("subjectId", topic.get("SubjectId"));
        o.addProperty("UnreadFlag", unread > 0);
        o.add("CourseId", subject.get("Course_id"));
        o.add("SemId", subject.get("Course_Year_ID"));
        o.add("Batch", m.get("Batch"));
        o.add("InsOprID", m.get("InsOprID"));
        o.add("Remarks", m.get("Remarks"));
        o.addProperty("ReplyCount", m.getAsJsonArray("Replies").size());
        JsonArray replies = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("Replies")) {
            JsonObject r = counted(e.getAsJsonObject(), student);
            r.add("Id", e.getAsJsonObject().get("Id"));
            r.add("insOprId", e.getAsJsonObject().get("InsOprID"));
            JsonArray second = new JsonArray();
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("SecondLevelReplies")) {
                JsonObject c = counted(s.getAsJsonObject(), student);
                c.add("Id", s.getAsJsonObject().get("Id"));
                c.add("insOprId", s.getAsJsonObject().get("InsOprID"));
                second.add(c);
            }
            r.add("SecondLevelReplies", second);
            replies.add(r);
        }
        o.add("ReplyMessages", replies);
        return o;
    }

    /** The fields a question and a reply share: text, author, date, votes and files. */
    private JsonObject counted(JsonObject item, JsonObject student) {
        JsonObject o = new JsonObject();
        int staff = 0, students = 0;
        for (JsonElement v : item.getAsJsonArray("Votes")) {
            if (v.getAsJsonObject().get("UserType").getAsInt() == 1) staff++;
            else students++;
        }
        o.add("Title", item.get("Title"));
        o.add("Message", item.get("Message"));
        o.add("InsUser", item.get("InsUser"));
        o.add("InsDate", item.get("InsDate"));
        o.addProperty("StaffRecommended", staff);
        o.addProperty("StudentRecommended", students);
        o.addProperty("StaffUnLike", 0);
        o.addProperty("StudentUnLike", 0);
        o.addProperty("IsMarked", voted(item, student));
        o.add("Files", item.get("Files"));
        return o;
    }

    /** A new question or reply by this student, read by them. */
    private JsonObject post(JsonObject student, String idKey, int id, String title, String message) {
        JsonObject p = new JsonObject();
        p.addProperty(idKey, id);
        p.addProperty("Title", title);
        p.addProperty("Message", message);
        p.add("InsOprID", student.get("StudentID_M"));
        p.add("InsUser", student.get("Name"));
        p.addProperty("UserType", 2);
        p.addProperty("InsDate", now());
        p.add("Files", new JsonArray());
        p.add("Votes", new JsonArray());
        JsonArray readBy = new JsonArray();
        readBy.add(student.get("StudentID_M"));
        p.add("ReadBy", readBy);
        return p;
    }

    private int unread(JsonObject m, JsonObject student) {
        int n = isRead(m, student) ? 0 : 1;
        for (JsonObject r : replies(m)) n += isRead(r, student) ? 0 : 1;
        return n;
    }

    private static boolean isRead(JsonObject item, JsonObject student) {
        return item.getAsJsonArray("ReadBy").contains(student.get("StudentID_M"));
    }

    private static void read(JsonObject item, JsonObject student) {
        if (!isRead(item, student)) item.getAsJsonArray("ReadBy").add(student.get("StudentID_M"));
    }

    private static boolean voted(JsonObject item, JsonObject student) {
        for (JsonElement v : item.getAsJsonArray("Votes")) {
            JsonObject o = v.getAsJsonObject();
            if (o.get("UserType").getAsInt() == 2 && o.get("VoterId").getAsString().equals(student.get("StudentID_M").getAsString())) return true;
        }
        return false;
    }

    /** Every reply of a question, first level and second level. */
    private static java.util.List<JsonObject> replies(JsonObject m) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement r : m.getAsJsonArray("Replies")) {
            all.add(r.getAsJsonObject());
            for (JsonElement s : r.getAsJsonObject().getAsJsonArray("SecondLevelReplies")) all.add(s.getAsJsonObject());
        }
        return all;
    }

    private JsonObject find(int msgId) {
        for (JsonElement e : server.array("forumMessages")) {
            if (e.getAsJsonObject().get("MsgId").getAsInt() == msgId) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject reply(int id) {
        for (JsonElement e : server.array("forumMessages")) {
            for (JsonObject r : replies(e.getAsJsonObject())) {
                if (r.get("Id").getAsInt() == id) return r;
            }
        }
        return null;
    }

    private JsonObject subject(int id) {
        for (JsonElement e : server.array("forumSubjects")) {
            if (e.getAsJsonObject().get("Subject_id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject mediaType(String mime) {
        for (JsonElement e : server.array("forumMediaTypes")) {
            if (e.getAsJsonObject().get("Text").getAsString().equals(mime)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int nextId(JsonArray items, String key) {
        int id = 0;
        for (JsonElement e : items) id = Math.max(id, e.getAsJsonObject().get(key).getAsInt());
        return id + 1;
    }

    private static JsonObject envelope(boolean successful, String response) {
        JsonObject o = new JsonObject();
        o.addProperty("Successful", successful);
        o.add("SessionResponse", JsonNull.INSTANCE);
        o.addProperty("Response", response);
        o.add("Error", JsonNull.INSTANCE);
        return o;
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static int num(JsonObject body, String key) {
        return toInt(str(body, key));
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String now() {
        return new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).format(new Date());
    }
}
