/*
 * An empty class that holds no state and no behaviour.
 */
package evrivio.chest;

public class Chest_Manager
{
}
