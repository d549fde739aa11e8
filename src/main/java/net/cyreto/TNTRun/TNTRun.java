/*
 * Loads the TNT Run settings from config into fields, locks the arena world into clear daytime,
 * registers the event listener and the BungeeCord outgoing channel, and records the arena blocks.
 * The player list kept here is shared with the listener through getPlayers, and eliminate is what
 * the listener calls for quits, falls and deaths: it removes the player, broadcasts, makes them a
 * spectator and checks for a winner. When exactly one player is left, the state becomes FINISH and
 * the Stop task is scheduled once per second.
 */
package net.cyreto.TNTRun;

import java.util.ArrayList;
import java.util.HashMap;

import net.cyreto.TNTRun.runnable.Stop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TNTRun extends JavaPlugin {

	/**
	 * World named by worldname; every location below is built on it.
	 */
	private World world;
	private int minPlayer;
	/**
	 * Players still in the round; the last one left is announced as the winner.
	 */
	private ArrayList<Player>players = new ArrayList<Player>();
	/**
	 * Maps each block-aligned location scanned by registerBlock to its original material.
	 */
	private HashMap<Location, Material>block = new HashMap<Location, Material>();
	/**
	 * The same scanned locations, kept unrounded and in scan order.
	 */
	private ArrayList<Location>locregen = new ArrayList<Location>();
	private String prefix;
	private Location loclobby;
	private Location locgame;
	/**
	 * Arena center, with Y set to the minimum height rather than a configured Y.
	 */
	private Location loc;
	private int radius;
	/**
	 * How far the block scan reaches above and below the minimum height.
	 */
	private int maxheigt;
	private int timer;
	/**
	 * Minimum height; a player in game below it is eliminated.
	 */
	private int finishMap;
	private int timerclose;
	private String join;
	private String quit;
	private String eliminate;
	private String winnerMessage;
	private String timer_message;
	private String timer_close;
	private String error_player;
	private String kickMessage;

	private FileConfiguration config;
	@Override
	public void onEnable() {
		this.config = getConfig();
		this.config.options().copyDefaults(true);
		this.config.options().copyHeader(true);
		saveDefaultConfig();
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"====================================================================================");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"\t\t\t\tTNTRun: "+ChatColor.GREEN+"Started\t\t\t\t\t\t     ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"\t\t\t\tAuthor: "+ChatColor.YELLOW+getDescription().getAuthors()+"\t\t\t\t\t\t ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"\t\t\t\tVersion: "+ChatColor.WHITE+getDescription().getVersion()+"        ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"====================================================================================");
		// The named world has to be loaded at enable, because the next lines use it directly.
		this.world = Bukkit.getWorld(this.config.getString("worldname"));
		this.world.setStorm(false);
		// Time 5000 with the daylight cycle turned off keeps the world in daytime.
		this.world.setTime(5000L);
		this.world.setGameRuleValue("doDaylightCycle", "false");
		getServer().getPluginManager().registerEvents(new ListenerEvents(this), this);
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		this.maxheigt = this.config.getInt("areneMaxHeiht");
		this.minPlayer = this.config.getInt("minimumplayer");
		this.prefix = ChatColor.translateAlternateColorCodes('&', this.config.getString("prefix"));
		this.timer = this.config.getInt("timerStart");
		this.timerclose = this.config.getInt("timerToCloseServer");
		this.finishMap = this.config.getInt("areneMinHeight");
		this.loclobby = new Location(getWorld(),this.config.getDouble("LocLobby.x"),this.config.getDouble("LocLobby.y"), this.config.getDouble("LocLobby.z"));
		// The extra 0.5 raises the spectator spawn half a block above the configured Y.
		this.locgame = new Location(getWorld(), this.config.getDouble("LocGame.x"),(this.config.getDouble("LocGame.y"))+0.5,this.config.getDouble("LocGame.z"));
		// Uses getFinishBlock, so finishMap must be read before this line.
		this.loc = new Location(getWorld(), 
				this.config.getDouble("areneCenter.x"),getFinishBlock(),this.config.getDouble("areneCenter.z"));
		this.radius = this.config.getInt("areneRadius");
		this.join = this.config.getString("joinMessage");
		this.quit = this.config.getString("quitMessage");
		this.eliminate = this.config.getString("eliminateMessage");
		this.winnerMessage = this.config.getString("winnerMessage");
		this.timer_message = this.config.getString("timerStartMessage");
		this.timer_close = this.config.getString("timerCloseMessage");
		this.error_player = this.config.getString("LimitPlayerMessage");
		this.kickMessage = this.config.getString("kickMessage");
		// LOBBY is set before registerBlock and before players can join, so joins are treated as
		// lobby joins.
		GameState.setState(GameState.LOBBY);
		// Needs loc, radius and maxheigt, so it has to stay after their assignments.
		registerBlock();
		super.onEnable();
	}
	

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"====================================================================================");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"\t\t\t\tTNTRun: "+ChatColor.RED+"Disable\t\t\t\t\t\t     ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"\t\t\t\tAuthor: "+ChatColor.YELLOW+getDescription().getAuthors()+"\t\t\t\t\t\t ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"\t\t\t\tVersion: "+ChatColor.WHITE+getDescription().getVersion()+"        ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"====================================================================================");
		super.onDisable();
	}
	
	public World getWorld(){
		return this.world;
	}
	
	public String getJoinMessage(){
		return this.join;
	}
	
	public String getQuitMessage(){
		return this.quit;
	}
	
	public String getWinnerMessage(){
		return this.winnerMessage;
	}
	
	public String getEliminateMessage(){
		return this.eliminate;
	}
	public String getTimerStartMessage(){
		return this.timer_message;
	}
	public String getTimerCloseMessage(){
		return this.timer_close;
	}
	
	public String getErrorLimitPlayer(){
		return this.error_player;
	}
	
	public String getKickMessage(){
		return this.kickMessage;
	}
	public int getminPlayer(){
		return this.minPlayer;
	}
	public ArrayList<Player>getPlayers(){
		return this.players;
	}
	public ArrayList<Location>getLocationRegen(){
		return this.locregen;
	}
	public HashMap<Location, Material>getRegenBlock(){
		return this.block;
	}
	public String getPrefix(){
		return this.prefix;
	}
	public Location getLocLobby(){
		return this.loclobby;
	}
	public Location getLocGame(){
		return this.locgame;
	}
	public int getTimer(){
		return this.timer;
	}
	public int getFinishBlock(){
		return this.finishMap;
	}
	public int getTimerStop(){
		return this.timerclose;
	}
	public FileConfiguration getConfiguration(){
		return this.config;
	}
	
	public void eliminate(Player player){
		getPlayers().remove(player);
		// Colour codes are translated after the placeholders are replaced, so codes inside the
		// prefix or name are translated too.
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', 
				getEliminateMessage()
				.replace("<player>", player.getName())
				.replace("<prefix>", getPrefix())));
		player.setGameMode(GameMode.SPECTATOR);
		player.teleport(getLocGame());
		// Called after removal so that the single remaining player is the winner.
		chekWin();
	}
	
	private void chekWin(){
		// Requires exactly one; if the last player leaves and the list becomes empty, no winner is
		// announced and Stop is not started.
		if(getPlayers().size() == 1){
			Player p = getPlayers().get(0);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getWinnerMessage()
					.replace("<prefix>", getPrefix())
					.replace("<player>", p.getName())));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getTimerCloseMessage()
					.replace("<prefix>", getPrefix())
					.replace("<timer>", String.valueOf(getTimerStop()))));
			GameState.setState(GameState.FINISH);
			Stop stop = new Stop(this);
			// Starts the Stop task at once and repeats it every 20 ticks.
			stop.runTaskTimer(this, 0, 20);
		}
	}
	
	public void registerBlock(){
		// Scans a box from minimum height minus maxheigt to plus maxheigt; with a minimum of 40,
		// maxheigt 10 and radius 20 that is y 30 to 50 and 41 values each of x and z, 35301 blocks
		// in all.
		for(double y = getFinishBlock()-this.maxheigt; y <= loc.getY()+this.maxheigt; y++){
			for(double x = loc.getX()-this.radius; x <= loc.getX()+this.radius; x++){
				for(double z = loc.getZ()-this.radius; z <= loc.getZ()+this.radius; z++){
					final Location loc2 = new Location(this.loc.getWorld(), x, y, z);
					if(loc2.getBlock().getType().equals(Material.SAND) ||
							loc2.getBlock().getType().equals(Material.GRAVEL) ||
							loc2.getBlock().getType().equals(Material.TNT)){
						// The key is the block's own location, so it is whole-numbered even when
						// the configured center has a fraction.
						getRegenBlock().put(loc2.getBlock().getLocation(), loc2.getBlock().getType());
						getLocationRegen().add(loc2);
					}
				}
			}
		}
	}
}
