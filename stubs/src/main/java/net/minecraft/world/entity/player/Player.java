// Stand-in for Minecraft's Player: a name, the main hand, sneaking and sounds.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private ItemStack mainHand = ItemStack.EMPTY;
    private boolean sneaking;

    public Player(Level level, String name) {
        super(EntityType.of(new ResourceLocation("minecraft", "player")), level);
        this.name = name;
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY; }

    public void setMainHand(ItemStack stack) { mainHand = stack; }

    public boolean m_6144_() { return sneaking; }

    public void setShiftKeyDown(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * Only prints; Minecraft plays the sound at the player.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        System.out.printf("sound %s volume %.2f pitch %.2f%n", sound, volume, pitch);
    }
}
