// Stand-in for io.bugtags.agent (Bugtags OkHttp3 instrumentation): only the members this app calls.
// It records nothing and hands each call straight on to plain OkHttp.
package io.bugtags.agent.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static Request build(Request.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
