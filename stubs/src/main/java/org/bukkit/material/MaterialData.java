// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit.material;

import java.util.Objects;

import org.bukkit.Material;

/** A type with its legacy data value. */
public class MaterialData {

    private final Material type;
    private final byte data;

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MaterialData && type == ((MaterialData) other).type && data == ((MaterialData) other).data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, data);
    }
}
