/*
 * Registers two per-entity data attachments in the omenbound namespace, one holding OmenCurseData
 * and one holding PurityPathData. Each is created empty through its no-argument constructor, saved
 * with the entity's data, and copied onto the new player when a player dies. The entries only
 * reach the registry once register is called with the mod event bus.
 */
package net.cytetor.omenbound.attachment;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.purity.PurityPathData;

public class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "omenbound");


    public static final Supplier<AttachmentType<OmenCurseData>> OMEN_CURSE =
            ATTACHMENT_TYPES.register("omen_curse",
                    () -> AttachmentType.serializable(OmenCurseData::new)
                            .copyOnDeath()
                            .build()
            );

    public static final Supplier<AttachmentType<PurityPathData>> PURITY_PATH =
            ATTACHMENT_TYPES.register("purity_path",
                    () -> AttachmentType.serializable(PurityPathData::new)
                            .copyOnDeath()
                            .build()
            );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
