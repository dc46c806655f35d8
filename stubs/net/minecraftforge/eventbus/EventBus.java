// Stand-in for Forge's EventBus: hands each posted event to the @SubscribeEvent methods that take it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private record Listener(Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                method.setAccessible(true);
                listeners.add(new Listener(target, method));
            }
        }
    }

    public boolean post(Event event) {
        // Runs matching listeners in registration order even after a cancel; Forge sorts by
        // priority and skips listeners not set to receiveCanceled.
        for (Listener listener : listeners) {
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        }
        return event.isCanceled();
    }
}
