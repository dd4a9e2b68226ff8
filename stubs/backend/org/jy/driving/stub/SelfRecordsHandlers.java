// Stand-in for the app's backend server: the student's own records behind the Me tab (study hours,
// lesson orders and their reviews, lesson bookings, vehicle positions, sign-up orders, mock-exam scores).
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * Seed: stubs/backend-data/backend/selfrecords.json. One store per kind, each a list of JSON records
 * that other areas may add to (every record carries the owner's "userId"):
 * <ul>
 * <li>{@link #classRecords}: {userId, subject 1-4, project_name, class_hour, mileage, validtime, totaltime,
 * status 0/1/2, class_record:[{studyTime, recordId}]} (CourseModule).</li>
 * <li>{@link #lessonOrders}: {userId, orderId "yyyyMMdd_NNNN", evaluateId (the id its review gets), fee,
 * projectName, payType 1-4, payTime, studyTime, recordId, coachName, licnum, phone, photo, overall (the coach's
 * stars), subject}; "evaluated" is served from {@link #evaluations}.</li>
 * <li>{@link #evaluations}: {userId, evaluateId, overall 1-5, part (subject), teachlevel, evaluatetime}.</li>
 * <li>{@link #subscribes} (lesson bookings): {id, userId, coachNum, coachName, photo, mobile, overall, licnum,
 * scheduleDate "yyyy-MM-dd", times "HH:mm-HH:mm", subject 2/3, signed (attended), evaluateId (0 = none)}; the
 * seed gives "dayOffset" (days from today) for scheduleDate. Use {@link #nextSubscribeId()} for new ids.</li>
 * <li>{@link #subscribeEvaluations}: {userId, evaluateId, subscribeId, overall, teachlevel, evaluatetime}.</li>
 * <li>{@link #vehicles}: {devnum, kind "car"/"bus", licnum, driverName?, phone?, insCode? (buses: the school
 * they serve), longitude, latitude}; the socket.io stand-in serves their positions.</li>
 * <li>Sign-up orders are the sign-up area's ({@link SignupHandlers#orders}, made by weixin/pay/applyOrder); this
 * area lists, cancels, refunds and re-offers them for payment, and adds the seed's "applyOrders" to that store at
 * reset (ids from 1001, the sign-up area counts its own from 1).</li>
 * <li>{@link #scoreResults}: {idCard, subject, studyId, jzlb, carNo, studyTime, deductions:[{prjName, decScore,
 * decName, decTime}]}; the score is 100 less the deductions.</li>
 * </ul>
 * A lesson booking is upcoming until its end time has passed; it can be cancelled until "cancelHours" before its
 * start. A past booking not signed for is a missed lesson.
 */
final class SelfRecordsHandlers implements Backend.Area {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] SUBJECTS = {"", "科目一", "科目二", "科目三", "科目四"};
    /** payStatus of a sign-up order besides SignupHandlers.UNPAID. */
    private static final int PAID = 2;
    private static final int REFUNDED = 4;

    private final Backend backend;
    private JsonObject settings;
    final List<JsonObject> classRecords = new ArrayList<>();
    final List<JsonObject> lessonOrders = new ArrayList<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    final List<JsonObject> subscribes = new ArrayList<>();
    final List<JsonObject> subscribeEvaluations = new ArrayList<>();
    final List<JsonObject> vehicles = new ArrayList<>();
    final List<JsonObject> scoreResults = new ArrayList<>();
    /** Told (devnum, vehicle) when a vehicle moves: the socket.io stand-in pushes it to its watchers. */
    final List<BiConsumer<String, JsonObject>> vehicleWatchers = new CopyOnWriteArrayList<>();

    SelfRecordsHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        JsonObject seed = Backend.seed("selfrecords.json");
        settings = seed.getAsJsonObject("settings");
        load(seed, "classRecords", classRecords);
        load(seed, "lessonOrders", lessonOrders);
        load(seed, "evaluations", evaluations);
        load(seed, "subscribes", subscribes);
        load(seed, "subscribeEvaluations", subscribeEvaluations);
        load(seed, "vehicles", vehicles);
        for (JsonElement record : seed.getAsJsonArray("applyOrders")) {
            backend.signup.orders.add(applyOrder(record.getAsJsonObject()));
        }
        load(seed, "scoreResults", scoreResults);
        LocalDate today = LocalDate.now();
        for (JsonObject booking : subscribes) {
            if (booking.has("dayOffset")) {
                booking.addProperty("scheduleDate", today.plusDays(booking.remove("dayOffset").getAsLong()).format(DAY));
            }
        }
    }

    private static SignupHandlers.ApplyOrder applyOrder(JsonObject record) {
        SignupHandlers.ApplyOrder order = new SignupHandlers.ApplyOrder();
        order.id = record.get("id").getAsInt();
        order.userId = record.get("userId").getAsString();
        order.orderId = record.get("orderId").getAsString();
        order.classTypeName = record.get("classTypeName").getAsString();
        order.classTypePrice = record.get("classTypePrice").getAsString();
        order.yardName = record.get("yardName").getAsString();
        order.totalFee = record.get("totalFee").getAsString();
        order.payStatus = record.get("payStatus").getAsInt();
        order.payType = record.get("payType").getAsInt();
        return order;
    }

    private static void load(JsonObject seed, String name, List<JsonObject> store) {
        store.clear();
        for (JsonElement record : seed.getAsJsonArray(name)) {
            store.add(record.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public void addRoutes(Router r) {
        r.get("classrecord/{subject}", this::classRecord);
        r.get("user/orders", this::orders);
        r.get("student/evaluates", this::evaluates);
        r.get("evaluates/order/{orderId}", this::orderDetail);
        r.post("evaluate", this::evaluate);
        r.get("subscribe/classTimeInfo", this::classTimeInfo);
        r.get("subscribe/listDate", this::listDate);
        r.get("subscribe/mysubscribe", this::mySubscribe);
        r.post("subscribe/cancel", this::cancelSubscribe);
        r.get("subscribe/subscribeDetail", this::subscribeDetail);
        r.post("subscribe/evaluate", this::evaluateSubscribe);
        r.get("subscribe/viewEvaluate", this::viewEvaluate);
        r.get("schedule/scheduleCar", this::scheduleCar);
        r.get("schedule/scheduleBus", this::scheduleBus);
        r.get("applyOrder/orders", this::applyOrderList);
        r.post("applyOrder/orders/cancel", this::cancelApplyOrder);
        r.post("applyOrder/orders/continueOrder", this::continueApplyOrder);
        r.post("applyOrder/orders/refund", this::refundApplyOrder);
        r.get("scoreQuery/trainingResult", this::trainingResult);
        r.get("scoreQuery/trainingDetail", this::trainingDetail);
    }

    int nextSubscribeId() {
        return nextId(subscribes, "id");
    }

    /** The vehicle with this device number, or null. */
    JsonObject vehicle(String devnum) {
        return first(vehicles, v -> v.get("devnum").getAsString().equals(devnum));
    }

    /** Moves the vehicle and tells the watchers; false for an unknown device. */
    boolean moveVehicle(String devnum, double longitude, double latitude) {
        JsonObject vehicle = vehicle(devnum);
        if (vehicle == null) {
            return false;
        }
        vehicle.addProperty("longitude", longitude);
        vehicle.addProperty("latitude", latitude);
        for (BiConsumer<String, JsonObject> watcher : vehicleWatchers) {
            watcher.accept(devnum, vehicle.deepCopy());
        }
        return true;
    }

    // ---- study hours, lesson orders and their reviews

    /** CourseModule list of the caller's study records for one subject. */
    private void classRecord(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        int subject = intOf(call.path("subject"), 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : owned(classRecords, user)) {
            if (record.get("subject").getAsInt() == subject) {
                rows.add(record);
            }
        }
        call.ok(page(call, rows));
    }

    /** OrderModule list, newest lesson first, with "evaluated" 1 once the order has its review. */
    private void orders(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : owned(lessonOrders, user)) {
            JsonObject row = order.deepCopy();
            row.addProperty("evaluated", evaluationOf(order) != null ? 1 : 0);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("studyTime").getAsString()).reversed());
        call.ok(page(call, rows));
    }

    /** CommentModule list: each review with its order, newest review first. */
    private void evaluates(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : owned(lessonOrders, user)) {
            JsonObject evaluation = evaluationOf(order);
            if (evaluation != null) {
                JsonObject row = order.deepCopy();
                row.add("overall", evaluation.get("overall"));
                row.add("teachlevel", evaluation.get("teachlevel"));
                row.add("evaluatetime", evaluation.get("evaluatetime"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("evaluatetime").getAsString()).reversed());
        call.ok(page(call, rows));
    }

    /** OrderDetailModule of one of the caller's orders, its review text when it has one. */
    private void orderDetail(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        String orderId = call.path("orderId");
        JsonObject order = first(owned(lessonOrders, user), o -> o.get("orderId").getAsString().equals(orderId));
        if (order == null) {
            call.fail(Call.FAILED, "订单不存在");
            return;
        }
        JsonObject detail = order.deepCopy();
        JsonObject evaluation = evaluationOf(order);
        detail.addProperty("teachlevel", evaluation == null ? "" : evaluation.get("teachlevel").getAsString());
        call.ok(detail);
    }

    /** Reviews an order once: evaluateId (the order's), overall 1-5, part (subject), teachlevel. */
    private void evaluate(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        int evaluateId = intOf(call.param("evaluateId"), -1);
        JsonObject order = first(owned(lessonOrders, user), o -> o.get("evaluateId").getAsInt() == evaluateId);
        int overall = intOf(call.param("overall"), 0);
        if (order == null) {
            call.fail(Call.FAILED, "订单不存在");
        } else if (evaluationOf(order) != null) {
            call.fail(Call.FAILED, "该订单已评价");
        } else if (overall < 1 || overall > 5) {
            call.fail(Call.FAILED, "请选择评分");
        } else {
            JsonObject evaluation = new JsonObject();
            evaluation.add("userId", user.get("userId"));
            evaluation.addProperty("evaluateId", evaluateId);
            evaluation.addProperty("overall", overall);
            evaluation.addProperty("part", intOf(call.param("part"), order.get("subject").getAsInt()));
            evaluation.addProperty("teachlevel", call.param("teachlevel") == null ? "" : call.param("teachlevel"));
            evaluation.addProperty("evaluatetime", LocalDateTime.now().format(TIME));
            evaluations.add(evaluation);
            call.ok("评价成功", new JsonObject());
        }
    }

    private JsonObject evaluationOf(JsonObject order) {
        int evaluateId = order.get("evaluateId").getAsInt();
        String userId = order.get("userId").getAsString();
        return first(evaluations, e -> e.get("evaluateId").getAsInt() == evaluateId
                && e.get("userId").getAsString().equals(userId));
    }

    // ---- lesson bookings

    /** ClassTimeInfoModule: per subject 2 and 3 the hours required, attended (signed bookings) and left. */
    private void classTimeInfo(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        JsonObject info = new JsonObject();
        info.add("subject_two", hours(user, 2));
        info.add("subject_three", hours(user, 3));
        call.ok(info);
    }

    private JsonObject hours(JsonObject user, int subject) {
        long required = settings.getAsJsonObject("requiredHours").get(String.valueOf(subject)).getAsLong() * 60;
        long attended = 0;
        for (JsonObject booking : owned(subscribes, user)) {
            if (booking.get("subject").getAsInt() == subject && booking.get("signed").getAsBoolean() && !upcoming(booking)) {
                attended += Duration.between(start(booking), end(booking)).toMinutes();
            }
        }
        JsonObject hours = new JsonObject();
        hours.addProperty("class_hour", hoursText(required));
        hours.addProperty("totaltime", hoursText(attended));
        hours.addProperty("balance", hoursText(Math.max(0, required - attended)));
        return hours;
    }

    private static String hoursText(long minutes) {
        return minutes % 60 == 0 ? String.valueOf(minutes / 60) : String.format("%.1f", minutes / 60.0);
    }

    /**
     * SubscribeListDateModule: the days with bookings, classStatus 0 upcoming (soonest first, count = lessons),
     * 1 past (latest first, count = attended lessons still to review); the missed-lesson tip and cancelHours.
     */
    private void listDate(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        boolean past = intOf(call.param("classStatus"), 0) == 1;
        Map<String, Integer> counts = past ? new TreeMap<>(Comparator.reverseOrder()) : new TreeMap<>();
        int missed = 0;
        for (JsonObject booking : owned(subscribes, user)) {
            if (upcoming(booking) == past) {
                continue;
            }
            String day = booking.get("scheduleDate").getAsString();
            boolean counted = !past || (booking.get("signed").getAsBoolean() && booking.get("evaluateId").getAsInt() == 0);
            counts.merge(day, counted ? 1 : 0, Integer::sum);
        }
        for (JsonObject booking : owned(subscribes, user)) {
            if (!upcoming(booking) && !booking.get("signed").getAsBoolean()) {
                missed++;
            }
        }
        List<JsonObject> days = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("subscribe_date", e.getKey());
            day.addProperty("count", e.getValue());
            days.add(day);
        }
        JsonObject module = new JsonObject();
        module.addProperty("breakTimesTips", missed == 0 ? "" : "您已爽约" + missed + "次，爽约3次将暂停约课");
        module.addProperty("cancelHours", cancelHours());
        JsonArray list = new JsonArray();
        page(call, days).forEach(list::add);
        module.add("list", list);
        call.ok(module);
    }

    /** SelfReservationModule list of the caller's bookings on queryDate, upcoming (classStatus 0) or past (1). */
    private void mySubscribe(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        boolean past = intOf(call.param("classStatus"), 0) == 1;
        String day = call.param("queryDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject booking : owned(subscribes, user)) {
            if (upcoming(booking) != past && booking.get("scheduleDate").getAsString().equals(day)) {
                rows.add(booking);
            }
        }
        rows.sort(Comparator.comparing(SelfRecordsHandlers::start));
        List<JsonObject> modules = new ArrayList<>();
        for (JsonObject booking : page(call, rows)) {
            modules.add(reservation(booking));
        }
        call.ok(modules);
    }

    private JsonObject reservation(JsonObject booking) {
        JsonObject module = new JsonObject();
        for (String field : new String[]{"id", "evaluateId", "coachName", "photo", "mobile", "overall", "times"}) {
            module.add(field, booking.get(field));
        }
        module.add("scheduleDate", booking.get("scheduleDate"));
        module.addProperty("scheduleName", SUBJECTS[booking.get("subject").getAsInt()]);
        module.addProperty("cancelButton", cancellable(booking));
        module.addProperty("evaluated", booking.get("evaluateId").getAsInt() != 0);
        return module;
    }

    /** Cancels an upcoming booking of the caller's, at the latest cancelHours before it starts. */
    private void cancelSubscribe(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        JsonObject booking = ownedById(subscribes, user, call.param("id"));
        if (booking == null) {
            call.fail(Call.FAILED, "预约不存在");
        } else if (!cancellable(booking)) {
            call.fail(Call.FAILED, "必须提前" + cancelHours() + "小时才能取消预约");
        } else {
            subscribes.remove(booking);
            call.ok("取消成功", new JsonObject());
        }
    }

    /** One of the caller's bookings (SelfReservationModule), for the review screen. */
    private void subscribeDetail(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        JsonObject booking = ownedById(subscribes, user, call.param("id"));
        if (booking == null) {
            call.fail(Call.FAILED, "预约不存在");
            return;
        }
        call.ok(reservation(booking));
    }

    /** Reviews an attended booking once: subscribeId, overall 1-5, teachlevel. */
    private void evaluateSubscribe(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        JsonObject booking = ownedById(subscribes, user, call.param("subscribeId"));
        int overall = intOf(call.param("overall"), 0);
        if (booking == null) {
            call.fail(Call.FAILED, "预约不存在");
        } else if (upcoming(booking) || !booking.get("signed").getAsBoolean()) {
            call.fail(Call.FAILED, "上完课才能点评");
        } else if (booking.get("evaluateId").getAsInt() != 0) {
            call.fail(Call.FAILED, "已经点评过了");
        } else if (overall < 1 || overall > 5) {
            call.fail(Call.FAILED, "请选择评分");
        } else {
            int evaluateId = nextId(subscribeEvaluations, "evaluateId");
            JsonObject evaluation = new JsonObject();
            evaluation.add("userId", user.get("userId"));
            evaluation.addProperty("evaluateId", evaluateId);
            evaluation.add("subscribeId", booking.get("id"));
            evaluation.addProperty("overall", overall);
            evaluation.addProperty("teachlevel", call.param("teachlevel") == null ? "" : call.param("teachlevel"));
            evaluation.addProperty("evaluatetime", LocalDateTime.now().format(TIME));
            subscribeEvaluations.add(evaluation);
            booking.addProperty("evaluateId", evaluateId);
            call.ok("点评成功", new JsonObject());
        }
    }

    /** SelfCoachCommentModule: one of the caller's booking reviews with its lesson. */
    private void viewEvaluate(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        int evaluateId = intOf(call.param("evaluateId"), -1);
        JsonObject evaluation = first(owned(subscribeEvaluations, user), e -> e.get("evaluateId").getAsInt() == evaluateId);
        JsonObject booking = evaluation == null ? null
                : ownedById(subscribes, user, evaluation.get("subscribeId").getAsString());
        if (booking == null) {
            call.fail(Call.FAILED, "点评不存在");
            return;
        }
        JsonObject module = new JsonObject();
        module.add("coachName", booking.get("coachName"));
        module.addProperty("scheduleName", SUBJECTS[booking.get("subject").getAsInt()]);
        module.add("scheduledate", booking.get("scheduleDate"));
        module.add("times", booking.get("times"));
        module.add("overall", evaluation.get("overall"));
        module.add("teachlevel", evaluation.get("teachlevel"));
        call.ok(module);
    }

    private int cancelHours() {
        return settings.get("cancelHours").getAsInt();
    }

    private boolean cancellable(JsonObject booking) {
        return LocalDateTime.now().plusHours(cancelHours()).isBefore(start(booking));
    }

    private static boolean upcoming(JsonObject booking) {
        return LocalDateTime.now().isBefore(end(booking));
    }

    private static LocalDateTime start(JsonObject booking) {
        return at(booking, 0);
    }

    private static LocalDateTime end(JsonObject booking) {
        return at(booking, 1);
    }

    private static LocalDateTime at(JsonObject booking, int part) {
        LocalDate day = LocalDate.parse(booking.get("scheduleDate").getAsString(), DAY);
        return LocalDateTime.of(day, LocalTime.parse(booking.get("times").getAsString().split("-")[part].trim()));
    }

    // ---- vehicles

    /** ScheduleCarModule list: the cars of the caller's upcoming bookings, soonest first, each once. */
    private void scheduleCar(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        List<JsonObject> bookings = new ArrayList<>();
        for (JsonObject booking : owned(subscribes, user)) {
            if (upcoming(booking)) {
                bookings.add(booking);
            }
        }
        bookings.sort(Comparator.comparing(SelfRecordsHandlers::start));
        JsonArray cars = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject booking : bookings) {
            String licnum = booking.get("licnum").getAsString();
            JsonObject car = first(vehicles, v -> v.get("kind").getAsString().equals("car") && v.get("licnum").getAsString().equals(licnum));
            if (car != null && !seen.contains(licnum)) {
                seen.add(licnum);
                JsonObject module = new JsonObject();
                module.add("licnum", car.get("licnum"));
                module.add("devnum", car.get("devnum"));
                cars.add(module);
            }
        }
        call.ok(cars);
    }

    /** ScheduleBusModule list: the shuttle buses of the caller's school. */
    private void scheduleBus(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        String insCode = user.has("insCode") ? user.get("insCode").getAsString() : "";
        JsonArray buses = new JsonArray();
        for (JsonObject vehicle : vehicles) {
            if (vehicle.get("kind").getAsString().equals("bus") && vehicle.get("insCode").getAsString().equals(insCode)) {
                JsonObject module = new JsonObject();
                module.add("licenceNumber", vehicle.get("licnum"));
                module.add("driverName", vehicle.get("driverName"));
                module.add("phone", vehicle.get("phone"));
                module.add("devnum", vehicle.get("devnum"));
                buses.add(module);
            }
        }
        call.ok(buses);
    }

    // ---- sign-up orders

    /** SelfApplyOrderModule list, newest first. */
    private void applyOrderList(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        List<SignupHandlers.ApplyOrder> mine = new ArrayList<>();
        for (SignupHandlers.ApplyOrder order : backend.signup.orders) {
            if (order.userId.equals(user.get("userId").getAsString())) {
                mine.add(order);
            }
        }
        mine.sort(Comparator.comparing((SignupHandlers.ApplyOrder o) -> o.orderId).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (SignupHandlers.ApplyOrder order : mine) {
            rows.add(order.listItem());
        }
        call.ok(page(call, rows));
    }

    /** An unpaid order is dropped. */
    private void cancelApplyOrder(Call call) throws IOException {
        SignupHandlers.ApplyOrder order = applyOrder(call);
        if (order == null) {
            return;
        }
        if (order.payStatus != SignupHandlers.UNPAID) {
            call.fail(Call.FAILED, "只有待支付的订单可以取消");
            return;
        }
        backend.signup.orders.remove(order);
        call.ok("订单已取消", new JsonObject());
    }

    /** A paid order, not yet enrolled, is refunded (payStatus 4). */
    private void refundApplyOrder(Call call) throws IOException {
        SignupHandlers.ApplyOrder order = applyOrder(call);
        if (order == null) {
            return;
        }
        if (order.payStatus != PAID) {
            call.fail(Call.FAILED, "该订单不能退款");
            return;
        }
        order.payStatus = REFUNDED;
        call.ok("退款申请已提交", new JsonObject());
    }

    /**
     * The WeChat pay parameters (ApplyOrderModule) for an unpaid order: a new prepay from the sign-up area, kept
     * on the order. The order stays unpaid until the payment is confirmed.
     */
    private void continueApplyOrder(Call call) throws IOException {
        SignupHandlers.ApplyOrder order = applyOrder(call);
        if (order == null) {
            return;
        }
        if (order.payStatus != SignupHandlers.UNPAID) {
            call.fail(Call.FAILED, "该订单无需支付");
            return;
        }
        order.payParams = backend.signup.prepay();
        call.ok(order.payParams);
    }

    /** The caller's sign-up order named by "id"; replies (and returns null) when there is none. */
    private SignupHandlers.ApplyOrder applyOrder(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            return null;
        }
        int id = intOf(call.param("id"), -1);
        for (SignupHandlers.ApplyOrder order : backend.signup.orders) {
            if (order.id == id && order.userId.equals(user.get("userId").getAsString())) {
                return order;
            }
        }
        call.fail(Call.FAILED, "订单不存在");
        return null;
    }

    // ---- mock-exam scores

    /** ScoreQueryModule list of one ID card's results in a subject, newest first. */
    private void trainingResult(Call call) throws IOException {
        if (user(call) == null) {
            return;
        }
        String idCard = call.param("idCard");
        int subject = intOf(call.param("subject"), 0);
        if (idCard == null || idCard.length() != 18) {
            call.fail(Call.FAILED, "身份证号码有误");
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject result : scoreResults) {
            if (result.get("idCard").getAsString().equalsIgnoreCase(idCard) && result.get("subject").getAsInt() == subject) {
                JsonArray deductions = result.getAsJsonArray("deductions");
                int lost = 0;
                for (JsonElement d : deductions) {
                    lost += d.getAsJsonObject().get("decScore").getAsInt();
                }
                JsonObject module = new JsonObject();
                for (String field : new String[]{"studyId", "jzlb", "carNo", "studyTime"}) {
                    module.add(field, result.get(field));
                }
                module.addProperty("studyScore", Math.max(0, 100 - lost));
                module.addProperty("decCount", deductions.size());
                rows.add(module);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("studyTime").getAsString()).reversed());
        call.ok(page(call, rows));
    }

    /** ScoreTrainModule list: the deductions of one result. */
    private void trainingDetail(Call call) throws IOException {
        if (user(call) == null) {
            return;
        }
        String studyId = call.param("studyId");
        JsonObject result = first(scoreResults, s -> s.get("studyId").getAsString().equals(studyId));
        if (result == null) {
            call.fail(Call.FAILED, "没有该训练记录");
            return;
        }
        call.ok(result.getAsJsonArray("deductions"));
    }

    // ---- helpers

    /** The caller (by token); replies 1005 and returns null when there is none. */
    private JsonObject user(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
        }
        return user;
    }

    private static List<JsonObject> owned(List<JsonObject> store, JsonObject user) {
        String userId = user.get("userId").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : store) {
            if (record.get("userId").getAsString().equals(userId)) {
                mine.add(record);
            }
        }
        return mine;
    }

    private static JsonObject ownedById(List<JsonObject> store, JsonObject user, String id) {
        int wanted = intOf(id, -1);
        return first(owned(store, user), r -> r.get("id").getAsInt() == wanted);
    }

    private static JsonObject first(List<JsonObject> records, Predicate<JsonObject> test) {
        for (JsonObject record : records) {
            if (test.test(record)) {
                return record;
            }
        }
        return null;
    }

    private static int nextId(List<JsonObject> store, String field) {
        int max = 0;
        for (JsonObject record : store) {
            max = Math.max(max, record.get(field).getAsInt());
        }
        return max + 1;
    }

    /** Page pageNo (from 1) of pageSize rows; defaults 1 and 10. */
    private static List<JsonObject> page(Call call, List<JsonObject> rows) {
        int pageNo = Math.max(1, intOf(call.param("pageNo"), 1));
        int pageSize = Math.max(1, intOf(call.param("pageSize"), 10));
        int from = (int) Math.min(rows.size(), (long) (pageNo - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private static int intOf(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
