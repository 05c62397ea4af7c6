/*
 * Abstract base that implements EventListener and adds no members of its own.
 */
package app.camera;

import camera2.EventListener;

public abstract class AbstractEventListener implements EventListener {
}
