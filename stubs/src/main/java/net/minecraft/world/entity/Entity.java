// Stand-in for Minecraft's Entity: id, UUID, type, position, look and a 0.6 x 1.8 box.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int lastId;

    private final int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() { return id; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public Component m_7755_() {
        final ResourceLocation key = BuiltInRegistries.f_256780_.m_7981_(type);
        return Component.m_237115_("entity." + key.m_135827_() + "." + key.m_135815_());
    }

    public Level m_9236_() { return level; }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public UUID m_20148_() { return uuid; }

    public EntityType<?> m_6095_() { return type; }

    /**
     * Ignores partialTick and fixes eye height at 1.62; Minecraft interpolates and asks the
     * entity.
     */
    public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + 1.62, z); }

    /** Yaw 0 looks along +Z; a positive pitch looks down. */
    public Vec3 m_20252_(float partialTick) {
        final double yaw = Math.toRadians(-yRot), pitch = Math.toRadians(xRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    /**
     * True for every entity, unlike Minecraft's Entity, which returns false.
     */
    public boolean m_6087_() { return true; }

    /** A mouse turn: each step scaled by 0.15 into degrees, pitch kept within ±90. */
    public void m_19884_(double yRotStep, double xRotStep) {
        yRot += (float) yRotStep * 0.15f;
        xRot = Mth.m_14036_(xRot + (float) xRotStep * 0.15f, -90f, 90f);
    }
}
