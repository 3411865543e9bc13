/*
 * Stand-in for the game server: one flat world named "world", the online players, the console,
 * the plug-in loader, the command map, the scheduler that tick() drives and the scoreboards.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
    }

    private final Logger logger = Logger.getLogger("Minecraft");
    private final File folder;
    private final World world = new World("world");
    private final List<Player> players = new ArrayList<Player>();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private final List<JavaPlugin> loaded = new ArrayList<JavaPlugin>();
    private long currentTick;

    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            logger.info(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File folder) {
        this.folder = folder;
        // This replaces any earlier server, whereas Bukkit.setServer refuses to set a second one.
        Bukkit.server = this;
        JavaPlugin worldGuard = new WorldGuardPlugin();
        worldGuard.init("WorldGuard", new File(folder, "plugins/WorldGuard"));
        pluginManager.addPlugin(worldGuard);
    }

    public Logger getLogger() {
        return logger;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public int broadcastMessage(String message) {
        logger.info(message);
        for (Player player : players) {
            player.sendMessage(message);
        }
        return players.size();
    }

    /** Reads plugin.yml from the loader, creates its main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(name, new File(folder, "plugins/" + name));
        pluginManager.addPlugin(plugin);
        Map<String, Map<String, Object>> entries = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : entries.entrySet()) {
            Command command = new Command(entry.getKey());
            commands.put(entry.getKey().toLowerCase(), command);
            Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
            if (aliases instanceof List) {
                for (Object alias : (List<Object>) aliases) {
                    commands.put(alias.toString().toLowerCase(), command);
                }
            }
        }
        logger.info("Enabling " + name + " v" + description.get("version"));
        // onEnable follows straight away with no onLoad call before it, and depend and softdepend
        // are not checked, unlike a real server.
        plugin.onEnable();
        loaded.add(plugin);
        return plugin;
    }

    public void join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** Runs a command line without its slash, looked up by name or alias. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    public BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, currentTick + delay, period);
        tasks.add(task);
        return task;
    }

    /** One server tick: runs the tasks that are due. */
    public void tick() {
        for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
            try {
                task.tick(currentTick);
            } catch (RuntimeException e) {
                logger.log(Level.WARNING, "A scheduled task threw an exception", e);
            }
            if (task.isCancelled()) {
                tasks.remove(task);
            }
        }
        currentTick++;
    }

    public void stop() {
        for (JavaPlugin plugin : loaded) {
            // Only onDisable runs here. The plug-in's scheduled tasks and listeners stay in place,
            // whereas a real server cancels the tasks and unregisters the listeners when it
            // disables a plug-in.
            plugin.onDisable();
        }
    }
}
