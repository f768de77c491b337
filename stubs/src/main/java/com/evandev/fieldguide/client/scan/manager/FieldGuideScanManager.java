// Stand-in for Field Guide's scan manager: each client tick, an entity looked at through a
// SPYGLASS use is scanned for 40 ticks, then unlocked on the server and faded out for 20; an
// entity is scanned once in a world.
package com.evandev.fieldguide.client.scan.manager;

import com.evandev.fieldguide.network.ScanUnlockPacket;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class FieldGuideScanManager {
    private static final FieldGuideScanManager INSTANCE = new FieldGuideScanManager();
    private static final int SCAN_TICKS = 40;
    private static final int FADE_TICKS = 20;
    private static final double RANGE = 32.0;

    private final Set<Entity> scanned = new HashSet<>();
    private int scanTicks;
    private int fadeTicks;

    public static FieldGuideScanManager getInstance() { return INSTANCE; }

    /** One client tick; the unlock packet goes to the single-player server's player. */
    public void tick(Minecraft mc, ServerPlayer server) {
        final FieldGuideScanState state = FieldGuideScanState.getInstance();
        final LocalPlayer player = mc.f_91074_;
        if (state.fading != null && ++fadeTicks >= FADE_TICKS) state.fading = null;
        Entity target = player != null && state.fading == null && player.m_6117_()
                && player.m_21211_().getUseAnimation() == UseAnim.SPYGLASS ? lookedAt(player) : null;
        if (scanned.contains(target)) target = null;
        if (target != state.scanning) scanTicks = 0;
        state.scanning = target;
        if (target != null && ++scanTicks >= SCAN_TICKS) {
            // The unlock is handled at once on the server player passed in, whereas a real client
            // sends the packet over the network.
            new ScanUnlockPacket(target.getId()).handleServer(server);
            scanned.add(target);
            state.scanning = null;
            state.fading = target;
            fadeTicks = 0;
        }
        if (player == null) {
            state.fading = null;
            scanned.clear();
        }
    }

    public float getScanProgress(float partialTick) { return Math.min(1f, (scanTicks + partialTick) / SCAN_TICKS); }

    public float getFadeProgress(float partialTick) { return Math.min(1f, (fadeTicks + partialTick) / FADE_TICKS); }

    private static Entity lookedAt(LocalPlayer player) {
        final Vec3 eye = player.m_20299_(1f);
        final Vec3 end = eye.m_82549_(player.m_20252_(1f).m_82490_(RANGE));
        final EntityHitResult hit = ProjectileUtil.m_37287_(player, eye, end,
                new AABB(eye.x, eye.y, eye.z, end.x, end.y, end.z).m_82400_(1.0), e -> e != player, RANGE * RANGE);
        return hit == null ? null : hit.m_82443_();
    }
}
