package cn.soltevel.autochat;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in its host, Robolectric, with the server stand-in up. Like a phone it
 * grants the manifest's permissions, gives a location fix, launches the launcher activity and
 * opens each screen the app asks for, printing its name and texts, until no new screen opens.
 * Run by the README's start command only (the test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Host.server();
        Host.grantAll();
        Host.giveLocation(31.2304, 121.4737);
        Intent intent = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        while (intent != null) {
            Activity screen = Host.open(intent);
            intent = Host.nextStarted();
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : Host.texts(screen.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
        System.out.println("== no new screen opens; the host stops");
    }
}
