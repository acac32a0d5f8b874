// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Inbox: GET api/msg/SendMessageDetailsToUser?UserId= lists the messages sent to a student (seed
 * "inboxMessages", each with the UserId it was sent to); GET api/msg/Msg_IsRead?MsgId= marks one of
 * the token's student's messages read for later answers and returns the number of messages it changed.
 */
class InboxRoutes {

    void register(StubServer server) {
        server.route("GET", "api/msg/SendMessageDetailsToUser", request -> {
            // The dashboard sends the stdId it saved from an earlier profile answer, so on the first
            // launch there is none: then the token's student is meant.
            String userId = request.q("UserId");
            if (userId == null || userId.isEmpty()) userId = request.student.get("StudentID_M").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : server.array("inboxMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("UserId").getAsString().equals(userId)) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"MsgId", "Subject", "Message", "SendFrom", "IsRead", "SendDate"}) {
                    item.add(key, m.get(key));
                }
                list.add(item);
            }
            return list;
        });
        server.route("GET", "api/msg/Msg_IsRead", request -> {
            String msgId = request.q("MsgId");
            for (JsonElement e : server.array("inboxMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("MsgId").getAsString().equals(msgId)
                        && m.get("UserId").getAsString().equals(request.student.get("StudentID_M").getAsString())) {
                    m.addProperty("IsRead", true);
                    return 1;
                }
            }
            return 0;
        });
    }
}
