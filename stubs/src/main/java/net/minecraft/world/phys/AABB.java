// Stand-in for Minecraft's AABB: an axis-aligned box, with the ray clip the casts use.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    private final double[] min;
    private final double[] max;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public AABB m_82369_(Vec3 v) {
        final double[] d = {v.x, v.y, v.z};
        final double[] lo = min.clone(), hi = max.clone();
        for (int i = 0; i < 3; i++) {
            if (d[i] < 0) lo[i] += d[i]; else hi[i] += d[i];
        }
        return new AABB(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]);
    }

    public AABB m_82400_(double g) {
        return new AABB(min[0] - g, min[1] - g, min[2] - g, max[0] + g, max[1] + g, max[2] + g);
    }

    public boolean intersects(AABB o) {
        for (int i = 0; i < 3; i++) {
            // Touching faces count as overlap here; Minecraft's strict comparisons say they don't.
            if (o.max[i] < min[i] || o.min[i] > max[i]) return false;
        }
        return true;
    }

    /** Where the segment from..to first enters the box (from itself when it starts inside). */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        // A segment starting inside gives its start here; Minecraft's clip returns empty.
        final double[] o = {from.x, from.y, from.z};
        final double[] d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (o[i] < min[i] || o[i] > max[i]) return Optional.empty();
                continue;
            }
            final double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) return Optional.empty();
        }
        return Optional.of(new Vec3(o[0] + d[0] * enter, o[1] + d[1] * enter, o[2] + d[2] * enter));
    }
}
