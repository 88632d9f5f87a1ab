// Stand-in for the maker's com.d2.util.CollectionUtils.
package com.d2.util;

import java.util.Collection;

public class CollectionUtils
{
	public static boolean isEmpty(Collection c)
	{
		return c == null || c.isEmpty();
	}
}
