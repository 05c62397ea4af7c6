// Stand-in for CameraX's render target registry: its entry map, null when empty.
package state;

import collections.EntryMap;

import rendering.RenderTarget;

public class Registry {
    public EntryMap<Object, RenderTarget> entries;
}
