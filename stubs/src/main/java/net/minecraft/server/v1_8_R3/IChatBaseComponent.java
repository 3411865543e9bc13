/*
 * Stand-in for the server's chat component: the plain text of a JSON chat message, parsed by
 * bungeecord-chat.
 */
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class IChatBaseComponent {
    final String text;

    IChatBaseComponent(String text) {
        this.text = text;
    }

    public static class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(BaseComponent.toPlainText(ComponentSerializer.parse(json)));
        }
    }
}
