// Stand-in for AndroidX activity's slot holding a pending runnable.
package activity;

public class RunnableSlot {
    public Runnable pending;
}
