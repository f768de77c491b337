// Stand-in for Epic Fight's client config: the animated first-person model switch (the host
// prints its changes after each frame).
package yesman.epicfight.config;

public class ClientConfig {
    public static boolean enableAnimatedFirstPersonModel = true;
}
