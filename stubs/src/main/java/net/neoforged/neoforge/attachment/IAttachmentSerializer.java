// Stand-in for NeoForge's IAttachmentSerializer: reads and writes one attachment value.
package net.neoforged.neoforge.attachment;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface IAttachmentSerializer<T> {
    T read(AttachmentHolder holder, ValueInput input);

    /** Returns false when nothing was written (the attachment is then left out). */
    boolean write(T attachment, ValueOutput output);
}
