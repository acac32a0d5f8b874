// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** POST Student_Login: a seed student's user name and password get a fresh token. */
class LoginRoutes {

    void register(StubServer server) {
        server.openRoute("POST", "Student_Login", request -> {
            JsonObject body = request.json();
            String userName = body.has("UserName") ? body.get("UserName").getAsString() : "";
            String password = body.has("Password") ? body.get("Password").getAsString() : "";
            for (JsonElement e : server.array("students")) {
                JsonObject student = e.getAsJsonObject();
                if (student.get("UserName").getAsString().equalsIgnoreCase(userName)
                        && student.get("Password").getAsString().equals(password)) {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    long now = System.currentTimeMillis();
                    JsonObject o = new JsonObject();
                    o.addProperty("Access_Token", server.issueToken(student));
                    o.addProperty("Issued_On", f.format(new Date(now)));
                    o.addProperty("Expires_On", f.format(new Date(now + 86400000L)));
                    o.addProperty("Expires_In", "86400");
                    o.addProperty("Successful", true);
                    o.add("SessionResponse", null);
                    o.addProperty("Response", "Login Successful");
                    o.add("Error", null);
                    return o;
                }
            }
            return new StubServer.Raw(404, "application/json", "\"User Not Found\"".getBytes(StandardCharsets.UTF_8));
        });
    }
}
