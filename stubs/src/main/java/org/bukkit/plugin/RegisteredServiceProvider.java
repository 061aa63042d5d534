// Bukkit stand-in.
package org.bukkit.plugin;

public abstract class RegisteredServiceProvider<T> {
    public abstract T getProvider();
}
