/*
 * Base for a timed screen tied to a Scene: subclasses implement the lifecycle hooks and the
 * per-frame update and draw.
 */
package app.piano.core;

public abstract class Updatable {
    public int elapsed;
    protected final Scene host;

    public Updatable(Scene scene) {
        elapsed = 0;
        host = scene;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void draw(float elapsedSeconds);

    public abstract void reset();

    public abstract void update(float deltaSeconds);
}
