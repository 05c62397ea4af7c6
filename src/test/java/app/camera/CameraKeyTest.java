/*
 * Checks that CameraKey equality and hash depend only on the int and on the identifier's value, so
 * identifiers built from the same string count as equal. It also checks that a null identifier is
 * rejected with a NullPointerException whose message names cameraIdentifier.
 */
package app.camera;

import static org.junit.Assert.*;

import app.camera2.CameraIdentifier;
import org.junit.Test;

public class CameraKeyTest {
    @Test
    public void equalForEqualHashAndIdentifierOnly() {
        CameraIdentifier id = new CameraIdentifier("0");
        CameraKey a = new CameraKey(7, id);
        CameraKey b = new CameraKey(7, new CameraIdentifier("0"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new CameraKey(8, id));
        assertNotEquals(a, new CameraKey(7, new CameraIdentifier("1")));
        Exception e = assertThrows(NullPointerException.class, () -> new CameraKey(7, null));
        assertTrue(e.getMessage().contains("cameraIdentifier"));
    }
}
