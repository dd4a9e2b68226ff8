// Stand-in for the app's backend server: the in-process HTTP server the app talks to in tests and in the
// start command (JDK HttpServer + Gson on 127.0.0.1), state in memory seeded from stubs/backend-data/backend.
package org.jy.driving.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The server: one router, the shared accounts, and one handler class per area of the app. An area adds its
 * routes in {@link Area#addRoutes} and reads its own seed file in {@link Area#reset}; add new areas to
 * {@link #areas}.
 */
public final class Backend {
    /** The system property BaseContent.baseUrl reads. */
    public static final String BASE_URL_PROPERTY = "driving.baseUrl";
    /** The system property APIService (the face-search service) reads. */
    public static final String FACE_URL_PROPERTY = "driving.faceUrl";
    private static Backend instance;

    private final HttpServer server;
    private final Router router = new Router();
    final Accounts accounts = new Accounts();
    final StartHandlers start = new StartHandlers(this);
    final NewsHandlers news = new NewsHandlers(this);
    final SignupHandlers signup = new SignupHandlers(this);
    final SelfHandlers self = new SelfHandlers(this);
    final CourseHandlers course = new CourseHandlers(this);
    final SelfRecordsHandlers selfRecords = new SelfRecordsHandlers(this);
    final SubscribeHandlers subscribe = new SubscribeHandlers(this);
    final HomeHandlers home = new HomeHandlers(this);
    private final List<Area> areas = Arrays.asList(start, news, signup, self, course, new FaceSearchHandlers(), selfRecords,
            subscribe, home);

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (Area area : areas) {
            area.addRoutes(router);
        }
        server.createContext("/", exchange -> {
            synchronized (this) {
                router.dispatch(new Call(exchange));
            }
        });
        reset();
        server.start();
    }

    /** Starts the server once per class loader and points the app at it; later calls return the same one. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, instance.baseUrl());
        System.setProperty(FACE_URL_PROPERTY, instance.baseUrl() + "face/");
        return instance;
    }

    /** "http://127.0.0.1:PORT/app/", the base every app URL is built on. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    /** Puts every area back to its seed: users, tokens, issued codes, uploads, the served version. */
    public synchronized void reset() {
        accounts.reset(seed("users.json"));
        for (Area area : areas) {
            area.reset();
        }
    }

    /** The last login code the server issued to this phone (what the SMS would have said), or null. */
    public static String lastCode(String phone) {
        Backend backend = start();
        synchronized (backend) {
            return backend.accounts.lastCode(phone);
        }
    }

    /** Sets the clientVersion that index/updateVersion offers (until the next reset). */
    public static void setClientVersion(String clientVersion) {
        Backend backend = start();
        synchronized (backend) {
            backend.start.setClientVersion(clientVersion);
        }
    }

    /** The feedback the server received from the student with this phone, as "contactWay: content", oldest first. */
    public static List<String> feedbackOf(String phone) {
        Backend backend = start();
        synchronized (backend) {
            return backend.self.feedbackOf(backend.accounts.byPhone(phone));
        }
    }

    /** The unread messages the server counts for the student with this phone. */
    public static int unreadMessagesOf(String phone) {
        Backend backend = start();
        synchronized (backend) {
            return backend.accounts.byPhone(phone).get("unReadMessageCount").getAsInt();
        }
    }

    /** The imgType of each face photo uploaded while studying, in order ("1" start, "3" middle, "2" end). */
    public static List<String> facePhotoTypes() {
        Backend backend = start();
        synchronized (backend) {
            return backend.course.photoTypes();
        }
    }

    /** Sets the server clock to today at "HH:mm" (until the next reset): lessons that began before it are expired. */
    public static void setClockTime(String time) {
        Backend backend = start();
        synchronized (backend) {
            backend.subscribe.setTime(java.time.LocalTime.parse(time));
        }
    }

    /** The JSON seed file stubs/backend-data/backend/NAME. */
    static JsonObject seed(String name) {
        return JsonParser.parseReader(new InputStreamReader(open(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The bytes of the data file stubs/backend-data/backend/NAME. */
    static byte[] dataFile(String name) {
        try (InputStream in = open(name)) {
            return Call.readAll(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open(String name) {
        InputStream in = Backend.class.getResourceAsStream("/backend/" + name);
        if (in == null) {
            throw new IllegalStateException("backend data file missing: stubs/backend-data/backend/" + name);
        }
        return in;
    }

    /** One area of the app's API: its routes and its own state. */
    interface Area {
        void addRoutes(Router router);

        /** Drops the area's state and reloads it from its seed. */
        void reset();
    }
}
