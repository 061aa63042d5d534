// Bukkit stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {
    private PlayerProfile profile;

    public PlayerProfile getOwnerProfile() {return profile;}
    public void setOwnerProfile(PlayerProfile profile) {this.profile = profile;}

    public String toString() {
        return super.toString() + (profile == null ? "" : " skin " + profile.getTextures().getSkin());
    }
}
