// Stand-in for Minecraft's RenderType: a named way of drawing, with the texture it binds (if any).
package net.minecraft.client.renderer.rendertype;

import java.util.Objects;

import net.minecraft.resources.Identifier;

public class RenderType {
    private final String name;
    private final Identifier texture;

    public RenderType(String name, Identifier texture) {
        this.name = name;
        this.texture = texture;
    }

    public String name() {
        return this.name;
    }

    public Identifier texture() {
        return this.texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && this.name.equals(other.name) && Objects.equals(this.texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.texture);
    }

    @Override
    public String toString() {
        return this.name + (this.texture == null ? "" : "[" + this.texture + "]");
    }
}
