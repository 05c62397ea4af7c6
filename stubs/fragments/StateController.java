// Stand-in for AndroidX's saved state registry controller: its registry.
package fragments;

public class StateController {
    public StateRegistry registry;
}
