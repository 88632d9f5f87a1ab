// Stand-in for the maker's account helper: makes accounts that the sign-in service knows.
package com.d2;

import com.d2.client.user.MasterAccount;
import com.d2.client.user.auth.AuthServiceSngl;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountUtil
{
	static AtomicInteger s_Serial = new AtomicInteger();

	/**
	 * A fresh screen name and password, added to the service that ServiceInit set up.
	 */
	public static MasterAccount newAccount()
	{
		MasterAccount account = new MasterAccount("user" + s_Serial.incrementAndGet(),
				UUID.randomUUID().toString());
		AuthServiceSngl.get().addAccount(account);
		return account;
	}
}
