// Stand-in for Kotlin's Unit: the one value a function with nothing to return gives.
package outcome;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}
}
