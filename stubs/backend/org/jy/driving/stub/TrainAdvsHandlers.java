// Stand-in for the app's backend server: the banner ads of the 学车 tab (index/advs of type 2) and
// their pictures and pages.
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/** Seed: stubs/backend-data/backend/train-ads.json ("advs": type, image file, url page file or none). */
final class TrainAdvsHandlers implements Backend.Area {
    private final Backend backend;
    private JsonArray advs;

    TrainAdvsHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        advs = Backend.seed("train-ads.json").getAsJsonArray("advs");
    }

    @Override
    public void addRoutes(Router r) {
        r.get("index/advs", this::advs);
        r.get("advs/files/{name}", this::file);
    }

    /** [AdvsModule] of the asked type, page pageNo of pageSize; image and url are full addresses. */
    private void advs(Call call) throws IOException {
        int type = number(call.param("type"), 0);
        int pageNo = Math.max(1, number(call.param("pageNo"), 1));
        int pageSize = Math.max(1, number(call.param("pageSize"), 10));
        JsonArray page = new JsonArray();
        int skip = (pageNo - 1) * pageSize;
        for (JsonElement e : advs) {
            JsonObject adv = e.getAsJsonObject();
            if (adv.get("type").getAsInt() != type || skip-- > 0) {
                continue;
            }
            if (page.size() == pageSize) {
                break;
            }
            JsonObject module = new JsonObject();
            module.addProperty("image", fileUrl(adv.get("image").getAsString()));
            if (adv.has("url")) {
                module.addProperty("url", fileUrl(adv.get("url").getAsString()));
            }
            page.add(module);
        }
        call.ok(page);
    }

    private String fileUrl(String name) {
        return backend.baseUrl() + "advs/files/" + name;
    }

    /** An ad's picture or page. */
    private void file(Call call) throws IOException {
        String name = call.path("name");
        boolean known = false;
        for (JsonElement e : advs) {
            JsonObject adv = e.getAsJsonObject();
            known |= name.equals(adv.get("image").getAsString()) || adv.has("url") && name.equals(adv.get("url").getAsString());
        }
        if (!known) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.send(200, name.endsWith(".html") ? "text/html; charset=utf-8" : "image/png", Backend.dataFile(name));
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
