// Stand-in for Minecraft's ProjectileUtil: the nearest entity a segment passes through.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    public static EntityHitResult m_37287_(Entity shooter, Vec3 start, Vec3 end, AABB box,
            Predicate<Entity> filter, double maxDistanceSqr) {
        EntityHitResult nearest = null;
        double best = maxDistanceSqr;
        // Does not skip the shooter itself, unlike Minecraft, which leaves it out of the search.
        for (Entity entity : shooter.m_9236_().entities()) {
            if (!filter.test(entity) || !entity.m_20191_().intersects(box)) continue;
            final Optional<Vec3> hit = entity.m_20191_().clip(start, end);
            final double distance = hit.map(start::distanceToSqr).orElse(Double.MAX_VALUE);
            if (distance < best) {
                best = distance;
                nearest = new EntityHitResult(entity);
            }
        }
        return nearest;
    }
}
