// Stand-in for the recorder's release task: the completer of its release future.
package recording;

public class ReleaseTask {
    public final ReleaseCompleter completer = new ReleaseCompleter();
}
