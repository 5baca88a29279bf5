// Stand-in for NeoForge's NeoForge class: the game event bus (the real event bus, refusing mod-bus events).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder()
            .classChecker(eventType -> {
                if (IModBusEvent.class.isAssignableFrom(eventType)) {
                    throw new IllegalArgumentException(eventType.getSimpleName() + " is a mod bus event, not a game bus event");
                }
            })
            .build();
}
