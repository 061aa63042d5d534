/*
 * Starts bStats reporting for a plugin under the given service id, adding nothing to Metrics.
 */
package net.mineto.lib.base;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class bStatsMetrics extends Metrics {

    public bStatsMetrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
