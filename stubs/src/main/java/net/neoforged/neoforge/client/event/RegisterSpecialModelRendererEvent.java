// Stand-in for NeoForge's RegisterSpecialModelRendererEvent: registers special model renderer types by id.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpecialModelRendererEvent extends Event implements IModBusEvent {
    public RegisterSpecialModelRendererEvent() {
    }

    public void register(Identifier key, MapCodec<? extends SpecialModelRenderer.Unbaked> codec) {
        SpecialModelRenderers.register(key, codec);
    }
}
