// Stand-in for FML's FMLEnvironment: the dist the game runs as (set by the HostLauncher).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    private static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }

    static void setDist(Dist newDist) {
        dist = newDist;
    }
}
