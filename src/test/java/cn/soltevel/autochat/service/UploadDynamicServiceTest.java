/*
 * Starts the dynamic-upload service through its static helper and runs the recorded start intent
 * in a Robolectric-built service. It checks that the first upload toasts success and appears on
 * the server as one dynamic with a .png image. A second upload must add exactly one more toast.
 */
package cn.soltevel.autochat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.pojo.Tab3A;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UploadDynamicServiceTest extends AppTestBase {

    @Test
    public void publishesTheFileAndToasts() throws Exception {
        Host.signUp("13830000700", "secret1", "小华", 1);
        UploadDynamicService.startUploadDynamic(Host.app(), Host.picture("upload.png"));
        // The start is only recorded on the application, so the captured intent is fed to a built
        // service whose startCommand runs it with flags 0 and start id 1.
        Intent started = shadowOf(Host.app()).getNextStartedService();
        Robolectric.buildService(UploadDynamicService.class, started).create().startCommand(0, 1);
        assertTrue(Host.await(() -> "发送成功！".equals(Host.toast())));
        // The server then holds the one dynamic just sent, with an image path ending in .png.
        Tab3A mine = (Tab3A) Host.awaitPost("tab3", () -> AutoChatApi.getInstance().getUserDynamic(1));
        assertEquals(1, mine.getDynamicList().getData().size());
        assertTrue(mine.getDynamicList().getData().get(0).getImages().get(0).endsWith(".png"));

        UploadDynamicService.startUploadDynamic(Host.app(), Host.picture("upload2.png"));
        started = shadowOf(Host.app()).getNextStartedService();
        Robolectric.buildService(UploadDynamicService.class, started).create().startCommand(0, 1);
        assertTrue(Host.await(() -> ShadowToast.shownToastCount() == 2));
        // The sleep and the extra wait let any late toast arrive before the count is checked
        // again.
        Thread.sleep(500);
        Host.await(() -> true);
        assertEquals(2, ShadowToast.shownToastCount()); // one toast for each upload
    }
}
