// Stand-in for Minecraft's EnvironmentAttribute: a named, typed environment setting (fog colour, music ...).
package net.minecraft.world.attribute;

public final class EnvironmentAttribute<T> {
    private final String name;

    public EnvironmentAttribute(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
