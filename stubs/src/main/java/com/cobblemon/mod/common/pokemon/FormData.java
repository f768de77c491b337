// Stand-in for Cobblemon's FormData: a species' form.
package com.cobblemon.mod.common.pokemon;

public record FormData(Species species, String name) {
    @Override
    public String toString() { return species.name() + " form " + name; }
}
