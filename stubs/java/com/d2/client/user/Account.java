// Stand-in for the maker's sign-in account.
package com.d2.client.user;

public class Account
{
	String m_ScreenName;
	String m_Password;

	public Account(String screenName, String password)
	{
		m_ScreenName = screenName;
		m_Password = password;
	}

	public String getScreenName()
	{
		return m_ScreenName;
	}

	public String getPassword()
	{
		return m_Password;
	}
}
