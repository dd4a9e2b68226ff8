// Stand-in for the app's backend server: the news tab (categories, banners, the news list of a category,
// a news item's detail and its web page, views and likes).
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Seed: stubs/backend-data/backend/news.json. "types" are the categories; a "news" record has its category
 * (typeId), title, top (1 = pinned), browserCount, createdAt, thumbs (picture files in news/), content
 * (paragraphs of its page) and likedBy (ids of the users who like it); a "banners" record shows picture
 * "image" on its category's banner and, when "linked", opens news "id".
 */
final class NewsHandlers implements Backend.Area {
    private final Backend backend;
    private JsonArray types;
    private JsonArray banners;
    private final List<JsonObject> news = new ArrayList<>();

    NewsHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        JsonObject seed = Backend.seed("news.json");
        types = seed.getAsJsonArray("types");
        banners = seed.getAsJsonArray("banners");
        news.clear();
        for (JsonElement item : seed.getAsJsonArray("news")) {
            news.add(item.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public void addRoutes(Router r) {
        r.any("news/types", call -> call.ok(types));
        r.any("news/carousel", this::carousel);
        r.any("news/list", this::list);
        r.any("news/detail", this::detail);
        r.post("news/browse", this::browse);
        r.post("news/like", call -> like(call, true));
        r.post("news/unLike", call -> like(call, false));
        r.get("news/page/{id}", this::page);
        r.get("news/img/{name}", this::image);
    }

    /** NewsBannerModule list of category "typeId"; url is the page of the news it opens, null when none. */
    private void carousel(Call call) throws IOException {
        Integer typeId = number(call.param("typeId"));
        if (typeId == null) {
            call.fail(Call.FAILED, "参数错误");
            return;
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : banners) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("typeId").getAsInt() == typeId) {
                JsonObject module = new JsonObject();
                module.addProperty("id", banner.get("id").getAsInt());
                module.addProperty("imageUrl", imageUrl(banner.get("image").getAsString()));
                module.addProperty("url", banner.get("linked").getAsBoolean() ? pageUrl(banner.get("id").getAsInt()) : null);
                result.add(module);
            }
        }
        call.ok(result);
    }

    /** NewsListModule page "pageNo" (from 1) of "pageSize" of category "typeId": pinned first, then newest first. */
    private void list(Call call) throws IOException {
        Integer typeId = number(call.param("typeId"));
        Integer pageNo = number(call.param("pageNo"));
        Integer pageSize = number(call.param("pageSize"));
        if (typeId == null || pageNo == null || pageSize == null || pageNo < 1 || pageSize < 1) {
            call.fail(Call.FAILED, "参数错误");
            return;
        }
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject item : news) {
            if (item.get("typeId").getAsInt() == typeId) {
                ofType.add(item);
            }
        }
        ofType.sort(Comparator.<JsonObject>comparingInt(item -> -item.get("top").getAsInt())
                .thenComparing(item -> item.get("createdAt").getAsString(), Comparator.reverseOrder()));
        JsonArray result = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < ofType.size() && i < pageNo * pageSize; i++) {
            JsonObject item = ofType.get(i);
            JsonObject module = new JsonObject();
            for (String field : new String[]{"id", "title", "top", "browserCount", "createdAt"}) {
                module.add(field, item.get(field));
            }
            module.add("thumbList", thumbList(item));
            result.add(module);
        }
        call.ok(result);
    }

    /** NewsDetailModule of "newsId": its page, pictures, likes and whether the caller (by token) likes it. */
    private void detail(Call call) throws IOException {
        JsonObject item = byId(call.param("newsId"));
        if (item == null) {
            call.fail(Call.FAILED, "资讯不存在");
            return;
        }
        JsonObject user = backend.accounts.byToken(call.token());
        JsonObject module = new JsonObject();
        module.add("title", item.get("title"));
        module.addProperty("url", pageUrl(item.get("id").getAsInt()));
        module.add("thumbList", thumbList(item));
        module.addProperty("likeCount", likedBy(item).size());
        module.addProperty("liked", user != null && likedBy(item).contains(user.get("userId").getAsString()));
        call.ok(module);
    }

    /** One more view of "newsId". */
    private void browse(Call call) throws IOException {
        JsonObject item = byId(call.param("newsId"));
        if (item == null) {
            call.fail(Call.FAILED, "资讯不存在");
            return;
        }
        item.addProperty("browserCount", item.get("browserCount").getAsInt() + 1);
        call.ok(null);
    }

    /** The caller (by token) likes "newsId", or takes the like back; once each. */
    private void like(Call call, boolean like) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        JsonObject item = byId(call.param("newsId"));
        if (item == null) {
            call.fail(Call.FAILED, "资讯不存在");
            return;
        }
        Set<String> likedBy = likedBy(item);
        String userId = user.get("userId").getAsString();
        if (like ? !likedBy.add(userId) : !likedBy.remove(userId)) {
            call.fail(Call.FAILED, like ? "您已经赞过了" : "您还没有赞过");
            return;
        }
        JsonArray stored = new JsonArray();
        for (String id : likedBy) {
            stored.add(id);
        }
        item.add("likedBy", stored);
        call.ok(like ? "点赞成功" : "已取消点赞", null);
    }

    /** The news item's web page (what the detail screen shows and a share links to). */
    private void page(Call call) throws IOException {
        JsonObject item = byId(call.path("id"));
        if (item == null) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(item.get("title").getAsString())).append("</title></head><body><h2>")
                .append(escape(item.get("title").getAsString())).append("</h2><p>")
                .append(escape(item.get("createdAt").getAsString())).append("</p>");
        for (JsonElement picture : item.getAsJsonArray("thumbs")) {
            html.append("<img src=\"").append(imageUrl(picture.getAsString())).append("\" width=\"100%\">");
        }
        for (JsonElement paragraph : item.getAsJsonArray("content")) {
            html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
        }
        html.append("</body></html>");
        call.send(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(Call call) throws IOException {
        String name = call.path("name");
        if (!name.matches("[\\w-]+\\.png")) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes;
        try {
            bytes = Backend.dataFile("news/" + name);
        } catch (IllegalStateException e) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.send(200, "image/png", bytes);
    }

    private JsonObject byId(String id) {
        Integer newsId = number(id);
        if (newsId != null) {
            for (JsonObject item : news) {
                if (item.get("id").getAsInt() == newsId) {
                    return item;
                }
            }
        }
        return null;
    }

    private static Set<String> likedBy(JsonObject item) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement id : item.getAsJsonArray("likedBy")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private JsonArray thumbList(JsonObject item) {
        JsonArray urls = new JsonArray();
        for (JsonElement picture : item.getAsJsonArray("thumbs")) {
            urls.add(imageUrl(picture.getAsString()));
        }
        return urls;
    }

    private String imageUrl(String name) {
        return backend.baseUrl() + "news/img/" + name;
    }

    private String pageUrl(int id) {
        return backend.baseUrl() + "news/page/" + id;
    }

    private static Integer number(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
