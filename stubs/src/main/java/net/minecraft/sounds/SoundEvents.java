// Stand-in for Minecraft's SoundEvents: the two sounds the scan HUD plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_12215_ =
            new Holder.Reference<>(null, new SoundEvent(new ResourceLocation("minecraft", "ui.button.click")));
    public static final SoundEvent f_11871_ =
            new SoundEvent(new ResourceLocation("minecraft", "entity.experience_orb.pickup"));

    private SoundEvents() {}
}
