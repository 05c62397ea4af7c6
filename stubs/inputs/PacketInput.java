// Stand-in for CameraX's image-to-JPEG input: the image packet and the JPEG quality.
package inputs;

public class PacketInput {
    public final packets.ImagePacket packet;
    public final int jpegQuality;

    public PacketInput(packets.ImagePacket packet, int jpegQuality) {
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }
}
