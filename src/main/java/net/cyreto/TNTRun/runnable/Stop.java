/*
 * Ends a round in steps keyed to a countdown that starts at the configured stop timer and drops by
 * one on each run: at 3 it moves every online player off, at 2 it restores saved blocks, at 0 it
 * reloads the server. Steps above the start value are never reached.
 */
package net.cyreto.TNTRun.runnable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.cyreto.TNTRun.TNTRun;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Stop extends BukkitRunnable {


    private TNTRun main;
 
    private int timer;

    public Stop(TNTRun main){
    	this.main=main;
    	this.timer=main.getTimerStop();
    }

    public void run(){
    	if(timer==3){
    		for(Player pls : Bukkit.getOnlinePlayers()){
    			// With the bungeecord option on, a Connect message naming the configured lobby
    			// server goes over the BungeeCord channel; otherwise the player is kicked.
    			if(main.getConfig().getBoolean("bungeecord")){
    				ByteArrayOutputStream b = new ByteArrayOutputStream();
    				DataOutputStream out = new DataOutputStream(b);

    				try
    				{
    					out.writeUTF ("Connect");
    					out.writeUTF (main.getConfiguration().getString("serverlobbyname"));
    				}
    				catch (IOException e)
    				{
    					e.printStackTrace();
    				}
    				pls.sendPluginMessage (main, "BungeeCord", b.toByteArray());
    	}
    			else{
    	pls.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.getKickMessage()));
    			}
    }
    	}
    	if(timer==2){
    	for(Location loc : main.getLocationRegen()){
    		// Sets each regen location back to the material stored for its block location, with
    		// physics applied.
    		Material m = main.getRegenBlock().get(loc.getBlock().getLocation());
    		loc.getBlock().setType(m,true);
    			}
    		}
    	if(timer==0){
    		Bukkit.reload();
    	}
    	 timer--;
}
}
