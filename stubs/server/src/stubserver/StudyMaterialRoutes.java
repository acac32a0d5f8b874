// Part of the stand-in for the university's web API (see StubServer.java): one area's routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

/**
 * Study material, served from the real files in stubs/server/studymaterial (next to the seed folder)
 * and the links in seed "studyMaterialLinks" (folder path -> URLs).
 * POST api/TimeTable/Get_StudyMaterial_Details {"Path"}: the folders and files of one folder ("" is
 * the top), each {ActualFileName, FileName (path from the top), FileType ("" for a folder, else the
 * MIME type), Content}, its links, and ParentDirectory, the folder's path ending in "/" to which the
 * app appends an entry's name. A folder with nothing in it answers unsuccessfully.
 * POST api/TimeTable/Download_Study_Material {"Path"}: one file, its content Base64-encoded. The
 * path is looked up in the study material first, then among the uploaded files (server.uploadDir,
 * where forum attachments are kept). Paths that leave those folders are refused.
 */
class StudyMaterialRoutes {

    void register(StubServer server) {
        File root = new File(server.seedDir.getAbsoluteFile().getParentFile(), "studymaterial");

        server.route("POST", "api/TimeTable/Get_StudyMaterial_Details", request -> {
            String path = path(request);
            File dir = inside(root, path);
            JsonObject o = new JsonObject();
            if (dir == null || !dir.isDirectory()) {
                return envelope(o, false, "Folder not found");
            }
            String rel = root.getCanonicalFile().toPath().relativize(dir.toPath()).toString().replace(File.separatorChar, '/');
            JsonArray found = new JsonArray();
            File[] entries = dir.listFiles((d, n) -> !n.startsWith("."));
            Arrays.sort(entries, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
            for (File f : entries) {
                JsonObject item = new JsonObject();
                item.addProperty("ActualFileName", f.getName());
                item.addProperty("FileName", rel.isEmpty() ? f.getName() : rel + "/" + f.getName());
                item.addProperty("FileType", f.isDirectory() ? "" : mimeType(f));
                item.add("Content", null);
                found.add(item);
            }
            JsonObject links = server.data.has("studyMaterialLinks") ? server.data.getAsJsonObject("studyMaterialLinks") : new JsonObject();
            JsonArray urls = links.has(rel) ? links.getAsJsonArray(rel) : new JsonArray();
            o.addProperty("ParentDirectory", rel.isEmpty() ? "" : rel + "/");
            o.add("FoundDirectories", found);
            o.add("FoundURLs", urls);
            if (found.size() == 0 && urls.size() == 0) {
                return envelope(o, false, "No items found");
            }
            return envelope(o, true, "Success");
        });

        server.route("POST", "api/TimeTable/Download_Study_Material", request -> {
            String path = path(request);
            File file = inside(root, path);
            if (file == null || !file.isFile()) {
                File upload = inside(server.uploadDir, path);
                if (upload != null && upload.isFile()) {
                    file = upload;
                } else if (file == null && upload == null) {
                    return new StubServer.Raw(400, "application/json", "\"Invalid path\"".getBytes(StandardCharsets.UTF_8));
                } else {
                    return new StubServer.Raw(404, "application/json", "\"File not found\"".getBytes(StandardCharsets.UTF_8));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("FileType", mimeType(file));
            o.addProperty("FileName", file.getName());
            o.addProperty("Content", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            o.addProperty("ActualFileName", file.getName());
            return o;
        });
    }

    private static String path(StubServer.Request request) {
        JsonElement p = request.json().get("Path");
        return p == null || p.isJsonNull() ? "" : p.getAsString();
    }

    /** The file at path below base, or null when the path leads out of base. */
    private static File inside(File base, String path) throws IOException {
        File top = base.getCanonicalFile();
        File f = new File(top, path).getCanonicalFile();
        return f.equals(top) || f.toPath().startsWith(top.toPath()) ? f : null;
    }

    private static String mimeType(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return type == null ? "application/octet-stream" : type;
    }

    private static JsonObject envelope(JsonObject o, boolean successful, String response) {
        o.addProperty("Successful", successful);
        o.add("SessionResponse", null);
        o.addProperty("Response", response);
        o.add("Error", null);
        return o;
    }
}
