// Stand-in for CameraX's GL render loop: its released flag and tick().
package rendering;

public abstract class RenderLoop {
    public boolean released;

    public abstract void tick();
}
