// Stand-in for the maker's sign-in service: a plain in-memory store of accounts.
package com.d2.client.user.auth;

import com.d2.client.user.Account;
import com.d2.client.user.UserException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthService
{
	Map<String, Account> m_Accounts = new ConcurrentHashMap<String, Account>();

	public void addAccount(Account account)
	{
		m_Accounts.put(account.getScreenName(), account);
	}

	/**
	 * The account when the name and password match; the ip is not checked.
	 */
	public Account authAccount(String screenName, String password, String ip) throws UserException
	{
		Account account = m_Accounts.get(screenName);
		if (account == null || !account.getPassword().equals(password))
		{
			throw new UserException("bad screen name or password for " + screenName);
		}
		return account;
	}
}
