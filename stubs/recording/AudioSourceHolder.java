// Stand-in for the recorder part that holds its audio source.
package recording;

import audio.AudioSourceController;

public class AudioSourceHolder {
    public AudioSourceController audioSource;
}
