package calrazo.event.impl;

/** Posted by the game when the local player places a block. */
public class BlockPlaceEvent {
}
