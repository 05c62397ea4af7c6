/*
 * Maps stream keys to j_2 sessions built from d1.b_2 over the shared config and mode. The
 * constructor eagerly builds sessions for the given keys. getSession serves keys whose b() is true
 * only from those, and builds other keys lazily when a.a_2.b accepts them against the eager keys.
 */
package video.recording.pipeline;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Holds a {@link j_2} per stream key: built up front for the given keys, and on demand for other keys.
 */
public final class SurfaceRegistry {

    /**
     * With no keys, DEFAULT's eager map is empty, so only lazily built sessions exist.
     */
    public static final SurfaceRegistry DEFAULT = new SurfaceRegistry(k0.c1_2.a, 1, kotlin.collections.SetsKt.emptySet());

    public final k0.c1_2 config;
    public final int mode;
    public final LinkedHashMap<e0.f0_2, j_2> sessions;

    public final LinkedHashMap<e0.f0_2, j_2> lazySessions;

    public SurfaceRegistry(k0.c1_2 config, int mode, Set streamKeys) {
        this.config = config;
        this.mode = mode;

        this.sessions = new LinkedHashMap<>();
        this.lazySessions = new LinkedHashMap<>();

        for (e0.f0_2 streamKey : (Set<e0.f0_2>) streamKeys) {
            j_2 encoderSession
                    = new j_2(new d1.b_2(this.config, streamKey),
                    this.mode);

            // Only sessions with at least one entry are kept.
            if (!new ArrayList<>(encoderSession.a.keySet()).isEmpty()) {
                this.sessions.put(streamKey, encoderSession);
            }
        }
    }


    public final j_2 getSession(e0.f0_2 streamKey) {

        // Never cached; returns null when absent.
        if (streamKey.b()) {
            return sessions.get(streamKey);
        }

        j_2 encoderSession = lazySessions.get(streamKey);

        // A cached null looks the same as a missing key, so unresolvable keys are re-checked on
        // every call.
        if (encoderSession == null) {
            boolean resolvable
                    = a.a_2.b(streamKey,
                    sessions.keySet());

            if (resolvable) {
                encoderSession = new j_2(
                        new d1.b_2(this.config, streamKey),
                        this.mode);
            }

            lazySessions.put(streamKey, encoderSession);
        }

        return encoderSession;
    }
}
