// Stand-in for AndroidX's Supplier.
package z1;

public interface c_2 {
    Object get();
}
