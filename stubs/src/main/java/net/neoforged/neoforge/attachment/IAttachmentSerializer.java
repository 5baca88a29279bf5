// Stand-in for NeoForge's IAttachmentSerializer: reads and writes one attachment value.
package net.neoforged.neoforge.attachment;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface IAttachmentSerializer<T> {
    T read(AttachmentHolder holder, ValueInput input);

    boolean write(T attachment, ValueOutput output);
}
