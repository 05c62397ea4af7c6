// Stand-in for the owner whose work a coroutine task block runs.
package app.camera;

public interface TaskOwner extends Runnable {
}
