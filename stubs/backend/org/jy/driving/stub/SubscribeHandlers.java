// Stand-in for the app's backend server: booking a driving lesson (the coaches and time slots to book by,
// the week's schedules with their seats, the booking itself).
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed: stubs/backend-data/backend/subscribe.json: "coaches" (SchoolModule.CoachsBean's fields plus mobile and
 * licnum, the car), "times" (TimeModule), "plans" (a coach teaches subjects in a time slot with some seats on
 * the listed days, 0 = today ... 6; "unavailableReason" closes it).
 * <p>
 * A booking goes into the Me tab's store of lesson bookings, {@code backend.selfRecords.subscribes}, which serves
 * subscribe/listDate, subscribe/mysubscribe (SelfReservationModule) and subscribe/cancel: {id, userId, coachNum,
 * coachName, photo, mobile, overall, licnum, scheduleDate "yyyy-MM-dd", times "HH:mm-HH:mm", subject 2/3,
 * signed false, evaluateId 0} plus "scheduleId", the schedule it holds a seat of. A schedule's booked seats are
 * the bookings that name it, so a cancelled booking frees its seat.
 */
final class SubscribeHandlers implements Backend.Area {
    /** Subject numbers as the app sends them (its NumToChain). */
    private static final String[] SUBJECTS = {"", "科目一", "科目二", "科目三", "科目四"};
    /** available: 0 bookable, 1 expired, 2 not bookable (unavailableReason says why). */
    private static final int FREE = 0;
    private static final int EXPIRED = 1;
    private static final int BLOCKED = 2;

    private final Backend backend;
    private JsonArray coaches;
    private JsonArray times;
    /** This week's schedules: id, coachNum, timesId, scheduledate, subjects [int], places, unavailableReason?. */
    private final List<JsonObject> schedules = new ArrayList<>();
    /** The time of day the clock reads (with today's date) while set; null = the real time. */
    private LocalTime fixedTime;

    SubscribeHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        JsonObject seed = Backend.seed("subscribe.json");
        coaches = seed.getAsJsonArray("coaches");
        times = seed.getAsJsonArray("times");
        fixedTime = null;
        schedules.clear();
        LocalDate today = LocalDate.now();
        int nextId = 1;
        for (JsonElement element : seed.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            for (JsonElement day : plan.getAsJsonArray("days")) {
                JsonObject schedule = new JsonObject();
                schedule.addProperty("id", nextId++);
                schedule.add("coachNum", plan.get("coachNum"));
                schedule.add("timesId", plan.get("timesId"));
                schedule.addProperty("scheduledate", today.plusDays(day.getAsInt()).toString());
                schedule.add("subjects", plan.get("subjects"));
                schedule.add("places", plan.get("places"));
                if (plan.has("unavailableReason")) {
                    schedule.add("unavailableReason", plan.get("unavailableReason"));
                }
                schedules.add(schedule);
            }
        }
    }

    /** The server's "now" for expiring lessons: today at the set time of day, else the real time. */
    private LocalDateTime now() {
        return fixedTime == null ? LocalDateTime.now() : LocalDate.now().atTime(fixedTime);
    }

    void setTime(LocalTime time) {
        fixedTime = time;
    }

    @Override
    public void addRoutes(Router r) {
        r.any("schedule/coachs", this::coachs);
        r.any("schedule/times", call -> call.ok(times));
        r.any("schedule/schedules", this::schedules);
        r.post("schedules/bespeak", this::bespeak);
    }

    /** [CoachsBean]: the coaches whose name or number contains "query", a page of them. */
    private void coachs(Call call) throws IOException {
        String query = call.param("query") == null ? "" : call.param("query").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : coaches) {
            JsonObject coach = element.getAsJsonObject();
            if (coach.get("name").getAsString().contains(query) || coach.get("coachNum").getAsString().contains(query)) {
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"coachNum", "name", "photo", "overall", "teachDate", "teachPermitted", "teachTimes"}) {
                    bean.add(field, coach.get(field));
                }
                found.add(bean);
            }
        }
        call.ok(page(call, found));
    }

    /**
     * [SubscribeCourseModule]: the schedules of scheduleDate, of one coach (coachNum) or one time slot
     * (timesId) when given, ordered by time; each with its seats and whether the caller may book it.
     */
    private void schedules(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        String date = call.param("scheduleDate");
        String coachNum = call.param("coachNum");
        String timesId = call.param("timesId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject schedule : schedules) {
            if (schedule.get("scheduledate").getAsString().equals(date)
                    && (coachNum == null || coachNum.isEmpty() || schedule.get("coachNum").getAsString().equals(coachNum))
                    && (timesId == null || timesId.isEmpty() || schedule.get("timesId").getAsString().equals(timesId))) {
                found.add(schedule);
            }
        }
        found.sort(Comparator.comparing((JsonObject s) -> time(s.get("timesId").getAsInt()).get("startTime").getAsString())
                .thenComparing(s -> s.get("coachNum").getAsString()));
        List<JsonObject> modules = new ArrayList<>();
        for (JsonObject schedule : found) {
            modules.add(courseModule(schedule, user));
        }
        call.ok(page(call, modules));
    }

    private JsonObject courseModule(JsonObject schedule, JsonObject user) {
        JsonObject coach = coach(schedule.get("coachNum").getAsString());
        int booked = booked(schedule.get("id").getAsInt());
        JsonObject module = new JsonObject();
        module.add("id", schedule.get("id"));
        module.add("coachName", coach.get("name"));
        module.add("trainType", coach.get("teachPermitted"));
        module.add("scheduledate", schedule.get("scheduledate"));
        module.addProperty("times", timesText(time(schedule.get("timesId").getAsInt())));
        module.add("licnum", coach.get("licnum"));
        List<String> names = new ArrayList<>();
        for (JsonElement subject : schedule.getAsJsonArray("subjects")) {
            names.add(SUBJECTS[subject.getAsInt()]);
        }
        module.addProperty("scheduleName", String.join("、", names));
        module.addProperty("subPlaces", booked);
        module.addProperty("surplusPlaces", schedule.get("places").getAsInt() - booked);
        String reason = unavailableReason(schedule, user);
        module.addProperty("available", reason == null ? FREE : reason.isEmpty() ? EXPIRED : BLOCKED);
        if (reason != null && !reason.isEmpty()) {
            module.addProperty("unavailableReason", reason);
        }
        return module;
    }

    /** null when the caller may book the schedule, "" when it has begun, else why it cannot be booked. */
    private String unavailableReason(JsonObject schedule, JsonObject user) {
        String date = schedule.get("scheduledate").getAsString();
        String slot = timesText(time(schedule.get("timesId").getAsInt()));
        if (!lessonStart(date, slot).isAfter(now())) {
            return "";
        }
        if (schedule.has("unavailableReason")) {
            return schedule.get("unavailableReason").getAsString();
        }
        if (hasLessonAt(user, date, slot)) {
            return "您已预约该时段";
        }
        if (booked(schedule.get("id").getAsInt()) >= schedule.get("places").getAsInt()) {
            return "名额已满";
        }
        return null;
    }

    /** Books a seat of scheduleId for the subject (a number the schedule teaches) for a signed-up student. */
    private void bespeak(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        if (user.get("userType").getAsInt() != 2) {
            call.fail(Call.FAILED, "报名学员才能预约");
            return;
        }
        JsonObject schedule = null;
        for (JsonObject candidate : schedules) {
            if (candidate.get("id").getAsString().equals(call.param("scheduleId"))) {
                schedule = candidate;
            }
        }
        if (schedule == null) {
            call.fail(Call.FAILED, "课程不存在");
            return;
        }
        int subject = -1;
        for (JsonElement taught : schedule.getAsJsonArray("subjects")) {
            if (taught.getAsString().equals(call.param("subject"))) {
                subject = taught.getAsInt();
            }
        }
        if (subject < 0) {
            call.fail(Call.FAILED, "该课程不教所选科目");
            return;
        }
        String reason = unavailableReason(schedule, user);
        if (reason != null) {
            call.fail(Call.FAILED, reason.isEmpty() ? "该课程已过期" : reason);
            return;
        }
        JsonObject coach = coach(schedule.get("coachNum").getAsString());
        JsonObject booking = new JsonObject();
        booking.addProperty("id", backend.selfRecords.nextSubscribeId());
        booking.add("userId", user.get("userId"));
        booking.add("coachNum", coach.get("coachNum"));
        booking.add("coachName", coach.get("name"));
        booking.add("photo", coach.get("photo"));
        booking.add("mobile", coach.get("mobile"));
        booking.add("overall", coach.get("overall"));
        booking.add("licnum", coach.get("licnum"));
        booking.add("scheduleDate", schedule.get("scheduledate"));
        booking.addProperty("times", timesText(time(schedule.get("timesId").getAsInt())));
        booking.addProperty("subject", subject);
        booking.addProperty("signed", false);
        booking.addProperty("evaluateId", 0);
        booking.add("scheduleId", schedule.get("id"));
        backend.selfRecords.subscribes.add(booking);
        call.ok("预约成功", booking);
    }

    /** How many seats of the schedule are booked. */
    private int booked(int scheduleId) {
        int count = 0;
        for (JsonObject booking : backend.selfRecords.subscribes) {
            if (booking.has("scheduleId") && booking.get("scheduleId").getAsInt() == scheduleId) {
                count++;
            }
        }
        return count;
    }

    /** True when the student already has a lesson booked on that date at that time. */
    private boolean hasLessonAt(JsonObject user, String date, String times) {
        for (JsonObject booking : backend.selfRecords.subscribes) {
            if (booking.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && booking.get("scheduleDate").getAsString().equals(date) && booking.get("times").getAsString().equals(times)) {
                return true;
            }
        }
        return false;
    }

    /** When a lesson starts: the date at the first half of "HH:mm-HH:mm". */
    private static LocalDateTime lessonStart(String date, String times) {
        return LocalDate.parse(date).atTime(LocalTime.parse(times.substring(0, times.indexOf('-'))));
    }

    private JsonObject coach(String coachNum) {
        for (JsonElement coach : coaches) {
            if (coach.getAsJsonObject().get("coachNum").getAsString().equals(coachNum)) {
                return coach.getAsJsonObject();
            }
        }
        throw new IllegalStateException("subscribe.json: no coach " + coachNum);
    }

    private JsonObject time(int id) {
        for (JsonElement time : times) {
            if (time.getAsJsonObject().get("id").getAsInt() == id) {
                return time.getAsJsonObject();
            }
        }
        throw new IllegalStateException("subscribe.json: no time slot " + id);
    }

    /** "08:00-10:00". */
    private static String timesText(JsonObject time) {
        return time.get("startTime").getAsString() + "-" + time.get("endTime").getAsString();
    }

    /** Page pageNo (from 1) of pageSize items; all of them when the call names no page. */
    private static JsonArray page(Call call, List<JsonObject> items) {
        int from = 0;
        int to = items.size();
        if (call.param("pageNo") != null && call.param("pageSize") != null) {
            int size = Integer.parseInt(call.param("pageSize"));
            from = Math.min(items.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
            to = Math.min(items.size(), from + size);
        }
        JsonArray page = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            page.add(item);
        }
        return page;
    }
}
