package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.soltevel.autochat.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantAll();
    }

    @Test
    public void withNothingStoredTheSplashOpensLogin() throws Exception {
        Host.open(WelcomeActivity.class);
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
