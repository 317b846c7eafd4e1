package calrazo.event.impl;

/** Posted by the game for every keyboard event, down and up, while LWJGL's Keyboard holds that event. */
public class KeyEvent {

    private final int key;

    public KeyEvent(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
