/*
 * Stand-in for the game server's start: loads plugins/*.jar under the working folder, runs 20
 * ticks a second and reads console lines from standard input (see the README).
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Main {
    public static void main(String[] args) throws Exception {
        final Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Main.class.getClassLoader()));
        }
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Only "stop" is handled before the dispatch below; unlike the server console, a command
        // needs a leading slash, and other lines are read as test actions such as join or look.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            synchronized (server) {
                try {
                    run(server, line.trim());
                } catch (RuntimeException e) {
                    System.out.println("Could not run '" + line + "': " + e);
                }
            }
        }
        synchronized (server) {
            server.stop();
        }
        System.exit(0);
    }

    private static void run(Server server, String command) {
        String[] words = command.split(" ");
        if (words[0].startsWith("/")) {
            server.dispatchCommand(server.console, command.substring(1));
        } else if (words[0].equals("join")) {
            // Players come only from join lines, holding just the permissions listed after the
            // name, rather than connecting over the network.
            server.join(new CraftPlayer(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (words[0].equals("hold")) {
            ItemStack item = new ItemStack(Material.getMaterial(Integer.parseInt(words[2])));
            item.setAmount(Integer.parseInt(words[3]));
            if (words.length > 4) {
                item.setDurability(Short.parseShort(words[4]));
            }
            if (words.length > 5) {
                item.getItemMeta().setDisplayName(words[5]);
            }
            if (words.length > 6) {
                item.getItemMeta().setLore(Collections.singletonList(words[6]));
            }
            player(server, words[1]).getInventory().setItemInHand(item);
        } else if (words[0].equals("look")) {
            Block block = server.getWorld("world").getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            System.out.println(block);
            BlockState state = block.getState();
            if (state instanceof Chest) {
                Inventory inventory = ((Chest) state).getBlockInventory();
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    if (inventory.getItem(slot) != null) {
                        System.out.println("  slot " + (slot + 1) + ": " + inventory.getItem(slot));
                    }
                }
            }
        } else if (words[0].equals("board")) {
            List<String> sidebar = player(server, words[1]).sidebar();
            System.out.println(sidebar.isEmpty() ? words[1] + " sees no sidebar" : String.join("\n", sidebar));
        } else if (words[0].equals("region")) {
            WorldGuardPlugin worldGuard = (WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard");
            worldGuard.getRegionManager(server.getWorld("world")).addRegion(new ProtectedRegion(words[1],
                    Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(player(server, words[0]), command.substring(words[0].length() + 2));
        } else {
            System.out.println("Unknown line; try join, hold, look, board, region, stop, <player> /<command> or /<command>");
        }
    }

    private static CraftPlayer player(Server server, String name) {
        for (Player player : server.getOnlinePlayers()) {
            if (player.getName().equals(name)) {
                return (CraftPlayer) player;
            }
        }
        throw new IllegalArgumentException("no player named " + name + " is online");
    }
}
