package video.recording.pipeline;

import channels.MethodChannel;

import nav.NavMethodHandler;

/** Runnable whose action is chosen by kind; kind 5 ends navigation on the Dart side. */
public final class ClosureRunnable implements Runnable {
    public final int kind;

    public ClosureRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                // Nothing is sent while no channel is attached.
                MethodChannel channel = NavMethodHandler.methodChannel;
                if (channel != null) channel.invokeMethod("endNav", null);
                break;
            }
        }
    }
}
