/*
 * Layout data: the screen's button rectangles, each given by its four edges, and key positions
 * that carry a display symbol.
 */
package app.piano.core;

import java.util.List;

public interface Layout {

    List<Bounds> getButtons();

    class Bounds {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    class KeyInfo {
        public int x;
        public int y;
        public char symbol;
    }
}
