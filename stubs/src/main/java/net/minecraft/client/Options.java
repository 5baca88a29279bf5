// Stand-in for Minecraft's Options: the client options the mod reads (FOV effect scale).
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> fovEffectScale = new OptionInstance<>("options.fovEffectScale", 1.0D);

    public OptionInstance<Double> fovEffectScale() {
        return this.fovEffectScale;
    }
}
