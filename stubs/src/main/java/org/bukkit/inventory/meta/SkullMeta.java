// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    /** The owner's name, or null for a skull that has none. */
    public String getOwner() {
        return owner;
    }

    public boolean setOwner(String owner) {
        // This always returns true, whereas Bukkit returns false for names over 16 characters.
        this.owner = owner;
        return true;
    }

    @Override
    Object specific() {
        return owner;
    }
}
