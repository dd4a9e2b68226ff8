/*
 * Checks under Robolectric that OKHttpCookieStore.saveCookie followed by getCookie, using the
 * application context and the COOKIE key, gives back the same cookie with its value, path, domain
 * and flags.
 */
package com.talrator.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OKHttpCookieStoreTest {

    /** The session cookie survives a save and a load, host-only and secure flags included. */
    @Test
    public void savedCookiesComeBackWithTheirFlags() {
        HttpUrl url = HttpUrl.get("http://127.0.0.1/app/");
        // With no Domain attribute, OkHttp treats the cookie as host-only, and its domain is the
        // URL's host.
        Cookie session = Cookie.parse(url, "JSESSIONID=abc; Path=/app; HttpOnly; Secure");
        OKHttpCookieStore.saveCookie(RuntimeEnvironment.getApplication(), OKHttpCookieStore.COOKIE,
                Arrays.asList(session));
        List<Cookie> back = OKHttpCookieStore.getCookie(RuntimeEnvironment.getApplication(), OKHttpCookieStore.COOKIE);
        assertEquals(1, back.size());
        assertEquals("abc", back.get(0).value());
        assertEquals("/app", back.get(0).path());
        // A host-only cookie's domain is the host it was parsed against, so this shows the host
        // came back unchanged.
        assertEquals("127.0.0.1", back.get(0).domain());
        assertTrue(back.get(0).hostOnly() && back.get(0).httpOnly() && back.get(0).secure());
    }
}
