/*
 * Handles a player command that copies the item in the player's hand into the SupplyDrop config
 * under a rarity section and integer key, then saves it. Type id, durability, amount, display name
 * and lore come from the held stack, while the chance settings get fixed defaults.
 */
package me.ElveTra.Commands;

import java.util.List;

import me.ElveTra.ConfigManager.Messages;
import me.ElveTra.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class AddItemHand implements CommandExecutor {
    Main Plugin;
    public AddItemHand(Main Plugin) {
        this.Plugin = Plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // AddItemHand <Common|UnCommon|Rare|SuperRare> <key>
        if (!(sender instanceof Player)) {
            System.out.print("Only Players Can Use This Command!");
            return true;
        }
        Player p = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("AddItemHand")) {
            if(p.hasPermission("CSD.AddItemHand")){

                // Needs at least a rarity and a key; extra arguments are ignored.
                if(args.length <= 1){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.AddItemHandCommandInfo()));
                    return true;
                }


                // The key is validated before the rarity, so a non-integer key and an unknown
                // rarity both end in the same usage message.
                if(isInt(args[1])) {

                    if ((!args[0].equals("Common")) && (!args[0].equals("UnCommon")) && (!args[0].equals("Rare")) && (!args[0].equals("SuperRare"))) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.AddItemHandCommandInfo()));
                        return true;
                    } else {
                        PlayerInventory inv = p.getInventory();


                        // Each field reads getItemInHand() again, and the writes land at paths
                        // like SuperRare.5.durability. Chance is stored here as the string "100",
                        // whereas AddItem writes the integer 100.
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".id", inv.getItemInHand().getTypeId());
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".durability", inv.getItemInHand().getDurability());
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".amount", inv.getItemInHand().getAmount());
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".chanceEnabled", false);
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".chance", "100");
                        // The drops read lore as one text, so lore lines are joined and a missing
                        // lore is stored as empty text.
                        List<String> lore = inv.getItemInHand().getItemMeta().getLore();
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".lore", lore == null ? "" : String.join(" ", lore));
                        Main.SupplyDrop.getConfig().set(args[0] + "." + args[1] + ".name", inv.getItemInHand().getItemMeta().getDisplayName());
                        Main.SupplyDrop.saveConfig();

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.AddItemHandSuccess()));


                    }
                }
                else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.AddItemHandCommandInfo()));
                }
            }
            else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',Messages.AddItemHandNoPermissions()));
            }
        }
        return true;
    }

    /**
     * Same int check as in AddItem: true only when Integer.parseInt succeeds.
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
