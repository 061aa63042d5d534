// Bukkit stand-in; no plugin here provides a service.
package org.bukkit.plugin;

public class ServicesManager {
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {return null;}
}
