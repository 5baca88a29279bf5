/*
 * Holds one static ModelLayerLocation per entity model. Each pairs an identifier in the
 * "omenbound" namespace, named after the entity, with the layer name "main". Code that registers a
 * layer definition and code that bakes the model must use the same key so that the lookup matches.
 */
package net.cytetor.omenbound.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

/**
 * Model layer locations for the mod's entities.
 **/

public class ModModelLayerLocations {

    /**
     * A location is keyed by its identifier and its layer name together, so two entries with the
     * same path and "main" would be the same key. Every path in this class is distinct.
     */
    public static final ModelLayerLocation PURITY_HUNTER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "purity_hunter"), "main");

    public static final ModelLayerLocation PURITY_WARDEN =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "purity_warden"), "main");

    public static final ModelLayerLocation PURITY_CHAMPION =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "purity_champion"), "main");

    public static final ModelLayerLocation PURITY_HERALD =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "purity_herald"), "main");


    public static final ModelLayerLocation OMEN_WRETCH =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "omen_wretch"), "main");

    public static final ModelLayerLocation ASHEN_RAIDER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "ashen_raider"), "main");

    public static final ModelLayerLocation ROTLING =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "rotling"), "main");

    public static final ModelLayerLocation VOIDLEECH =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "voidleech"), "main");

    public static final ModelLayerLocation STORM_WARDEN =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "storm_warden"), "main");

    public static final ModelLayerLocation WOODLAND_STALKER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "woodland_stalker"), "main");

    /**
     * A new entity model needs its own constant here, with a path not yet used in this namespace,
     * because the layer name is "main" for every entry.
     */
    public static final ModelLayerLocation OMENHEART_SENTINEL =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath
                    ("omenbound", "omenheart_sentinel"), "main");
}
