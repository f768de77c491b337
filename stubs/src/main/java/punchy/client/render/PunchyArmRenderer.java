// Stand-in for Punchy's arm renderer: the first-person arm switch, printing each change.
package punchy.client.render;

public class PunchyArmRenderer {
    private static boolean hidden;

    public static void setFirstPersonHidden(boolean hide) {
        if (hide != hidden) System.out.println("punchy: first-person arm " + (hide ? "hidden" : "shown"));
        hidden = hide;
    }
}
