/*
 * Implements the kick command. A sender with the kick permission names an online player and gives
 * a reason. The reason words are joined and passed, with the sender's name, to Main's configured
 * message template. The target is disconnected with that text, and every online player who holds
 * the same permission is told who was kicked and why.
 */
package dev.fendator.bungeekick;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class KICK extends Command {

	public KICK(String name) {
		super(name);
	}

	public void execute(CommandSender sender, String[] args) {
		if(sender.hasPermission("system.kick")) {
			if(args.length < 2) {
				sender.sendMessage(new TextComponent("§cNutze§8: §c/kick <Spieler> <Grund>"));
			} else {
				if(BungeeCord.getInstance().getPlayer(args[0])!=null) {
					ProxiedPlayer target = BungeeCord.getInstance().getPlayer(args[0]);
					String reason = "";
					// Each argument after the player name gets a leading space, so for /kick Bob
					// spam now the reason becomes " spam now", with a leading space.
					for(int i = 1; i < args.length;i++) {
						reason = reason+" "+args[i];
					}
					String kickMessage = Main.getKickMSG(reason, sender.getName());
					target.disconnect(new TextComponent(kickMessage));
					for(ProxiedPlayer player : BungeeCord.getInstance().getPlayers()) {
						if(player.hasPermission("system.kick")) {
							player.sendMessage(new TextComponent("§7Der Spieler §c"+target.getDisplayName()+" §7wurde von §a"+sender.getName()+" §7gekickt!"));
							player.sendMessage(new TextComponent("§3Grund§8: §e"+reason));
						}
					}
				} else {
					sender.sendMessage(new TextComponent("§cDieser Spieler ist momentan nicht online!"));
				}
			}
		} else {
			sender.sendMessage(new TextComponent("§cYou do not have permission to execute this command!"));
		}
	}

}
