// Stand-in for the app's backend server: the home tab (cities and their regions, the school list,
// a school's detail, hot tags and comments, its coaches, a coach's detail, favourites, reviewing a school).
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Seed: stubs/backend-data/backend/home.json ("cities", "regions", "institutions" with their class types
 * (SchoolModule's fields and the detail the sign-up area serves) and training fields, "coaches", "evaluations"
 * of schools, "coachEvaluations", "tags", "collections");
 * the pictures it names ("home/img/NAME") are the files in home-img/ and go out as full URLs on this
 * server. The banners (index/advs type 1) are the course area's.
 */
final class HomeHandlers implements Backend.Area {
    /** user/collection "type": a school (by inscode) or a coach (by coachNum). */
    private static final int SCHOOL = 1;
    private static final int COACH = 2;
    private static final int OWN_TAGS_MAX = 2;
    private static final int TAG_LENGTH_MAX = 6;

    private final Backend backend;
    private JsonObject seed;
    /** The schools; the sign-up area serves and sells their class types. */
    final List<JsonObject> institutions = new ArrayList<>();
    private final List<JsonObject> coaches = new ArrayList<>();
    private final List<JsonObject> evaluations = new ArrayList<>();
    private final List<JsonObject> coachEvaluations = new ArrayList<>();
    private final List<JsonObject> tags = new ArrayList<>();
    /** {userId, type, num}: what each student keeps as a favourite. */
    private final List<JsonObject> collections = new ArrayList<>();

    HomeHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        seed = Backend.seed("home.json");
        load(institutions, "institutions");
        load(coaches, "coaches");
        load(evaluations, "evaluations");
        load(coachEvaluations, "coachEvaluations");
        load(tags, "tags");
        load(collections, "collections");
    }

    private void load(List<JsonObject> into, String name) {
        into.clear();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.add(e.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public void addRoutes(Router r) {
        r.get("index/city", call -> call.ok(seed.getAsJsonArray("cities")));
        r.get("index/city/search/", call -> call.fail(Call.FAILED, "未能定位到城市"));
        r.get("index/city/search/{name}", this::searchCity);
        r.get("index/city/region/{id}", this::regions);
        r.get("index/institution", this::institutionList);
        r.get("index/institution/coach/{inscode}", this::schoolCoaches);
        r.get("index/institution/evaluates/{inscode}", this::schoolEvaluates);
        r.get("index/institution/{inscode}", this::school);
        r.get("index/tag/hotTags", this::hotTags);
        r.get("index/coach/{coachNum}", this::coach);
        r.get("user/collection", this::collectionList);
        r.post("user/collection", this::collect);
        r.post("institution/evaluate", this::evaluate);
        r.get("home/img/{name}", this::image);
    }

    /** CityModule of the city with this name ("南京" finds "南京市"); 1001 for a city not served. */
    private void searchCity(Call call) throws IOException {
        String name = call.path("name").trim();
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            String city = e.getAsJsonObject().get("name").getAsString();
            if (!name.isEmpty() && (city.equals(name) || city.equals(name + "市"))) {
                call.ok(e);
                return;
            }
        }
        call.fail(Call.FAILED, "该城市暂未开通");
    }

    /** RegionModule list of a city; [] for a city without regions. */
    private void regions(Call call) throws IOException {
        JsonArray regions = seed.getAsJsonObject("regions").getAsJsonArray(call.path("id"));
        call.ok(regions == null ? new JsonArray() : regions);
    }

    /**
     * InstitutionModule list of a city ("cityId"), of one region when "regionId" is given, ordered by
     * "orderBy" (1 rating, best first; 2 distance from "longitude"/"latitude", nearest first; 3 price,
     * cheapest first and "面议" last; otherwise as listed), paged.
     */
    private void institutionList(Call call) throws IOException {
        String cityId = call.param("cityId");
        String regionId = call.param("regionId");
        double[] from = position(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject school : institutions) {
            if (school.get("cityId").getAsString().equals(cityId)
                    && (regionId == null || regionId.isEmpty() || school.get("regionId").getAsString().equals(regionId))) {
                found.add(school);
            }
        }
        String orderBy = call.param("orderBy");
        if ("1".equals(orderBy)) {
            found.sort(Comparator.comparingDouble((JsonObject s) -> s.get("overAll").getAsDouble()).reversed());
        } else if ("2".equals(orderBy) && from != null) {
            found.sort(Comparator.comparingDouble(s -> distance(from, s)));
        } else if ("3".equals(orderBy)) {
            found.sort(Comparator.comparingDouble(s -> priceOf(s.get("price").getAsString())));
        }
        List<JsonObject> modules = new ArrayList<>();
        for (JsonObject school : found) {
            modules.add(listItem(school, from));
        }
        call.ok(page(call, modules, 10));
    }

    /** SchoolModule: the school, whether the caller keeps it as a favourite, its classes, coaches and fields. */
    private void school(Call call) throws IOException {
        JsonObject school = find(institutions, "inscode", call.path("inscode"));
        if (school == null) {
            call.fail(Call.FAILED, "驾校不存在");
            return;
        }
        JsonObject institution = new JsonObject();
        for (String field : new String[]{"name", "shortName", "price", "overAll", "score", "address", "mobile",
                "describe", "longitude", "latitude"}) {
            institution.add(field, school.get(field));
        }
        institution.addProperty("logo", absolute(string(school, "logo")));
        double[] here = position(call);
        if (here == null) {
            here = new double[]{school.get("longitude").getAsDouble(), school.get("latitude").getAsDouble()};
        }
        JsonArray fields = new JsonArray();
        for (JsonElement e : school.getAsJsonArray("trainingFields")) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            field.addProperty("image", absolute(string(field, "image")));
            field.addProperty("distance", km(distance(here, field)));
            fields.add(field);
        }
        JsonArray coachs = new JsonArray();
        for (JsonObject coach : coaches) {
            if (coach.get("inscode").getAsString().equals(school.get("inscode").getAsString())) {
                coachs.add(coachBean(coach));
            }
        }
        JsonObject module = new JsonObject();
        module.add("institution", institution);
        module.addProperty("collected", isCollected(call, SCHOOL, school.get("inscode").getAsString()));
        module.add("classTypes", school.getAsJsonArray("classTypes"));
        module.add("coachs", coachs);
        module.add("trainingFields", fields);
        call.ok(module);
    }

    /** CoachsBean list of a school, paged. */
    private void schoolCoaches(Call call) throws IOException {
        String inscode = call.path("inscode");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coach : coaches) {
            if (coach.get("inscode").getAsString().equals(inscode)) {
                found.add(coachBean(coach));
            }
        }
        call.ok(page(call, found, 10));
    }

    /** SchoolCommentModule list of a school, newest first, paged. */
    private void schoolEvaluates(Call call) throws IOException {
        String inscode = call.path("inscode");
        call.ok(page(call, comments(evaluations, e -> e.get("inscode").getAsString().equals(inscode)), 10));
    }

    /**
     * TagModule list: how often each tag was picked in the reviews of school "inscode" (tags never picked
     * there left out), or in all reviews when "inscode" is empty (every tag listed); most picked first, at
     * most "limit".
     */
    private void hotTags(Call call) throws IOException {
        String inscode = call.param("inscode");
        boolean all = inscode == null || inscode.isEmpty();
        List<JsonObject> counted = new ArrayList<>();
        for (JsonObject tag : tags) {
            int id = tag.get("id").getAsInt();
            int times = 0;
            for (JsonObject evaluation : evaluations) {
                if ((all || evaluation.get("inscode").getAsString().equals(inscode)) && picked(evaluation, id)) {
                    times++;
                }
            }
            if (all || times > 0) {
                JsonObject module = tag.deepCopy();
                module.addProperty("times", times);
                counted.add(module);
            }
        }
        counted.sort(Comparator.comparingInt((JsonObject t) -> t.get("times").getAsInt()).reversed());
        JsonArray hot = new JsonArray();
        for (int i = 0; i < Math.min(intParam(call, "limit", counted.size()), counted.size()); i++) {
            hot.add(counted.get(i));
        }
        call.ok(hot);
    }

    /** CoachDetailModule: the coach, whether the caller keeps the coach as a favourite, a page of reviews. */
    private void coach(Call call) throws IOException {
        String coachNum = call.path("coachNum");
        JsonObject coach = find(coaches, "coachNum", coachNum);
        if (coach == null) {
            call.fail(Call.FAILED, "教练不存在");
            return;
        }
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"coachNum", "mobile", "name", "overall", "teachDate", "teachPermitted"}) {
            bean.add(field, coach.get(field));
        }
        bean.addProperty("photo", absolute(string(coach, "photo")));
        JsonObject module = new JsonObject();
        module.add("coach", bean);
        module.addProperty("collectd", isCollected(call, COACH, coachNum));
        module.add("evaluates", page(call, comments(coachEvaluations, e -> e.get("coachNum").getAsString().equals(coachNum)), 10));
        call.ok(module);
    }

    /**
     * Keeps ("option" 0) or drops ("option" 1, the app's "is kept now") school or coach "num" of "type" as
     * the caller's favourite; the reply says whether it is kept now.
     */
    private void collect(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        int type = intParam(call, "type", 0);
        String num = call.param("num");
        JsonObject item = num == null ? null : type == SCHOOL ? find(institutions, "inscode", num)
                : type == COACH ? find(coaches, "coachNum", num) : null;
        if (item == null) {
            call.fail(Call.FAILED, type == COACH ? "教练不存在" : "驾校不存在");
            return;
        }
        String userId = user.get("userId").getAsString();
        JsonObject kept = collection(userId, type, num);
        boolean keep = intParam(call, "option", 0) == 0;
        if (keep && kept == null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", userId);
            entry.addProperty("type", type);
            entry.addProperty("num", num);
            collections.add(entry);
        } else if (!keep && kept != null) {
            collections.remove(kept);
        }
        JsonObject state = new JsonObject();
        state.addProperty("collected", keep);
        call.ok(keep ? "收藏成功" : "已取消收藏", state);
    }

    /** The caller's favourites of "type", paged: InstitutionModule list (1) or CoachsBean list (2). */
    private void collectionList(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        int type = intParam(call, "type", SCHOOL);
        String userId = user.get("userId").getAsString();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject entry : collections) {
            if (entry.get("userId").getAsString().equals(userId) && entry.get("type").getAsInt() == type) {
                String num = entry.get("num").getAsString();
                JsonObject item = type == COACH ? find(coaches, "coachNum", num) : find(institutions, "inscode", num);
                if (item != null) {
                    kept.add(type == COACH ? coachBean(item) : listItem(item, null));
                }
            }
        }
        call.ok(page(call, kept, 10));
    }

    /**
     * A student's review of school "inscode": "overall" 1-5 stars, text "teachlevel", "tags" [{id, name}]
     * where a negative id is the student's own tag (at most two, 1-6 characters), which joins the tags.
     */
    private void evaluate(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        String inscode = call.param("inscode");
        if (inscode == null || find(institutions, "inscode", inscode) == null) {
            call.fail(Call.FAILED, "驾校不存在");
            return;
        }
        String text = call.param("teachlevel");
        if (text == null || text.trim().isEmpty()) {
            call.fail(Call.FAILED, "评价内容不能为空");
            return;
        }
        int overall = intParam(call, "overall", 0);
        if (overall < 1 || overall > 5) {
            call.fail(Call.FAILED, "请选择1到5星评分");
            return;
        }
        String given = call.param("tags");
        JsonArray chosen = given == null || given.isEmpty() ? new JsonArray() : JsonParser.parseString(given).getAsJsonArray();
        List<String> own = new ArrayList<>();
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : chosen) {
            JsonObject tag = e.getAsJsonObject();
            int id = tag.has("id") ? tag.get("id").getAsInt() : -1;
            if (id >= 0) {
                if (find(tags, "id", String.valueOf(id)) != null) {
                    ids.add(id);
                }
                continue;
            }
            String name = tag.has("name") && !tag.get("name").isJsonNull() ? tag.get("name").getAsString().trim() : "";
            if (name.isEmpty() || name.length() > TAG_LENGTH_MAX) {
                call.fail(Call.FAILED, "标签长度不可以为空或超过6个字符");
                return;
            }
            own.add(name);
        }
        if (own.size() > OWN_TAGS_MAX) {
            call.fail(Call.FAILED, "最多只能添加2个自定义标签");
            return;
        }
        for (String name : own) {
            ids.add(tagNamed(name));
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("inscode", inscode);
        evaluation.addProperty("username", user.get("name").getAsString());
        String photo = string(user, "photo");
        evaluation.addProperty("photo", photo == null || photo.isEmpty() ? null : photo);
        evaluation.addProperty("overall", overall);
        evaluation.addProperty("teachlevel", text);
        evaluation.addProperty("evaluatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        JsonArray picked = new JsonArray();
        for (int id : ids) {
            picked.add(id);
        }
        evaluation.add("tags", picked);
        evaluations.add(evaluation);
        call.ok("评价成功", null);
    }

    /** The id of the tag with this name, made a new tag when there is none. */
    private int tagNamed(String name) {
        int next = 1;
        for (JsonObject tag : tags) {
            if (tag.get("name").getAsString().equals(name)) {
                return tag.get("id").getAsInt();
            }
            next = Math.max(next, tag.get("id").getAsInt() + 1);
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("id", next);
        tag.addProperty("name", name);
        tags.add(tag);
        return next;
    }

    private void image(Call call) throws IOException {
        String name = call.path("name");
        byte[] png;
        try {
            png = name.matches("[\\w-]+\\.png") ? Backend.dataFile("home-img/" + name) : null;
        } catch (IllegalStateException missing) {
            png = null;
        }
        if (png == null) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.send(200, "image/png", png);
    }

    /** InstitutionModule: one row of the school list, with its distance in km from {@code from} when known. */
    private JsonObject listItem(JsonObject school, double[] from) {
        JsonObject module = new JsonObject();
        for (String field : new String[]{"inscode", "shortName", "overAll", "address", "price"}) {
            module.add(field, school.get(field));
        }
        module.addProperty("logo", absolute(string(school, "logo")));
        module.addProperty("distance", from == null ? null : km(distance(from, school)));
        return module;
    }

    private JsonObject coachBean(JsonObject coach) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"coachNum", "name", "overall", "teachDate", "teachPermitted", "teachTimes"}) {
            bean.add(field, coach.get(field));
        }
        bean.addProperty("photo", absolute(string(coach, "photo")));
        return bean;
    }

    /** SchoolCommentModule list of the reviews that match, newest first. */
    private static List<JsonObject> comments(List<JsonObject> reviews, Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject review : reviews) {
            if (match.test(review)) {
                JsonObject module = new JsonObject();
                for (String field : new String[]{"username", "photo", "overall", "teachlevel", "evaluatetime"}) {
                    module.add(field, review.get(field));
                }
                found.add(module);
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> c.get("evaluatetime").getAsString()).reversed());
        return found;
    }

    private static boolean picked(JsonObject evaluation, int tagId) {
        for (JsonElement id : evaluation.getAsJsonArray("tags")) {
            if (id.getAsInt() == tagId) {
                return true;
            }
        }
        return false;
    }

    private boolean isCollected(Call call, int type, String num) {
        JsonObject user = backend.accounts.byToken(call.token());
        return user != null && collection(user.get("userId").getAsString(), type, num) != null;
    }

    private JsonObject collection(String userId, int type, String num) {
        for (JsonObject entry : collections) {
            if (entry.get("userId").getAsString().equals(userId) && entry.get("type").getAsInt() == type
                    && entry.get("num").getAsString().equals(num)) {
                return entry;
            }
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> records, String field, String value) {
        for (JsonObject record : records) {
            if (record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Page "pageNo" (from 1) of "pageSize" items; [] past the end. */
    private static JsonArray page(Call call, List<JsonObject> all, int defaultSize) {
        int size = Math.max(1, intParam(call, "pageSize", defaultSize));
        int from = (Math.max(1, intParam(call, "pageNo", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int intParam(Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name).trim());
        } catch (NullPointerException | NumberFormatException e) {
            return otherwise;
        }
    }

    /** {longitude, latitude} from the query, null when not sent (the app sends "" before a location fix). */
    private static double[] position(Call call) {
        try {
            return new double[]{Double.parseDouble(call.param("longitude")), Double.parseDouble(call.param("latitude"))};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km from {longitude, latitude} to a record with "longitude" and "latitude". */
    private static double distance(double[] from, JsonObject to) {
        double lat1 = Math.toRadians(from[1]);
        double lat2 = Math.toRadians(to.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.get("longitude").getAsDouble() - from[0]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String km(double distance) {
        return String.format(Locale.US, "%.1f", distance);
    }

    /** A price in yuan; "面议" (by arrangement) after every figure. */
    private static double priceOf(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private static String string(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A path on this server ("home/img/x.png") as the full URL the app loads; null stays null. */
    private String absolute(String path) {
        return path == null ? null : backend.baseUrl() + path;
    }
}
