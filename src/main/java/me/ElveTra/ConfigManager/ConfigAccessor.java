package me.ElveTra.ConfigManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plugin's data folder, loaded once and saved back on request.
 */
public class ConfigAccessor {
	private final File file;
	private FileConfiguration config;

	public ConfigAccessor(JavaPlugin plugin, String fileName) {
		this.file = new File(plugin.getDataFolder(), fileName);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(file);
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
