// Stand-in for the game as FML starts it: loads the mod (its @Mod class, then its overlays) and
// plays player actions, one a line, on the client and its single-player server, printing what
// happens. The actions are listed in the README.
package host;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.evandev.fieldguide.api.Category;
import com.evandev.fieldguide.api.GuideEntry;
import com.evandev.fieldguide.client.manager.ClientCategoryManager;
import com.evandev.fieldguide.client.scan.manager.FieldGuideScanManager;
import com.rafacasari.mod.cobbledex.items.CobbledexItem;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpyglassItem;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import yesman.epicfight.config.ClientConfig;

public final class Host {
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;
    // GLFW's button and action codes
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int RELEASE = 0;
    private static final int PRESS = 1;
    private static Host instance;

    private final Minecraft mc = Minecraft.m_91087_();
    private final List<ResourceLocation> overlayOrder = new ArrayList<>();
    private final Map<ResourceLocation, IGuiOverlay> overlays = new HashMap<>();
    private final ForgeGui gui = new ForgeGui();
    private ServerPlayer server;
    private BufferedImage lastFrame;
    private boolean animatedFirstPerson = ClientConfig.enableAnimatedFirstPersonModel;

    private Host() {}

    public static void main(String[] args) throws Exception {
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(System.in))) {
            start().play(in);
        }
    }

    /** The host, loaded once: items registered, the mod constructed and its overlays placed. */
    public static synchronized Host start() throws Exception {
        if (instance == null) {
            instance = new Host();
            instance.load();
        }
        return instance;
    }

    private void load() throws Exception {
        BuiltInRegistries.f_257033_.getOrRegister(new ResourceLocation("minecraft", "spyglass"), SpyglassItem::new);
        BuiltInRegistries.f_257033_.getOrRegister(new ResourceLocation("cobbledex", "cobbledex_item"), CobbledexItem::new);
        overlayOrder.add(VanillaGuiOverlay.CROSSHAIR.id());
        // The only vanilla overlay here, drawn as a white cross of two filled rectangles; the game
        // draws its crosshair from a texture and has many more vanilla overlays.
        overlays.put(VanillaGuiOverlay.CROSSHAIR.id(), (gui, graphics, partialTick, width, height) -> {
            graphics.m_280046_(width / 2 - 4, height / 2, width / 2 + 5, height / 2 + 1, 0, 0xFFFFFFFF);
            graphics.m_280046_(width / 2, height / 2 - 4, width / 2 + 1, height / 2 + 5, 0, 0xFFFFFFFF);
        });
        FMLEnvironment.dist = Dist.CLIENT;
        // as FML does: a mod file has META-INF/mods.toml, and its @Mod class is constructed
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            try (Stream<Path> files = Files.walk(modRoot(toml))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    final ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations == null || node.visibleAnnotations.stream()
                            .noneMatch(a -> a.desc.equals("Lnet/minecraftforge/fml/common/Mod;"))) continue;
                    final Class<?> mod = Class.forName(node.name.replace('/', '.'));
                    mod.getConstructor().newInstance();
                    // Only the overlay registration follows construction; FML also posts lifecycle
                    // events such as the common and client setup, which never reach the mod here.
                    FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterGuiOverlaysEvent(
                            mod.getAnnotation(Mod.class).value(), overlayOrder, overlays));
                    System.out.println("loaded " + mod.getName() + ", overlays " + overlayOrder);
                }
            }
        }
        newWorld();
    }

    private static Path modRoot(URL toml) throws Exception {
        final String url = toml.toString();
        if (url.startsWith("jar:")) {
            return FileSystems.newFileSystem(Path.of(new URI(url.substring(4, url.indexOf("!/"))))).getPath("/");
        }
        return Path.of(toml.toURI()).getParent().getParent();
    }

    /** Leaves the world, as the client does between two, and joins a new one. */
    public void newWorld() {
        mc.f_91074_ = null;
        tick();
        frame(false);
        ClientCategoryManager.getInstance().clear();
        final ClientLevel level = new ClientLevel();
        mc.f_91073_ = level;
        mc.f_91074_ = new LocalPlayer(level, "Player");
        mc.f_91074_.setPos(0.5, 64, 0.5);
        level.addFreshEntity(mc.f_91074_);
        server = new ServerPlayer(new ServerLevel(level), "Player");
        mc.f_91080_ = null;
        mc.f_91066_.f_92095_.m_7249_(false);
    }

    /** Plays the actions; a bad line is reported and skipped. */
    public void play(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            final String[] words = line.strip().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            try {
                act(words);
            } catch (IndexOutOfBoundsException e) {
                System.out.println("bad line: " + line.strip() + " (missing argument)");
            } catch (IllegalArgumentException | IOException e) {
                System.out.println("bad line: " + line.strip() + " (" + e.getMessage() + ")");
            }
        }
    }

    private void act(String[] a) throws IOException {
        final LocalPlayer player = mc.f_91074_;
        switch (a[0]) {
            case "hold" -> player.setMainHand(new ItemStack(
                    BuiltInRegistries.f_257033_.getOrRegister(ResourceLocation.parse(a[1]), Item::new)));
            case "sneak" -> player.setShiftKeyDown(either(a[1], "on", "off"));
            case "pokemon" -> {
                final String[] types = a[2].split("/");
                spawn(new PokemonEntity(mc.f_91073_, new Pokemon(new Species(a[1], new ElementalType(types[0]),
                        types.length > 1 ? new ElementalType(types[1]) : null), Integer.parseInt(a[3]),
                        either(a[4], "true", "false"))), a[5]);
            }
            case "mob" -> spawn(new Entity(EntityType.of(ResourceLocation.parse(a[1])), mc.f_91073_), a[2]);
            case "block" -> mc.f_91073_.setBlock(BlockPos.containing(0.5, 65.5, 0.5 + Double.parseDouble(a[2])),
                    new BlockState(BuiltInRegistries.f_256975_.getOrRegister(ResourceLocation.parse(a[1]), Block::new)));
            case "biome" -> mc.f_91073_.setBiome(new Holder<>(new ResourceKey<>(ResourceLocation.parse(a[1])), new Biome()));
            case "guide" -> ClientCategoryManager.getInstance().add(new GuideEntry(ResourceLocation.parse(a[1])),
                    new Category(a[2]));
            case "mouse" -> mouse(a[1], either(a[2], "press", "release"));
            case "scroll" -> {
                if (!MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(Double.parseDouble(a[1])))) {
                    // Only printed; the game would change the selected hotbar slot.
                    System.out.println("scroll: hotbar");
                }
            }
            case "move" -> {
                // The values go straight to turn; the game first scales mouse movement by the
                // sensitivity option.
                player.m_19884_(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                System.out.printf("turned: yaw %.4f pitch %.4f%n", player.getYRot(), player.getXRot());
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    tick();
                    frame(false);
                }
            }
            case "frame" -> frame(true);
            case "screenshot" -> {
                ImageIO.write(lastFrame, "png", new File(a[1]));
                System.out.println("screenshot saved: " + a[1]);
            }
            case "state" -> {
                final ItemStack using = player.m_21211_();
                System.out.printf("state: holding %s, using %s%s, yaw %.4f pitch %.4f, screen %s%n",
                        player.getItemInHand(InteractionHand.MAIN_HAND), using, using.m_41619_() ? ""
                                : " (" + using.getUseAnimation() + ", " + player.getUseItemRemainingTicks() + " ticks left)",
                        player.getYRot(), player.getXRot(), mc.f_91080_);
            }
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        }
    }

    private static boolean either(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no)) throw new IllegalArgumentException(yes + " or " + no + " expected");
        return word.equals(yes);
    }

    private void spawn(Entity entity, String distance) {
        final double d = Double.parseDouble(distance);
        entity.setPos(0.5, 64, 0.5 + d);
        mc.f_91073_.addFreshEntity(entity);
        System.out.println("spawned " + entity.m_7755_().getString() + " (id " + entity.getId() + ") " + d + " blocks ahead");
    }

    /** A button press or release: posted first; then, with no screen, an attack or the use key. */
    private void mouse(String button, boolean press) {
        final int code = switch (button) {
            case "left" -> LEFT;
            case "right" -> RIGHT;
            default -> throw new IllegalArgumentException("left or right expected");
        };
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(code, press ? PRESS : RELEASE))
                || mc.f_91080_ != null) return;
        if (code == LEFT) {
            // Only printed; nothing is hit or mined as in the game.
            if (press) System.out.println("attack");
            return;
        }
        mc.f_91066_.f_92095_.m_7249_(press);
        // Used on the press only; the game also repeats the use every few ticks while the key
        // stays down and no use is running.
        if (press && !mc.f_91074_.m_6117_()) useItem();
    }

    private void useItem() {
        final LocalPlayer player = mc.f_91074_;
        final ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (stack.m_41619_()) return;
        final PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND);
        // Only the client side runs the item's use; in the game the server runs it too.
        final InteractionResult result = MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult()
                : stack.m_41720_().use(player, InteractionHand.MAIN_HAND);
        System.out.println("right click: " + result);
    }

    /** A client tick: START, the use key's release, the use counting down, END, Field Guide's scan. */
    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        final LocalPlayer player = mc.f_91074_;
        if (player != null) {
            if (player.m_6117_() && !mc.f_91066_.f_92095_.isDown()) mc.f_91072_.m_105277_(player);
            player.tickUsingItem();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        FieldGuideScanManager.getInstance().tick(mc, server);
    }

    /** A frame: render tick START, FOV from 70, the hand, the overlays in order, render tick END. */
    private void frame(boolean print) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        // The FOV always starts at a fixed 70; the game starts from the FOV option, already scaled
        // by effects.
        final ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(0.0, 70.0);
        MinecraftForge.EVENT_BUS.post(fov);
        // One event stands for the hands; Forge posts it for each hand it renders, so a canceller
        // there can hide one and keep the other.
        final boolean handHidden = MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
        final BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        final GuiGraphics graphics = new GuiGraphics(image);
        graphics.m_280046_(0, 0, WIDTH, HEIGHT, 0, 0xFF6F8FAF); // the world behind the HUD, drawn plain
        final List<ResourceLocation> drawn = new ArrayList<>();
        for (ResourceLocation id : overlayOrder) {
            final int before = graphics.draws();
            overlays.get(id).render(gui, graphics, 0f, WIDTH, HEIGHT);
            if (graphics.draws() > before) drawn.add(id);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
        lastFrame = image;
        if (ClientConfig.enableAnimatedFirstPersonModel != animatedFirstPerson) {
            animatedFirstPerson = ClientConfig.enableAnimatedFirstPersonModel;
            System.out.println("epic fight: animated first-person model " + (animatedFirstPerson ? "on" : "off"));
        }
        if (print) {
            System.out.printf("frame: fov %.2f, hand %s, overlays drawn %s, text %s%n", fov.getFOV(),
                    handHidden ? "hidden" : "shown", drawn, graphics.texts());
        }
    }
}
