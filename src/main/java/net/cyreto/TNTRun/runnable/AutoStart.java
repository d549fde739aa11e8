/*
 * Counts down to the start of a round, one step per run of this scheduled task. Each run first
 * falls back to the lobby state and stops if too few players remain; otherwise it announces the
 * count at set values, and at zero it switches the shared state to GAME and teleports every listed
 * player to the game location.
 */
package net.cyreto.TNTRun.runnable;

import net.cyreto.TNTRun.GameState;
import net.cyreto.TNTRun.TNTRun;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoStart extends BukkitRunnable {


    private TNTRun main;
 
    private int timer;

    public AutoStart(TNTRun main){
    	this.main=main;
    	this.timer=main.getTimer();
    }

    public void run(){
    	if(main.getPlayers().size()<main.getminPlayer()){
    	//On annule le timer
    	timer = main.getminPlayer();
        GameState.setState(GameState.LOBBY);
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', main.getErrorLimitPlayer().replace("<prefix>", main.getPrefix())));
        cancel();
        return;
    }
     
    if(timer==0) {
        GameState.setState(GameState.GAME);
        for(Player player : main.getPlayers()) {
        	
             player.teleport(main.getLocGame());
        }
     
        cancel();
        return;
    }
    // Announces at each listed mark and at every value from 5 down to 1; zero never gets here
    // because it returns above.
    if(timer == 180 || timer == 120 || timer == 90 || timer == 60 || timer == 30 || timer == 15 || timer == 10 || timer <= 5){
    	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', main.getTimerStartMessage().replace("<prefix>", main.getPrefix()).replace("<timer>",timer+"")));
    }
    timer--;
   
    	 
}
}
