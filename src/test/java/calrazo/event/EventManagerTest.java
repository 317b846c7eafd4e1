/*
 * Checks that EventManager.post reaches only methods annotated with EventHandler whose parameter
 * type matches the posted object, and that it ignores objects that are not events. The listener
 * appends every call to one list, so a single string comparison checks both which handlers ran and
 * in what order.
 */
package calrazo.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import calrazo.event.impl.ClientTickEvent;
import calrazo.event.impl.KeyEvent;

public class EventManagerTest {

    static class Listener {
        final List<String> calls = new ArrayList<String>();

        @EventHandler
        public void onTick(ClientTickEvent event) {
            calls.add("tick");
        }

        /**
         * This handler is private, yet the expected "key 30" entry shows that dispatch still
         * reaches it.
         */
        @EventHandler
        private void onKey(KeyEvent event) {
            calls.add("key " + event.getKey());
        }

        public void notAHandler(ClientTickEvent event) {
            calls.add("unannotated");
        }
    }

    @Test
    public void postCallsOnlyTheAnnotatedHandlersOfTheEventsType() {
        Listener listener = new Listener();
        EventManager.register(listener);
        EventManager.post(new KeyEvent(30));
        EventManager.post(new ClientTickEvent());
        EventManager.post("not an event");
        assertEquals("[key 30, tick]", listener.calls.toString());
    }
}
