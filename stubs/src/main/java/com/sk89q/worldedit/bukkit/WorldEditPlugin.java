/*
 * Stand-in for WorldEdit's plug-in: a bare type.
 */
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
}
