// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit.enchantments;

public final class Enchantment {

    public static final Enchantment DURABILITY = new Enchantment();

    private Enchantment() {
    }
}
