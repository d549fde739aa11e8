/*
 * Runs the TNT Run rules by reacting to Bukkit events against the game state and the player list
 * held by the plugin main class. Joins and quits during LOBBY or PREGAME add players to that list
 * or remove them, and later joiners become spectators at the game spawn. Block placing and
 * breaking, all damage, weather changes and non-player spawns are cancelled, and hunger is held
 * full. During GAME each move by a listed player either clears the sand or gravel and TNT pair
 * under them or eliminates them below the minimum height.
 */
package net.cyreto.TNTRun;

import net.cyreto.TNTRun.runnable.AutoStart;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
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

public class ListenerEvents implements Listener {

	/**
	 * Plugin instance that supplies the shared player list, locations, messages and eliminate.
	 */
	private TNTRun main;
	
	public ListenerEvents(TNTRun tntRun){
		this.main = tntRun;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(GameState.isState(GameState.LOBBY) || GameState.isState(GameState.PREGAME)){
			main.getPlayers().add(p);
			p.getInventory().clear();		
			p.teleport(main.getLocLobby());
			p.setGameMode(GameMode.SURVIVAL);
			p.setHealth(20);
			p.setFoodLevel(20);
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', main.getJoinMessage()).replace("<prefix>", main.getPrefix())
					.replace("<player>", p.getName()).replace("<online>", String.valueOf(Bukkit.getOnlinePlayers().size())).replace("<maxplayer>", String.valueOf(Bukkit.getMaxPlayers())));
			// Uses equality, so only the join that brings the list to exactly the minimum starts
			// the countdown; with a minimum of 2 the second join fires it, and the switch to
			// PREGAME stops later joins from starting a second AutoStart.
			if(GameState.isState(GameState.LOBBY) && main.getPlayers().size() == main.getminPlayer()){
				GameState.setState(GameState.PREGAME);
				AutoStart start = new AutoStart(main);
				// No delay and a period of 20 ticks, so the countdown task runs once per second.
				start.runTaskTimer(main, 0, 20);
			}
		}else{
			p.setGameMode(GameMode.SPECTATOR);
			p.teleport(main.getLocGame());
			// A null join message suppresses the broadcast for late joiners.
			e.setJoinMessage(null);
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		if(GameState.isState(GameState.LOBBY) || GameState.isState(GameState.PREGAME)){
			e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', main.getQuitMessage()).replace("<prefix>", main.getPrefix())
					.replace("<player>", p.getName()).replace("<online>", String.valueOf(Bukkit.getOnlinePlayers().size()-1)).replace("<maxplayer>", String.valueOf(Bukkit.getMaxPlayers())));
			main.getPlayers().remove(p);
		}else{
			// Outside the lobby phases, a listed player who leaves is eliminated, which can end
			// the round if one player remains.
			if(main.getPlayers().contains(p)){
				e.setQuitMessage(null);
				main.eliminate(p);
			}else{
				e.setQuitMessage(null);
			}
		}
	}
	
	@EventHandler
	public void food(FoodLevelChangeEvent e){
		Player p = (Player)e.getEntity();
		// Hunger is reset to full on every change.
		p.setFoodLevel(20);
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		e.setCancelled(true);
	}
	

	@EventHandler
	public void spawn(EntitySpawnEvent e){
		// Only player entities may spawn.
		if(e.getEntity() instanceof Player){
			e.setCancelled(false);
		}else{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void damage(EntityDamageEvent e){
		// All damage is cancelled, so falls never hurt; leaving the arena is detected by the
		// height check in onMove.
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onPVP(EntityDamageByEntityEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(GameState.isState(GameState.GAME) && main.getPlayers().contains(p)){
			// Block coordinates one and two below the feet; a player at y 64.3 checks blocks at 63
			// and 62.
			final Location sable = new Location(p.getWorld(),
					p.getLocation().getBlockX(),p.getLocation().getBlockY()-1,p.getLocation().getBlockZ());
			final Location tnt = new Location(p.getWorld(),
					p.getLocation().getBlockX(),p.getLocation().getBlockY()-2,p.getLocation().getBlockZ());
			if((sable.getBlock().getType().equals(Material.SAND) || sable.getBlock().getType().equals(Material.GRAVEL)) && tnt.getBlock().getType().equals(Material.TNT)){
				// After a 10-tick delay both blocks become air, so the floor disappears behind the
				// player; the final locations are captured by the task.
				Bukkit.getScheduler().runTaskLater(main, new Runnable(){
					@Override
					public void run() {
						sable.getBlock().setType(Material.AIR);
						tnt.getBlock().setType(Material.AIR);
					}
				}, 10);
			}else{
				// The height check runs only when the player is not on a sand or gravel over TNT
				// pair; with a minimum of 40, y 39.5 eliminates.
				if(p.getLocation().getY() < main.getFinishBlock()){
					main.eliminate(p);
				}
			}
		}
	}
	@EventHandler
	public void onWeather(WeatherChangeEvent e){
		e.setCancelled(true);
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		Player p = e.getEntity();
		// Deaths of listed players count as eliminations, with the death message suppressed.
		if(main.getPlayers().contains(p)){
			e.setDeathMessage(null);
			main.eliminate(p);
		}
	}
}
