/*
 * Phases a round passes through in order, held in Main.status.
 */
package evrivio.game;

public enum GameState
{
	LOBBY, WARMUP, GRACE, INGAME, RESTART;
}
