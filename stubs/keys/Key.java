// Stand-in for a Kotlin key that binds a stored pair of values in a scope.
package keys;

import scopes.Binding;
import scopes.Scope;

public interface Key {
    Binding bind(Scope scope, Object first, Object second);
}
