// Stand-in for the maker's master account.
package com.d2.client.user;

public class MasterAccount extends Account
{
	public MasterAccount(String screenName, String password)
	{
		super(screenName, password);
	}
}
