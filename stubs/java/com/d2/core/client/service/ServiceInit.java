// Stand-in for the maker's client service set-up: it sets up the in-memory sign-in service once.
package com.d2.core.client.service;

import com.d2.client.user.auth.AuthService;
import com.d2.client.user.auth.AuthServiceSngl;

public class ServiceInit
{
	static final ServiceInit s_Instance = new ServiceInit();

	boolean m_Done = false;

	public static ServiceInit instance()
	{
		return s_Instance;
	}

	/**
	 * Later calls do nothing.
	 */
	public synchronized void initOnceOnly()
	{
		if (m_Done)
		{
			return;
		}
		m_Done = true;
		AuthServiceSngl.set(new AuthService());
	}
}
