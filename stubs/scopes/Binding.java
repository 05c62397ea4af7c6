// Stand-in for what a key's bind gives back; the code only passes it on.
package scopes;

public class Binding {
}
