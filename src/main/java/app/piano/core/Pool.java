/*
 * Recycles objects to cut allocation: acquire takes the most recently released free object, or
 * asks the factory for a new one when none is free.
 */
package app.piano.core;

import java.util.ArrayList;
import java.util.List;

public class Pool<T> {
    public interface Factory<T> {
        T create();
    }

    private final List<T> freeObjects;
    private final Factory<T> factory;
    private final int maxSize;

    public Pool(Factory<T> factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
        this.freeObjects = new ArrayList<T>(maxSize);
    }

    public void release(T element) {
        // At most maxSize objects are kept; extra releases are dropped, and with maxSize 0 nothing
        // is ever kept.
        if (freeObjects.size() < maxSize)
            freeObjects.add(element);
    }

    public T acquire() {
        T element;

        if (freeObjects.size() == 0)
            element = factory.create();
        else
            element = freeObjects.remove(freeObjects.size() - 1);

        return element;
    }
}
