/*
 * Checks that SurfaceRegistry keeps a session only for requested values some provider profile
 * carries, and builds on demand for partly-zero values matching a profile.
 */
package video.recording.pipeline;

import static org.junit.Assert.*;

import e0.f0_2;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class SurfaceRegistryTest {

    @Test
    public void keepsSessionsWithEntriesAndBuildsLazyOnesOnDemand() {
        f0_2 sdr = new f0_2(1, 8), hlg = new f0_2(3, 10), anyBit8 = new f0_2(0, 8);
        k0.c1_2 provider = new k0.c1_2();
        provider.profiles.put("HD", sdr);
        SurfaceRegistry r = new SurfaceRegistry(provider, 1, new LinkedHashSet<>(List.of(sdr, hlg)));
        assertEquals(Set.of(sdr), r.sessions.keySet());
        assertSame(r.sessions.get(sdr), r.getSession(sdr));
        assertNull(r.getSession(hlg));

        j_2 lazy = r.getSession(anyBit8);
        assertEquals(Map.of("HD", sdr), lazy.a);
        // An equal but new key returns the same object, so lazy sessions are cached by value.
        assertSame(lazy, r.getSession(new f0_2(0, 8)));
        // No profile has 10 as its second value, so nothing is built.
        assertNull(r.getSession(new f0_2(0, 10)));
    }
}
