/*
 * Lets a sender with CSD.StartDrops call Main.repeatingTask(), then confirms to the sender and
 * logs the configured Announcer-Delay, in minutes, to the server console.
 */
package me.ElveTra.Commands;

import me.ElveTra.ConfigManager.Messages;
import me.ElveTra.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StartDrops implements CommandExecutor {
    Main Plugin;
    public StartDrops(Main Plugin) {
        this.Plugin = Plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("StartDrops")) {

            // Unlike the other commands, console senders are accepted too; senders lacking the
            // permission get no reply.
            if (sender.hasPermission("CSD.StartDrops")) {
                Main.repeatingTask();
                sender.sendMessage( ChatColor.translateAlternateColorCodes('&',Messages.StartDrops()));
                Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Starting Automatic Supply Drops in " + Main.Configer.getConfig().getString("Announcer-Delay") + " Minutes.");

            }

        }
        return true;
    }
}
