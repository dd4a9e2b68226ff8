// Stand-in for the app's backend server: routes a request by method and path pattern to its handler.
package org.jy.driving.stub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths are relative to the app base "/app/"; "{name}" in a pattern matches one path segment, which the
 * handler reads with {@link Call#path(String)}. Repeated slashes in a request path count as one.
 */
final class Router {
    interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)}");
    private final List<Route> routes = new ArrayList<>();

    void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    /** GET or POST. */
    void any(String path, Handler handler) {
        add(null, path, handler);
    }

    private void add(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = PLACEHOLDER.matcher(path);
        StringBuffer regex = new StringBuffer();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    void dispatch(Call call) throws IOException {
        try {
            String path = call.rawPath().replaceAll("/+", "/");
            if (path.startsWith("/app/")) {
                String relative = path.substring("/app/".length());
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(relative);
                    if ((route.method == null || route.method.equals(call.method())) && m.matches()) {
                        for (int i = 0; i < route.names.size(); i++) {
                            call.pathParams.put(route.names.get(i), m.group(i + 1));
                        }
                        call.parseBody();
                        route.handler.handle(call);
                        return;
                    }
                }
            }
            System.err.println("backend stand-in: no route for " + call.method() + " " + call.rawPath());
            call.send(404, "text/plain", ("no route: " + call.method() + " " + path).getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.send(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            call.close();
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }
}
