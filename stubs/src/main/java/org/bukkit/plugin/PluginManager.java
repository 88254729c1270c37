// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    
    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

    /**
     * Registers each public @EventHandler method of the listener, keeping all handlers in
     * priority order.
     */
    public void registerEvents (Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                handlers.add(new SimpleEntry<>(method, listener));
        handlers.sort(Comparator.comparing(h -> h.getKey().getAnnotation(EventHandler.class).priority()));
    }

    /**
     * Runs each handler whose parameter type takes the event.
     */
    public void callEvent (Object event) {
        for (Map.Entry<Method, Listener> handler : handlers) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey(), ex);
                }
            }
        }
    }
}
