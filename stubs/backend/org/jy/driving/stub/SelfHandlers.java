// Stand-in for the app's backend server: the Me tab (messages to the student, feedback, change of car type).
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed: stubs/backend-data/backend/self.json ("messages": MessageModule records with the "userId" they are
 * for). A user's "unReadMessageCount" (what user/info serves) follows that user's unread messages.
 */
final class SelfHandlers implements Backend.Area {
    private static final int MAX_FEEDBACK = 500;
    private final Backend backend;
    private final List<JsonObject> messages = new ArrayList<>();
    /** Feedback received, oldest first: "userId", "contactWay", "content", "createdAt". */
    private final List<JsonObject> feedback = new ArrayList<>();

    SelfHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        messages.clear();
        feedback.clear();
        for (JsonElement message : Backend.seed("self.json").getAsJsonArray("messages")) {
            messages.add(message.getAsJsonObject().deepCopy());
        }
        for (JsonObject user : backend.accounts.all()) {
            countUnread(user);
        }
    }

    @Override
    public void addRoutes(Router r) {
        r.get("user/messages", this::list);
        r.post("user/messages/read", this::read);
        r.post("user/messages/delete", this::delete);
        r.post("user/feedback", this::postFeedback);
        r.post("user/updateUser", this::updateUser);
    }

    /** The caller's messages, newest first, page "pageNo" (from 1) of "pageSize". */
    private void list(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        int pageNo = number(call.param("pageNo"), 1);
        int pageSize = number(call.param("pageSize"), 10);
        List<JsonObject> own = own(user);
        own.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < own.size() && i < pageNo * pageSize; i++) {
            page.add(module(own.get(i)));
        }
        call.ok(page);
    }

    /** Marks the caller's message "messageId" read. */
    private void read(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        JsonObject message = find(user, number(call.param("messageId"), -1));
        if (message == null) {
            call.fail(Call.FAILED, "消息不存在");
            return;
        }
        message.addProperty("status", 1);
        countUnread(user);
        call.ok("success", null);
    }

    /** Deletes the caller's messages whose ids are in "messageIds" (a JSON array); all of them or none. */
    private void delete(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        List<JsonObject> gone = new ArrayList<>();
        String ids = call.param("messageIds");
        if (ids != null && !ids.isEmpty()) {
            for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
                JsonObject message = find(user, id.getAsInt());
                if (message == null) {
                    call.fail(Call.FAILED, "消息不存在");
                    return;
                }
                gone.add(message);
            }
        }
        if (gone.isEmpty()) {
            call.fail(Call.FAILED, "请选择要删除的消息");
            return;
        }
        messages.removeAll(gone);
        countUnread(user);
        call.ok("删除成功", null);
    }

    /** Stores the caller's feedback: "content" of 1 to 500 characters and a "contactWay". */
    private void postFeedback(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        String contactWay = call.param("contactWay");
        String content = call.param("content");
        if (contactWay == null || contactWay.trim().isEmpty()) {
            call.fail(Call.FAILED, "请输入正确的手机号或者邮箱");
            return;
        }
        if (content == null || content.isEmpty() || content.length() > MAX_FEEDBACK) {
            call.fail(Call.FAILED, "反馈内容须为1-500个字");
            return;
        }
        JsonObject entry = new JsonObject();
        entry.add("userId", user.get("userId"));
        entry.addProperty("contactWay", contactWay);
        entry.addProperty("content", content);
        entry.addProperty("createdAt", now());
        feedback.add(entry);
        call.ok("提交成功", null);
    }

    /**
     * The caller changes car type: "changeType" 0 (转校) or 1 (追加), "trainType" one of index/trainTypes.
     * The hours studied so far no longer count.
     */
    private void updateUser(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        String changeType = call.param("changeType");
        if (!"0".equals(changeType) && !"1".equals(changeType)) {
            call.fail(Call.FAILED, "请选择变更方式");
            return;
        }
        String trainType = call.param("trainType");
        boolean known = false;
        for (JsonElement type : Backend.seed("start.json").getAsJsonArray("trainTypes")) {
            known |= type.getAsJsonObject().get("trainType").getAsString().equals(trainType);
        }
        if (!known) {
            call.fail(Call.FAILED, "请选择培训车型");
            return;
        }
        user.addProperty("trainType", trainType);
        for (String studied : new String[]{"finishPart1", "finishPart4", "km1Validtime", "km4Validtime"}) {
            user.addProperty(studied, 0);
        }
        call.ok("修改成功", null);
    }

    /** The "contactWay: content" of each feedback the user sent, oldest first. */
    List<String> feedbackOf(JsonObject user) {
        List<String> list = new ArrayList<>();
        for (JsonObject entry : feedback) {
            if (entry.get("userId").equals(user.get("userId"))) {
                list.add(entry.get("contactWay").getAsString() + ": " + entry.get("content").getAsString());
            }
        }
        return list;
    }

    private List<JsonObject> own(JsonObject user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject message : messages) {
            if (message.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                own.add(message);
            }
        }
        return own;
    }

    private JsonObject find(JsonObject user, int id) {
        for (JsonObject message : own(user)) {
            if (message.get("id").getAsInt() == id) {
                return message;
            }
        }
        return null;
    }

    private void countUnread(JsonObject user) {
        int unread = 0;
        for (JsonObject message : own(user)) {
            if (message.get("status").getAsInt() == 0) {
                unread++;
            }
        }
        user.addProperty("unReadMessageCount", unread);
    }

    /** MessageModule: the record without its "userId". */
    private static JsonObject module(JsonObject message) {
        JsonObject module = message.deepCopy();
        module.remove("userId");
        return module;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
