// Stand-in for the maker's LogicTool.
package com.d2.serv.game.Public;

import java.util.concurrent.ThreadLocalRandom;

public class LogicTool
{
	/**
	 * A random number from min to max, both included.
	 */
	public static int RandInt(int min, int max)
	{
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}
}
