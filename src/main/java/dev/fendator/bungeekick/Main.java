/*
 * Sets the plugin up on enable. It makes sure the data folder and Kick.yml exist, loads the file
 * into the shared static cfg, and seeds a default KickMSG line list if none is present, saving it.
 * Finally it registers the kick command, whose getKickMSG calls read cfg, so onEnable must run
 * first.
 */
package dev.fendator.bungeekick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin{
	
	public static File configFile;
	public static File dataFolder;
	public static Configuration cfg;
	
	public void onEnable() {
		dataFolder = getDataFolder();
		if(!dataFolder.exists())
			dataFolder.mkdirs();
		configFile = new File(dataFolder, "Kick.yml");
		if (!configFile.exists())
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		try {
			cfg = YamlConfiguration.getProvider(YamlConfiguration.class).load(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Write the default kick message on first start
		if(cfg.get("KickMSG") == null) {
			List<String> lines = new ArrayList<String>();
			lines.add("");
			lines.add("&7Du wurdest vom &5SampleNet&7.&5example &7Netzwerk gekickt!");
			lines.add("&3Von§8: &e%von%");			
			lines.add("&3Grund§8: &e%grund%");
			lines.add("");
			cfg.set("KickMSG", lines);
			saveConfig();
		}
		BungeeCord.getInstance().getPluginManager().registerCommand(this, new KICK("kick"));
	}

	
	public static void saveConfig() {
		try {
			YamlConfiguration.getProvider(YamlConfiguration.class).save(cfg, configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts a newline before each template line, so two lines A and B give "\nA\nB". Each line's &
	 * signs become § before %grund% and %von% are filled in, so an & inside the reason or the
	 * sender name is left as it is.
	 */
	public static String getKickMSG(String reason, String sender) {
		String result = "";
		List<String> lines = cfg.getStringList("KickMSG");
		for(int i = 0; i < lines.size();i++) {
			result = result+"\n"+lines.get(i).replaceAll("&", "§").replace("%grund%", reason).replace("%von%", sender);
		}
		return result;
	}
	

}
