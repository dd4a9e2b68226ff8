package org.jy.driving.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.stub.Backend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() {
        Robo.backend();
    }

    @Test
    public void noUpdateGoesOnToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robo.waitFor("the version check", () -> Robo.idleAndCheck(splash::isFinishing, 2000));
        Robo.nextStarted(MainActivity.class);
    }

    @Test
    public void newerVersionOffersTheDownload() {
        Backend.setClientVersion("2.1.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robo.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("发现新版本 2.1.0", title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        String url = Robo.nextStarted(DownAPKActivity.class).getStringExtra("down_url");
        assertTrue(url, url.endsWith("/app/download/app.apk"));
        assertTrue(splash.isFinishing());
    }
}
