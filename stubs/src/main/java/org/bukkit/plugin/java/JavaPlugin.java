/*
 * Stand-in for the server's plug-in base class: the name and data folder the loader gives it.
 */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;

    public final void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
