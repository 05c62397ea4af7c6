// Stand-in for MapLibre's OfflineRegionUpdateMetadataCallback (success side).
package n8;

public interface g0_2 {
    void onUpdate(byte[] metadata);
}
