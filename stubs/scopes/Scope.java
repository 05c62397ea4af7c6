// Stand-in for a Kotlin scope that keys bind into; the code only passes it around.
package scopes;

public class Scope {
}
