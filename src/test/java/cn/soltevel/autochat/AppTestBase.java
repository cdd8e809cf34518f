package cn.soltevel.autochat;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test in the host as the phone would: the server stand-in up, the manifest's permissions
 * granted, and every screen closed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startHost() throws Exception {
        Host.server();
        Host.grantAll();
    }

    @After
    public void closeScreens() {
        Host.closeAll();
    }
}
