// Stand-in for Minecraft's ProjectileWeaponItem: a weapon that shoots projectiles (bows).
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    protected abstract void shootProjectile(LivingEntity shooter, Projectile projectileEntity, int index, float power,
                                            float uncertainty, float angle, LivingEntity targetOverride);
}
