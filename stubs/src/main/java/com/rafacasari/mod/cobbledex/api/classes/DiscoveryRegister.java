// Stand-in for Cobbledex's DiscoveryRegister: how far a form is discovered, and whether shiny.
package com.rafacasari.mod.cobbledex.api.classes;

public record DiscoveryRegister(boolean isShiny, RegisterType status) {
    public enum RegisterType { SEEN, CAUGHT }
}
