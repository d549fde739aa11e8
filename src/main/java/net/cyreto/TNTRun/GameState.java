/*
 * Lists the game phases and keeps one shared static current phase, which stays null until first
 * set.
 */
package net.cyreto.TNTRun;

public enum GameState {

	LOBBY, PREGAME, GAME, FINISH;

	private static GameState state;

	public static void setState(GameState state){
		GameState.state = state;
	}

	public static boolean isState(GameState state){
		return GameState.state == state;
	}
}
