// Stand-in for the recorder's encoder session, moved to its next step by advance().
package recording;

public interface EncoderSession {
    void advance();
}
