// Bukkit API stand-in: the server, which is also its console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File pluginsFolder;
	private final World world = new World();
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger();
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public static void main(String[] args) {
		Server server = new Server(new File("plugins"));
		server.enable();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			try {
				server.command(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		server.disable();
	}

	public World getWorld(String name) { return name.equals("world") ? world : null; }
	public List<Player> getOnlinePlayers() { return new ArrayList<>(players); }
	/**
	 * Fixed at 20 here; a real server reads its limit from its settings.
	 */
	public int getMaxPlayers() { return 20; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public Messenger getMessenger() { return messenger; }

	public Player getPlayer(String name) { return players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null); }

	public void enable() {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		try {
			plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugin.init(new File(pluginsFolder, description.getString("name")), description);
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
		scheduler.cancelTasks(plugin);
		pluginManager.unregisterEvents(plugin);
	}

	public void reload() {
		disable();
		enable();
	}

	public void join(String name) {
		// A full stub server throws, where a real one turns the joining player away.
		if (players.size() == getMaxPlayers()) {
			throw new IllegalStateException("the server is full");
		}
		Player player = new Player(name, new Location(world, 0, 64, 0));
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player);
		pluginManager.callEvent(event);
		sendMessage(event.getJoinMessage());
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player);
		pluginManager.callEvent(event);
		sendMessage(event.getQuitMessage());
		players.remove(player);
	}

	/**
	 * These text commands are this stub's own, not Bukkit's; the first word picks the action, and
	 * for quit, move, hit, die and the like the second word must name an online player.
	 */
	public void command(String line) {
		String[] a = line.split(" +");
		Player player = a[0].matches("quit|move|player|place|break|damage|hit|hunger|die") ? player(a[1]) : null;
		switch (a[0]) {
		case "join": join(a[1]); break;
		case "quit": quit(player); break;
		case "move":
			player.teleport(location(a, 2));
			pluginManager.callEvent(new PlayerMoveEvent(player));
			break;
		case "tick": scheduler.tick(Integer.parseInt(a[1])); break;
		case "fill":
			Location from = location(a, 1), to = location(a, 4);
			for (int x = from.getBlockX(); x <= to.getBlockX(); x++) {
				for (int y = from.getBlockY(); y <= to.getBlockY(); y++) {
					for (int z = from.getBlockZ(); z <= to.getBlockZ(); z++) {
						world.setType(new Location(world, x, y, z), Material.valueOf(a[7].toUpperCase()));
					}
				}
			}
			break;
		case "block": sendMessage(location(a, 1).getBlock().getType().name()); break;
		case "player":
			Location at = player.getLocation();
			sendMessage(a[1] + " " + player.getGameMode() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + player.getHealth() + " " + player.getFoodLevel());
			break;
		case "reload": reload(); break;
		case "place": fire(new BlockPlaceEvent()); break;
		case "break": fire(new BlockBreakEvent()); break;
		case "damage": fire(new EntityDamageEvent(player)); break;
		case "hit": fire(new EntityDamageByEntityEvent(player(a[2]))); break;
		// spawn with a player's name spawns that player; any other word spawns a bare Entity.
		case "spawn": fire(new EntitySpawnEvent(getPlayer(a[1]) != null ? getPlayer(a[1]) : new Entity())); break;
		case "weather": fire(new WeatherChangeEvent()); break;
		case "hunger":
			player.setFoodLevel(player.getFoodLevel() - 1);
			fire(new FoodLevelChangeEvent(player));
			break;
		case "die":
			PlayerDeathEvent event = new PlayerDeathEvent(player, a[1] + " died");
			pluginManager.callEvent(event);
			sendMessage(event.getDeathMessage());
			break;
		default: throw new IllegalArgumentException("unknown command " + a[0]);
		}
	}

	private Player player(String name) { return Objects.requireNonNull(getPlayer(name), "no player " + name); }

	private Location location(String[] a, int index) {
		return new Location(world, Double.parseDouble(a[index]), Double.parseDouble(a[index + 1]), Double.parseDouble(a[index + 2]));
	}

	/**
	 * Prints the event name with cancelled or allowed, a line real Bukkit never writes.
	 */
	private void fire(Event event) {
		pluginManager.callEvent(event);
		sendMessage(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " allowed"));
	}

	public void sendMessage(String message) {
		if (message != null) {
			System.out.println(message);
		}
	}
}
