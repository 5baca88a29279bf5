// Stand-in for Minecraft's DamageSource: the kind of a hit with the entity that caused it and the one that struck.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

/**
 * Here the kind is a plain message id plus two fixed flags. The game's DamageSource wraps a
 * damage-type holder whose tags decide armor and shield bypass.
 */
public class DamageSource {
    private final String msgId;
    private final @Nullable Entity directEntity;
    private final @Nullable Entity causingEntity;
    private final boolean bypassesArmor;
    private final boolean bypassesShield;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity,
            boolean bypassesArmor, boolean bypassesShield) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.bypassesArmor = bypassesArmor;
        this.bypassesShield = bypassesShield;
    }

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(msgId, directEntity, causingEntity, false, false);
    }

    public DamageSource(String msgId) {
        this(msgId, null, null, false, false);
    }

    public @Nullable Entity getEntity() {
        return causingEntity;
    }

    public @Nullable Entity getDirectEntity() {
        return directEntity;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean is(String msgId) {
        return this.msgId.equals(msgId);
    }

    public boolean bypassesArmor() {
        return bypassesArmor;
    }

    public boolean bypassesShield() {
        return bypassesShield;
    }

    public @Nullable Vec3 getSourcePosition() {
        return directEntity != null ? directEntity.position() : null;
    }

    public boolean isCreativePlayer() {
        return causingEntity instanceof net.minecraft.world.entity.player.Player p && p.isCreative();
    }

    @Override
    public String toString() {
        return "DamageSource(" + msgId + ")";
    }
}
