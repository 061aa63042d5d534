/*
 * Converts between a head item and the base64 texture text used in panel files. Reading wraps the
 * owner profile's skin URL in that JSON; writing decodes the text, takes the url value and sets it
 * on a new profile with a random UUID.
 */
package net.mineto.lib.utils;

import java.net.URL;
import java.util.Base64;
import java.util.UUID;

import com.cryptomorin.xseries.XMaterial;
import net.mineto.lib.exceptions.ItemBuilderConfigurationException;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

/**
 * A head's skin as the base64 of {"textures":{"SKIN":{"url":"..."}}}; empty for no skin.
 */
public class HeadUtils {

    public static String getBase64FromHead(ItemStack head) {
        PlayerProfile profile = ((SkullMeta) head.getItemMeta()).getOwnerProfile();
        URL skin = profile == null ? null : profile.getTextures().getSkin();
        return skin == null ? "" : Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\"" + skin + "\"}}}").getBytes());
    }

    public static ItemStack getHead(String base64) throws ItemBuilderConfigurationException {
        ItemStack head = XMaterial.PLAYER_HEAD.parseItem();
        try {
            // Split at the "url" key, the second piece starts with the URL, which ends at the next
            // quotation mark.
            String[] textures = new String(Base64.getDecoder().decode(base64)).split("\"url\"\\s*:\\s*\"");
            // Text with no url key gives a plain head without a skin rather than an error.
            if (textures.length > 1) {
                SkullMeta meta = (SkullMeta) head.getItemMeta();
                PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
                profile.getTextures().setSkin(new URL(textures[1].substring(0, textures[1].indexOf('"'))));
                meta.setOwnerProfile(profile);
                head.setItemMeta(meta);
            }
        } catch (Exception e) {
            throw new ItemBuilderConfigurationException("Invalid head texture " + base64);
        }
        return head;
    }
}
