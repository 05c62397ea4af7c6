/*
 * Sends calls to the method channels of a fully set-up activity and checks the replies. Storage
 * space is read through the DeviceStatFs shadow. The call helper turns errors and unimplemented
 * methods into strings, so every outcome can be compared with assertEquals.
 */
package app.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.AudioManager;

import channels.MethodCall;
import channels.MethodCallHandler;

import ir.vellania.vellania.DeviceStatFs;
import ir.vellania.vellania.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import results.MethodResult;

/** The storage, audio and store billing channels, as MainActivity registers them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStatFs.class)
public class DeviceStateHandlerTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Looks the handler up under "ir.vellania/" plus the channel name. replies.get(0) assumes the
     * handler answers before onMethodCall returns, and throws if no reply came.
     */
    private Object call(String channel, String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        MethodCallHandler handler = (MethodCallHandler) activity.engine.c.o.handlers.get("ir.vellania/" + channel);
        handler.onMethodCall(new MethodCall(method, arguments), new MethodResult() {
            @Override public void success(Object result) { replies.add(result); }
            @Override public void error(String code, String message, Object details) { replies.add("error " + code); }
            @Override public void notImplemented() { replies.add("not implemented"); }
        });
        return replies.get(0);
    }

    @Test
    public void freeBytesOfTheFilesFolderOrAGivenPath() {
        // With no path, the files folder's usable space is returned. With a path, that folder's
        // space is returned, and a folder that does not exist gives null.
        assertEquals(activity.getFilesDir().getUsableSpace(), call("storage", "freeBytes", null));
        File cache = activity.getCacheDir();
        assertEquals(cache.getUsableSpace(), call("storage", "freeBytes", Map.of("path", cache.getPath())));
        assertNull(call("storage", "freeBytes", Map.of("path", "/no/such/folder")));
        assertEquals("not implemented", call("storage", "quota", null));
    }

    @Test
    public void inCallWhileInACallInCommunicationOrRinging() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        assertEquals(false, call("audio", "inCall", null));
        // In-call, in-communication and ringtone modes all count as being in a call, while normal
        // mode does not.
        for (int mode : new int[] {AudioManager.MODE_IN_CALL, AudioManager.MODE_IN_COMMUNICATION, AudioManager.MODE_RINGTONE}) {
            audio.setMode(mode);
            assertEquals(true, call("audio", "inCall", null));
        }
        audio.setMode(AudioManager.MODE_NORMAL);
        assertEquals(false, call("audio", "inCall", null));
        assertEquals("not implemented", call("audio", "volume", null));
    }

    @Test
    public void storeBillingAnswersUnpaid() {
        // Both billing methods answer false whatever arguments they get.
        assertEquals(false, call("store_billing", "isPurchased", Map.of("sku", "pro")));
        assertEquals(false, call("store_billing", "purchase", null));
    }
}
