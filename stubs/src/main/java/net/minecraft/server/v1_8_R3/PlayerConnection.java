/*
 * Stand-in for a player's connection: a title packet reaches the player as its text.
 */
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {
    private final CraftPlayer player;

    PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public void sendPacket(PacketPlayOutTitle packet) {
        player.receive(packet.action == PacketPlayOutTitle.EnumTitleAction.TITLE ? " title" : " subtitle", packet.text.text);
    }
}
