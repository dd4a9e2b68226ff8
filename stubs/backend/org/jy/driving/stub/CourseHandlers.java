// Stand-in for the app's backend server: the course tab (course lists per subject, the learning pages'
// banners, the course videos and pictures, face photos taken while studying, study-time credit, face
// binding, finished courses).
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seed: stubs/backend-data/backend/course.json ("courses": id, name, describe, subject, totalTime in
 * minutes, video and thumb file names under course/; "advs": type, image file name, url path or none).
 * A credited study record adds its seconds to the student's hours of the course's subject: the
 * km1Validtime / km4Validtime seconds and the totaltime / totaltimePartN minutes user/info serves.
 */
final class CourseHandlers implements Backend.Area {
    private final Backend backend;
    private JsonObject seed;
    /** Face photos uploaded while studying, in order. */
    private final List<FacePhoto> photos = new ArrayList<>();
    /** Study records posted by studyRecord/addup, in order. */
    private final List<StudyRecord> records = new ArrayList<>();

    /** One photo of studyRecord/uploadFaceImage. */
    static final class FacePhoto {
        final String userId;
        final int courseId;
        final String uploadTime;
        /** 1 at the start, 3 in the middle, 2 at the end of a course. */
        final String imgType;
        final Call.Part file;

        FacePhoto(String userId, int courseId, String uploadTime, String imgType, Call.Part file) {
            this.userId = userId;
            this.courseId = courseId;
            this.uploadTime = uploadTime;
            this.imgType = imgType;
            this.file = file;
        }
    }

    /** One study record of studyRecord/addup. */
    static final class StudyRecord {
        final String userId;
        final int courseId;
        final long startTime;
        final long endTime;
        /** The seconds credited: what the app asked for, at most the session's length. */
        final long credited;

        StudyRecord(String userId, int courseId, long startTime, long endTime, long credited) {
            this.userId = userId;
            this.courseId = courseId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.credited = credited;
        }
    }

    CourseHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        seed = Backend.seed("course.json");
        photos.clear();
        records.clear();
    }

    List<String> photoTypes() {
        List<String> types = new ArrayList<>();
        for (FacePhoto photo : photos) {
            types.add(photo.imgType);
        }
        return types;
    }

    @Override
    public void addRoutes(Router r) {
        r.any("studyRecord/courses", this::courses);
        r.get("index/advs", this::advs);
        r.get("course/video/{name}", this::video);
        r.get("course/img/{name}", this::image);
        r.get("course/ad/{id}", this::adPage);
        r.post("studyRecord/uploadFaceImage", this::uploadFaceImage);
        r.post("studyRecord/addup", this::addup);
        r.any("user/bindFaceId", this::bindFaceId);
        r.any("user/finishedCourse", this::finishedCourse);
    }

    /** The courses of one subject ("subject" 1-4) for a logged-in student. */
    private void courses(Call call) throws IOException {
        if (backend.accounts.byToken(call.token()) == null) {
            call.needLogin();
            return;
        }
        String subject = call.param("subject");
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("subject").getAsString().equals(subject)) {
                list.add(courseModule(course));
            }
        }
        call.ok(list);
    }

    /** Course as the app reads it: the files become URLs of this server. */
    private JsonObject courseModule(JsonObject course) {
        JsonObject module = new JsonObject();
        for (String field : new String[]{"id", "name", "describe", "subject", "totalTime"}) {
            module.add(field, course.get(field));
        }
        module.addProperty("filePath", backend.baseUrl() + "course/video/" + course.get("video").getAsString());
        if (course.has("thumb")) {
            module.addProperty("thumb", backend.baseUrl() + "course/img/" + course.get("thumb").getAsString());
        }
        return module;
    }

    /** Banners of one "type", paged by pageNo (from 1) and pageSize. */
    private void advs(Call call) throws IOException {
        String type = call.param("type");
        int pageNo = intParam(call, "pageNo", 1);
        int pageSize = intParam(call, "pageSize", 4);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("advs")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                matching.add(element.getAsJsonObject());
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < matching.size() && page.size() < pageSize; i++) {
            JsonObject adv = matching.get(i);
            JsonObject module = new JsonObject();
            module.addProperty("image", backend.baseUrl() + "course/img/" + adv.get("image").getAsString());
            if (adv.has("url")) {
                module.addProperty("url", backend.baseUrl() + adv.get("url").getAsString());
            }
            page.add(module);
        }
        call.ok(page);
    }

    private static int intParam(Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A course video; "Range: bytes=N-" or "bytes=N-M" (a player streaming it) gets that part. */
    private void video(Call call) throws IOException {
        byte[] video = courseFile(call.path("name"));
        if (video == null) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.header("Accept-Ranges", "bytes");
        String range = call.header("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] bounds = range.substring(6).split("-", -1);
            int from = Math.min(Integer.parseInt(bounds[0]), video.length);
            int to = bounds[1].isEmpty() ? video.length - 1 : Math.min(Integer.parseInt(bounds[1]), video.length - 1);
            call.header("Content-Range", "bytes " + from + "-" + to + "/" + video.length);
            call.send(206, "video/mp4", Arrays.copyOfRange(video, from, Math.max(from, to + 1)));
            return;
        }
        call.send(200, "video/mp4", video);
    }

    private void image(Call call) throws IOException {
        byte[] image = courseFile(call.path("name"));
        if (image == null) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.send(200, "image/png", image);
    }

    /** The file course/NAME of the seed data, or null when there is none. */
    private static byte[] courseFile(String name) {
        if (name.contains("/") || name.contains("..")) {
            return null;
        }
        try {
            return Backend.dataFile("course/" + name);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** The page a banner opens: the ad's title and text. */
    private void adPage(Call call) throws IOException {
        for (JsonElement element : seed.getAsJsonArray("advs")) {
            JsonObject adv = element.getAsJsonObject();
            if (adv.has("url") && adv.get("url").getAsString().equals("course/ad/" + call.path("id"))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + adv.get("title").getAsString()
                        + "</title></head><body><h3>" + adv.get("title").getAsString() + "</h3><p>"
                        + adv.get("text").getAsString() + "</p></body></html>";
                call.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        call.send(404, "text/plain", new byte[0]);
    }

    private JsonObject course(String id) {
        for (JsonElement element : seed.getAsJsonArray("courses")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the photo in "file" of the caller taken in a course (courseId, uploadTime, imgType). */
    private void uploadFaceImage(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        JsonObject course = course(call.param("courseId"));
        if (course == null) {
            call.fail(Call.FAILED, "课程不存在");
            return;
        }
        Call.Part file = call.files().get("file");
        if (file == null || file.bytes.length == 0) {
            call.fail(Call.FAILED, "请上传照片");
            return;
        }
        photos.add(new FacePhoto(user.get("userId").getAsString(), course.get("id").getAsInt(),
                call.param("uploadTime"), call.param("imgType"), file));
        call.ok("上传成功", null);
    }

    /**
     * Records a study session of the caller (courseId, startTime and endTime in Unix seconds, validtime
     * seconds to credit) and credits at most the session's length to the hours of the course's subject.
     */
    private void addup(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        JsonObject course = course(call.param("courseId"));
        if (course == null) {
            call.fail(Call.FAILED, "课程不存在");
            return;
        }
        long start;
        long end;
        long valid;
        try {
            start = Long.parseLong(call.param("startTime"));
            end = Long.parseLong(call.param("endTime"));
            valid = Long.parseLong(call.param("validtime"));
        } catch (NumberFormatException e) {
            call.fail(Call.FAILED, "学时数据有误");
            return;
        }
        if (end < start || valid < 0) {
            call.fail(Call.FAILED, "学时数据有误");
            return;
        }
        long credited = Math.min(valid, end - start);
        String userId = user.get("userId").getAsString();
        int subject = course.get("subject").getAsInt();
        long before = creditedSeconds(userId, subject);
        records.add(new StudyRecord(userId, course.get("id").getAsInt(), start, end, credited));
        long minutes = (before + credited) / 60 - before / 60;
        addInt(user, "totaltime", minutes);
        if (subject == 1 || subject == 4) {
            addInt(user, "km" + subject + "Validtime", credited);
            addInt(user, "totaltimePart" + subject, minutes);
        } else {
            String field = "totaltimePart" + subject;
            long part = user.has(field) ? Long.parseLong(user.get(field).getAsString()) : 0;
            user.addProperty(field, String.valueOf(part + minutes));
        }
        call.ok("学时已提交，本次计入" + credited + "秒", null);
    }

    private long creditedSeconds(String userId, int subject) {
        long seconds = 0;
        for (StudyRecord record : records) {
            if (record.userId.equals(userId) && course(String.valueOf(record.courseId)).get("subject").getAsInt() == subject) {
                seconds += record.credited;
            }
        }
        return seconds;
    }

    private static void addInt(JsonObject user, String field, long amount) {
        user.addProperty(field, (user.has(field) ? user.get(field).getAsLong() : 0) + amount);
    }

    /** Records the face the school took for the caller under "faceId" (the id of the face service). */
    private void bindFaceId(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        String faceId = call.param("faceId");
        if (faceId == null || faceId.isEmpty()) {
            call.fail(Call.FAILED, "人脸信息为空");
            return;
        }
        user.addProperty("faceId", faceId);
        call.ok("绑定成功", null);
    }

    /** BaseCourseResult: the ids of the caller's courses whose credited time reached their totalTime, "3,5". */
    private void finishedCourse(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        Map<Integer, Long> seconds = new HashMap<>();
        for (StudyRecord record : records) {
            if (record.userId.equals(user.get("userId").getAsString())) {
                seconds.merge(record.courseId, record.credited, Long::sum);
            }
        }
        Set<String> finished = new LinkedHashSet<>();
        for (JsonElement element : seed.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            long needed = course.get("totalTime").getAsLong() * 60;
            if (seconds.getOrDefault(course.get("id").getAsInt(), 0L) >= needed) {
                finished.add(course.get("id").getAsString());
            }
        }
        call.ok(String.join(",", finished));
    }
}
