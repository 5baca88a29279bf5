/*
 * Declares two boolean context keys in the omenbound namespace, named for the omenbound and
 * puritybound flags, so those flags can be stored and looked up in a keyed context.
 */
package net.cytetor.omenbound.client;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

public class OmenClientRenderData {

    public static final ContextKey<Boolean> IS_OMENBOUND =
            new ContextKey<>(
                    Identifier.fromNamespaceAndPath("omenbound", "is_omenbound")
            );

    public static final ContextKey<Boolean> IS_PURITYBOUND =
            new ContextKey<>(
                    Identifier.fromNamespaceAndPath("omenbound", "is_puritybound")
            );
}
