// A plain stand-in for the BungeeCord proxy, which no registry serves: no network, stdin is the console.
package net.md_5.bungee;

import static net.bytebuddy.matcher.ElementMatchers.isAbstract;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.logging.Logger;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.StubMethod;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;

/**
 * Runs plugins from the plugins folder with players named in the arguments, each a dynamic proxy;
 * unlike the concrete real class, this one is abstract, and a ByteBuddy subclass makes each
 * abstract method return a default value.
 */
public abstract class BungeeCord extends ProxyServer {

	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	// A player or the console (null permissions: all of them)
	private <T> T sender(Class<T> type, String name, List<String> permissions) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
			switch(method.getName()) {
			case "getName":
			case "getDisplayName":
				return name;
			case "hasPermission":
				return permissions == null || permissions.contains(args[0]);
			case "disconnect":
				players.remove(name);
				System.out.println("["+name+"] disconnected: "+((BaseComponent) args[0]).toPlainText());
				return null;
			case "sendMessage":
				System.out.println("["+name+"] "+((BaseComponent) args[0]).toPlainText());
				return null;
			}
			return method.getReturnType() == boolean.class ? false : null;
		}));
	}

	public ProxiedPlayer getPlayer(String name) { return players.get(name); }
	public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
	public PluginManager getPluginManager() { return pluginManager; }
	public Logger getLogger() { return Logger.getLogger("BungeeCord"); }
	public File getPluginsFolder() { return new File("plugins"); }
	/**
	 * Unlike BungeeCord, which returns one shared console sender, each call here builds a new
	 * proxy that grants every permission.
	 */
	public CommandSender getConsole() { return sender(CommandSender.class, "CONSOLE", null); }
	public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
	public ProxyConfig getConfig() { return sender(ProxyConfig.class, "config", null); }

	// Arguments: the online players, Name or Name:perm1,perm2. Input "Name: command" is that player's.
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		BungeeCord proxy = new ByteBuddy().subclass(BungeeCord.class).method(isAbstract()).intercept(StubMethod.INSTANCE)
				.make().load(BungeeCord.class.getClassLoader()).getLoaded().getConstructor().newInstance();
		ProxyServer.setInstance(proxy);
		for(String arg : args) {
			List<String> player = Arrays.asList(arg.split("[:,]"));
			proxy.players.put(player.get(0), proxy.sender(ProxiedPlayer.class, player.get(0), player.subList(1, player.size())));
		}
		proxy.pluginManager.detectPlugins(proxy.getPluginsFolder());
		proxy.pluginManager.loadPlugins();
		proxy.pluginManager.enablePlugins();
		Scanner in = new Scanner(System.in, "UTF-8");
		while(in.hasNextLine()) {
			String[] typed = in.nextLine().split(": ", 2);
			CommandSender sender = typed.length > 1 ? proxy.getPlayer(typed[0]) : proxy.getConsole();
			if(sender != null)
				proxy.pluginManager.dispatchCommand(sender, typed[typed.length-1]);
		}
	}
}
