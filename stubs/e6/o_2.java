// Stand-in for Kotlin's Ref.DoubleRef: one mutable double.
package e6;

public final class o_2 {
    public double k;
}
