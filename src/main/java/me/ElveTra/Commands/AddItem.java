/*
 * Handles a player command that writes a new item entry into the SupplyDrop config under a rarity
 * section and a numeric key, then saves it. The argument count, the rarity name and the integer
 * fields are all checked before anything is written. Every path replies with a message from
 * Messages and returns true.
 */
package me.ElveTra.Commands;

import me.ElveTra.ConfigManager.Messages;
import me.ElveTra.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddItem implements CommandExecutor {
    Main Plugin;
    public AddItem(Main Plugin) {
        this.Plugin = Plugin;
    }







    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        //AddItem <Common|UnCommon|Rare|SuperRare> <key> <id> <amount> <name> <lore>
        if (!(sender instanceof Player)) {
            System.out.print("Only Players Can Use This Command!");
            return true;
        }
        Player p = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("AddItem")) {
            if(p.hasPermission("CSD.AddItem")){

                // Six arguments are required: rarity, key, id, amount, name and lore. With five or
                // fewer, the usage info is shown, which also makes args[0] through args[5] safe to
                // index below.
                if(args.length <= 5){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.AddItemCommandInfo()));
                    return true;
                }

                else if((args[0].isEmpty() && args[1].isEmpty() && args[2].isEmpty()) ||
                        (!args[0].equals("Common")) && (!args[0].equals("UnCommon")) && (!args[0].equals("Rare")) && (!args[0].equals("SuperRare"))){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.AddItemCommandInfo()));
                    return true;
                }

                else
                {
                    // Key, id and amount must each parse as an int. Name and lore are stored as
                    // typed, and any arguments after args[5] are ignored.
                    if(isInt(args[1]) && isInt(args[2]) && isInt(args[3])) {

                        // Entries land at paths like Rare.3.id, with id and amount written as
                        // numbers. Durability 0, chance 100 with chance disabled and a null
                        // enchantments value, which removes that key, are fixed defaults.
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".id", Integer.parseInt(args[2]));
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".durability", 0);
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".amount", Integer.parseInt(args[3]));
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".chanceEnabled", false);
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".chance", 100);
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".enchantments", null);
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".lore", args[5]);
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".name", args[4]);
                        Main.SupplyDrop.saveConfig();

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.AddItemSuccess()));
                        return true;

                    }
                    else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.MustBeInt()));
                        return true;
                    }
                }
            }
            else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.AddItemNoPermissions()));
                return true;
            }
        }
        return true;
    }




    /**
     * True only when Integer.parseInt succeeds, so a value outside int range such as 3000000000 is
     * rejected.
     */
    public boolean isInt(String num){
        try {
            Integer.parseInt(num);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }

    }


}
