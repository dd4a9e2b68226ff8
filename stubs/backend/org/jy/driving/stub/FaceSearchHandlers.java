// Stand-in for the face-search service the app's face checks call (APIService.LogBaidu): an access token
// for the app's key and secret, then a search of a photo among the faces registered in a group. Served by
// the same in-process server under "face/"; the app finds it through the "driving.faceUrl" property.
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Seed: stubs/backend-data/backend/face.json ("apiKey", "secretKey", "groups": group id to {user id: face
 * picture under face/}). A search scores the photo against each registered face of the group (or only the
 * "user_id" given) by how alike the two pictures are, 0-100, best first.
 */
final class FaceSearchHandlers implements Backend.Area {
    private static final int GRID = 16;
    private JsonObject seed;
    private final Set<String> tokens = new HashSet<>();

    @Override
    public void reset() {
        seed = Backend.seed("face.json");
        tokens.clear();
    }

    @Override
    public void addRoutes(Router r) {
        r.post("face/oauth/2.0/token", this::token);
        r.post("face/rest/2.0/face/v3/search", this::search);
    }

    private void token(Call call) throws IOException {
        JsonObject reply = new JsonObject();
        if (!"client_credentials".equals(call.param("grant_type"))
                || !seed.get("apiKey").getAsString().equals(call.param("client_id"))
                || !seed.get("secretKey").getAsString().equals(call.param("client_secret"))) {
            reply.addProperty("error", "invalid_client");
            reply.addProperty("error_description", "unknown client id or secret");
        } else {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            reply.addProperty("access_token", token);
            // Tokens stay valid until reset; expires_in is only reported here, whereas the real
            // service's tokens stop working once that time has passed.
            reply.addProperty("expires_in", 2592000);
        }
        send(call, reply);
    }

    private void search(Call call) throws IOException {
        if (!tokens.contains(call.param("access_token"))) {
            send(call, error(1, "invalid access token"));
            return;
        }
        // Any picture ImageIO can decode counts as a face, and image_type is never read because
        // the image is always decoded as base64; the real service rejects a photo in which it
        // detects no face.
        double[] photo = call.param("image") == null ? null : features(decode(call.param("image")));
        if (photo == null) {
            send(call, error(2, "no face in the image"));
            return;
        }
        String userId = call.param("user_id");
        List<JsonObject> users = new ArrayList<>();
        String groups = call.param("group_id_list") == null ? "" : call.param("group_id_list");
        for (String group : groups.split(",")) {
            JsonObject faces = seed.getAsJsonObject("groups").getAsJsonObject(group);
            if (faces == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> face : faces.entrySet()) {
                if (userId != null && !userId.isEmpty() && !userId.equals(face.getKey())) {
                    continue;
                }
                JsonObject user = new JsonObject();
                user.addProperty("group_id", group);
                user.addProperty("user_id", face.getKey());
                user.addProperty("score", score(photo, features(Backend.dataFile("face/" + face.getValue().getAsString()))));
                users.add(user);
            }
        }
        if (users.isEmpty()) {
            send(call, error(3, "no registered face to match"));
            return;
        }
        // Every registered face of the listed groups comes back and max_user_num is never read,
        // whereas the real service returns at most that many users.
        users.sort((a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
        JsonArray list = new JsonArray();
        users.forEach(list::add);
        JsonObject result = new JsonObject();
        result.addProperty("face_token", UUID.randomUUID().toString().replace("-", ""));
        result.add("user_list", list);
        JsonObject reply = error(0, "SUCCESS");
        reply.add("result", result);
        send(call, reply);
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** The picture as GRID x GRID mean grey levels, or null when it is no picture. */
    private static double[] features(byte[] bytes) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        double[] cells = new double[GRID * GRID];
        int[] counts = new int[GRID * GRID];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int cell = (y * GRID / image.getHeight()) * GRID + x * GRID / image.getWidth();
                cells[cell] += 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                counts[cell]++;
            }
        }
        for (int i = 0; i < cells.length; i++) {
            cells[i] = counts[i] == 0 ? 0 : cells[i] / counts[i];
        }
        return cells;
    }

    /** 100 times the correlation of the two grey grids (0 when they do not go together). */
    private static float score(double[] a, double[] b) {
        // Likeness here is the correlation of whole-picture grey levels, not a face comparison as
        // the real service makes, so lighting and framing move the score.
        if (b == null) {
            return 0;
        }
        double meanA = 0;
        double meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += a[i] / a.length;
            meanB += b[i] / b.length;
        }
        double ab = 0;
        double aa = 0;
        double bb = 0;
        for (int i = 0; i < a.length; i++) {
            ab += (a[i] - meanA) * (b[i] - meanB);
            aa += (a[i] - meanA) * (a[i] - meanA);
            bb += (b[i] - meanB) * (b[i] - meanB);
        }
        if (aa == 0 || bb == 0) {
            return 0;
        }
        return (float) Math.max(0, Math.round(1000 * ab / Math.sqrt(aa * bb)) / 10.0);
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", code);
        reply.addProperty("error_msg", message);
        return reply;
    }

    private static void send(Call call, JsonObject reply) throws IOException {
        call.send(200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
