// Stand-in for a CameraX encoder callback holder, which reads its encoder's state and tag.
package i1;

public class w_2 {
    public Encoder l;

    public static class Encoder {
        public int F;
        public String a;
    }
}
