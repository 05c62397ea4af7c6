/*
 * Answers platform method calls about device state through one of two handlers, picked by the kind
 * given at construction: kind 0 reports free storage bytes, and any other kind reports whether
 * audio is in a call-like mode. Each handler checks the method name itself and answers
 * notImplemented for anything else, so a handler built for one kind rejects the other kind's
 * method.
 */
package app.positioning;

import results.MethodResult;

import channels.MethodCall;
import channels.MethodCallHandler;

import ir.vellania.vellania.MainActivity;

    /** Kind 0 answers "freeBytes" queries; any other kind answers "inCall" queries. */
    public final class DeviceStateHandler implements MethodCallHandler {
        public final int kind;
        public final MainActivity activity;

        public DeviceStateHandler(MainActivity activity, int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public final void onMethodCall(MethodCall call, MethodResult result) {
            switch (this.kind) {
                case 0: {
                    handleFreeBytes(activity, call, result);
                    break;
                }
                default: {
                    handleInCall(activity, call, result);
                    break;
                }
            }
        }

        private static final void handleFreeBytes(MainActivity activity, MethodCall call, MethodResult result) {
            if (call.method.equals("freeBytes")) {
                String requested = (String) call.argument("path");
                // Without a "path" argument, the app's internal files directory is measured.
                String path = requested == null ? activity.getFilesDir().getPath() : requested;
                try {
                    android.os.StatFs st = new android.os.StatFs(path);
                    result.success(st.getAvailableBytes());
                } catch (IllegalArgumentException ignored) {
                    result.success(null);
                }
            } else {
                result.notImplemented();
            }
        }

        private static final void handleInCall(MainActivity activity, MethodCall call, MethodResult result) {
            if (call.method.equals("inCall")) {
                android.media.AudioManager am = activity.getSystemService(android.media.AudioManager.class);
                // A missing AudioManager leaves mode null, which makes every test below false and
                // reports not in call.
                Integer mode = am == null ? null : am.getMode();
                // Ringing counts as in call, along with an active phone call or VoIP-style
                // communication; a normal mode gives false.
                boolean inCall = (mode != null && mode == android.media.AudioManager.MODE_IN_CALL) ||
                        (mode != null && mode == android.media.AudioManager.MODE_IN_COMMUNICATION) ||
                        (mode != null && mode == android.media.AudioManager.MODE_RINGTONE);
                result.success(inCall);
            } else {
                result.notImplemented();
            }
        }
    }
