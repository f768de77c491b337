// Stand-in for Cobblemon's Species: a name and one or two types (the second null when single-typed).
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

public record Species(String name, ElementalType primaryType, ElementalType secondaryType) {
    public ElementalType getPrimaryType() { return primaryType; }

    public ElementalType getSecondaryType() { return secondaryType; }
}
