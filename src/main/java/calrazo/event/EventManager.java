package calrazo.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the @EventHandler methods of registered objects and calls those whose parameter type
 * matches a posted event.
 */
public class EventManager {

    private static final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    public static void register(Object listener) {
        List<Handler> found = new ArrayList<Handler>();
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    found.add(new Handler(listener, method));
                }
            }
        }
        handlers.addAll(found);
    }

    /** Calls every handler whose parameter type the event is an instance of. */
    public static void post(Object event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static class Handler {
        final Object listener;
        final Method method;

        Handler(Object listener, Method method) {
            this.listener = listener;
            this.method = method;
        }
    }
}
