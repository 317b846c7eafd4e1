package calrazo.event.impl;

/** Posted by the game once per client tick (20 a second). */
public class ClientTickEvent {
}
