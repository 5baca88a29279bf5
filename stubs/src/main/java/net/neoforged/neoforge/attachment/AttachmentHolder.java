// Stand-in for NeoForge's AttachmentHolder: the data attachments of an object (B's Entity extends it), with save and load.
package net.neoforged.neoforge.attachment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AttachmentHolder {
    public static final String ATTACHMENTS_KEY = "neoforge:attachments";

    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        Object value = attachments.get(type);
        if (value == null) {
            value = type.createDefault(this);
            attachments.put(type, value);
        }
        return (T) value;
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getExistingData(AttachmentType<T> type) {
        return Optional.ofNullable((T) attachments.get(type));
    }

    public <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) {
        return getExistingData(type.get());
    }

    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Attachment value may not be null");
        }
        return (T) attachments.put(type, value);
    }

    public <T> T setData(Supplier<AttachmentType<T>> type, T value) {
        return setData(type.get(), value);
    }

    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) {
        return hasData(type.get());
    }

    @SuppressWarnings("unchecked")
    public <T> T removeData(AttachmentType<T> type) {
        return (T) attachments.remove(type);
    }

    public <T> T removeData(Supplier<AttachmentType<T>> type) {
        return removeData(type.get());
    }

    public void saveAttachments(ValueOutput out) {
        ValueOutput root = null;
        for (Map.Entry<AttachmentType<?>, Object> e : attachments.entrySet()) {
            Identifier id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(e.getKey());
            IAttachmentSerializer<Object> serializer = serializerOf(e.getKey());
            if (id == null || serializer == null) {
                continue;
            }
            if (root == null) {
                root = out.child(ATTACHMENTS_KEY);
            }
            ValueOutput child = root.child(id.toString());
            if (!serializer.write(e.getValue(), child)) {
                root.discard(id.toString());
            }
        }
    }

    public void loadAttachments(ValueInput in) {
        Optional<ValueInput> root = in.child(ATTACHMENTS_KEY);
        if (root.isEmpty()) {
            return;
        }
        for (String key : root.get().keySet()) {
            Identifier id = Identifier.tryParse(key);
            AttachmentType<?> type = id == null ? null : NeoForgeRegistries.ATTACHMENT_TYPES.getValue(id);
            IAttachmentSerializer<Object> serializer = type == null ? null : serializerOf(type);
            // Keys whose id does not parse, has no registered type or has no serializer are
            // skipped silently; NeoForge logs an error for an unknown attachment type.
            if (serializer == null) {
                continue;
            }
            Object value = serializer.read(this, root.get().childOrEmpty(key));
            if (value != null) {
                attachments.put(type, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static IAttachmentSerializer<Object> serializerOf(AttachmentType<?> type) {
        return (IAttachmentSerializer<Object>) type.serializer();
    }
}
