// Stand-in for Forge's IEventBus: registering listeners and posting events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> listener);

    /** Posts the event to its listeners; true when it ends cancelled. */
    boolean post(Event event);
}
