// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit;

public final class ChatColor {

    private ChatColor() {
    }

    /** Turns altColorChar into the section sign wherever it stands before a colour or format code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0) {
                // The code letter keeps its case here, while Bukkit also lowercases it.
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }
}
