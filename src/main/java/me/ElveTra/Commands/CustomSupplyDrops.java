/*
 * Handles /CustomSupplyDrops drop <rarity>. After a permission check, it sends the sender a
 * confirmation and calls the matching rarity class to fill that supply drop's inventory. It then
 * broadcasts the drop's location to every online player holding CSD.Message. The location comes
 * from the Current.world, Current.x, Current.y and Current.z entries in Main.Configer's config,
 * which are read only after the inventory call, so the broadcast shows whatever that call left
 * there.
 */
package me.ElveTra.Commands;

import java.util.Arrays;

import me.ElveTra.ConfigManager.Messages;
import me.ElveTra.Main;
import me.ElveTra.Rarities.Common;
import me.ElveTra.Rarities.Rare;
import me.ElveTra.Rarities.SuperRare;
import me.ElveTra.Rarities.UnCommon;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CustomSupplyDrops implements CommandExecutor {
    Main Plugin;
    public CustomSupplyDrops(Main Plugin) {
        this.Plugin = Plugin;
    }




    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        /*
            /CustomSupplyDrops drop <Common|UnCommon|Rare|SuperRare>
         */

        if (cmd.getName().equalsIgnoreCase("CustomSupplyDrops")) {
            if (sender.hasPermission("CSD.Drop")) {

                // Both the sub-command and a rarity are needed; fewer than two arguments shows the
                // command info.
                if (args.length <= 1) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.CSDCommandInfo()));
                    return true;
                }

                else

                    if (args[0].equalsIgnoreCase("Drop")) {

                        // The sub-command word is matched case-insensitively, but the rarity must
                        // match exactly. So "drop rare" gets DropNotFound.
                        if (!Arrays.asList("Common", "UnCommon", "Rare", "SuperRare").contains(args[1])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',(Messages.DropNotFound())).replace("%rarity%", args[1]));
                            return true;
                        }
                        if (args[1].equals("Common")) {

                            // The success text is colour-translated first, then %rarity% is
                            // replaced. replaceAll treats its first argument as a regex, which
                            // causes no change here because the placeholders contain no special
                            // characters.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',(Messages.DropSuccess())).replaceAll("%rarity%", "Common"));

                            // Runs before the broadcast loop, which reads the Current entries
                            // afterwards.
                            Common.setCommonSupplyDropInventory();

                            // Every online player with CSD.Message, including the sender if
                            // permitted, gets the Common broadcast. Its %world%, %x%, %y% and %z%
                            // are filled from Main.Configer's Current section as strings.
                            for (Player online : Bukkit.getServer().getOnlinePlayers()) {
                                if (online.hasPermission("CSD.Message")) {
                                    online.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.CommonSupplyDropBroadcast())
                                            .replaceAll("%world%", Main.Configer.getConfig().getString("Current.world"))
                                            .replaceAll("%x%", Main.Configer.getConfig().getString("Current.x"))
                                            .replaceAll("%y%", Main.Configer.getConfig().getString("Current.y"))
                                            .replaceAll("%z%", Main.Configer.getConfig().getString("Current.z")));
                                }
                            }
                        }

                        // Each rarity is tested with its own if rather than else-if; since the
                        // names differ, at most one branch runs per call.
                        if (args[1].equals("UnCommon")) {


                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',(Messages.DropSuccess())).replaceAll("%rarity%", "UnCommon"));

                            UnCommon.setUnCommonSupplyDropInventory();


                            for (Player online : Bukkit.getServer().getOnlinePlayers()) {
                                if (online.hasPermission("CSD.Message")) {
                                    online.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.UnCommonSupplyDropBroadcast())
                                            .replaceAll("%world%", Main.Configer.getConfig().getString("Current.world"))
                                            .replaceAll("%x%", Main.Configer.getConfig().getString("Current.x"))
                                            .replaceAll("%y%", Main.Configer.getConfig().getString("Current.y"))
                                            .replaceAll("%z%", Main.Configer.getConfig().getString("Current.z")));
                                }
                            }


                        }


                        // Same sequence for Rare: confirm, fill via Rare, then broadcast
                        // RareSupplyDropBroadcast.
                        if (args[1].equals("Rare")) {

                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',(Messages.DropSuccess())).replaceAll("%rarity%", "Rare"));

                            Rare.setRareSupplyDropInventory();

                            for (Player online : Bukkit.getServer().getOnlinePlayers()) {
                                if (online.hasPermission("CSD.Message")) {
                                    online.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.RareSupplyDropBroadcast())
                                            .replaceAll("%world%", Main.Configer.getConfig().getString("Current.world"))
                                            .replaceAll("%x%", Main.Configer.getConfig().getString("Current.x"))
                                            .replaceAll("%y%", Main.Configer.getConfig().getString("Current.y"))
                                            .replaceAll("%z%", Main.Configer.getConfig().getString("Current.z")));
                                }
                            }
                        }

                        // SuperRare is the only branch that returns inside its block; the others
                        // reach the final return, with the same result of true.
                        if (args[1].equals("SuperRare")) {

                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',(Messages.DropSuccess())).replaceAll("%rarity%", "SuperRare"));

                            SuperRare.setSuperRareSupplyDropInventory();

                            for (Player online : Bukkit.getServer().getOnlinePlayers()) {
                                if (online.hasPermission("CSD.Message")) {
                                    online.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.SuperRareSupplyDropBroadcast())
                                            .replaceAll("%world%", Main.Configer.getConfig().getString("Current.world"))
                                            .replaceAll("%x%", Main.Configer.getConfig().getString("Current.x"))
                                            .replaceAll("%y%", Main.Configer.getConfig().getString("Current.y"))
                                            .replaceAll("%z%", Main.Configer.getConfig().getString("Current.z")));
                                }
                            }
                            return true;
                        }

                    }
                else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.CSDCommandInfo()));

            } else {
                // Players lacking CSD.Drop get the no-permission message and nothing else happens.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.CSDNoPermissions()));

            }
        }
        // Always returns true, so the server never shows the command's registered usage text, even
        // for unmatched rarities.
        return true;
    }
}
