// Stand-in for Minecraft's Level: the entities, the blocks and the one biome of the world.
package net.minecraft.world.level;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private final Map<Integer, Entity> entities;
    private final Map<BlockPos, BlockState> blocks;
    private Holder<Biome> biome = new Holder<>(null, new Biome());

    protected Level() {
        this(new LinkedHashMap<>(), new HashMap<>());
    }

    /** A level over the same entities and blocks as another: the client's and the server's view. */
    protected Level(Level same) {
        this(same.entities, same.blocks);
    }

    private Level(Map<Integer, Entity> entities, Map<BlockPos, BlockState> blocks) {
        this.entities = entities;
        this.blocks = blocks;
    }

    public Collection<Entity> entities() { return entities.values(); }

    public void addFreshEntity(Entity entity) { entities.put(entity.getId(), entity); }

    public Entity m_6815_(int id) { return entities.get(id); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public void setBiome(Holder<Biome> biome) { this.biome = biome; }

    /**
     * Same biome at every position; Minecraft looks it up by position.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    /** The nearest block on the context's segment; a miss when there is none. */
    public BlockHitResult m_45547_(ClipContext context) {
        // Treats every non-air block as a full cube and ignores the context's block, fluid and
        // entity settings, unlike Minecraft, which clips against each block's shape.
        BlockHitResult nearest = new BlockHitResult(null);
        double best = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            if (block.getValue().m_60795_()) continue;
            final BlockPos p = block.getKey();
            final Optional<Vec3> hit = new AABB(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1)
                    .clip(context.from(), context.to());
            final double distance = hit.map(context.from()::distanceToSqr).orElse(Double.MAX_VALUE);
            if (distance < best) {
                best = distance;
                nearest = new BlockHitResult(p);
            }
        }
        return nearest;
    }
}
