/*
 * Creates a batch of new master accounts before each test and then authenticates each one by
 * screen name and password through the auth service singleton. The test fails if any
 * authentication returns null. The batch size is mlen, which defaults to 1 and can be changed
 * through setAccountLength.
 */
package com.d2.load.user;

import com.d2.AccountUtil;
import com.d2.client.user.Account;
import com.d2.client.user.MasterAccount;
import com.d2.client.user.UserException;
import com.d2.client.user.auth.AuthService;
import com.d2.client.user.auth.AuthServiceSngl;
import com.d2.core.client.service.ServiceException;
import com.d2.core.client.service.ServiceInit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Test for the auth service.
 */
public class TestAuth extends TestCase {
   private static Log sLog = LogFactory.getLog(TestAuth.class);
   private List mlist = null;
	private int mlen = 1;
	private AuthService mAuthService;
	
   public TestAuth(String testCase) {
      super(testCase);
   }
   
	/**
	 * This only affects setUp calls made afterwards, and zero or negative values leave the current
	 * length unchanged.
	 */
	public void setAccountLength(int i )
	{
		if (i>0)
			mlen = i;
	}   
   //execute before each test case executes
   public void setUp() throws Exception {
      super.setUp();
      
      // Init the service
      ServiceInit.instance().initOnceOnly();
      	
   	// Make a list of new accounts
      mlist= new ArrayList();
      // The service layer is initialized on the line above before the singleton is fetched, and it
      // is fetched again on each setUp.
      mAuthService = AuthServiceSngl.get();
   	// With the default mlen of 1, each test run creates and authenticates exactly one fresh
   	// account.
   	for (int i=0; i< mlen; i++)
   	{
	   	MasterAccount account = AccountUtil.newAccount();
	      assertNotNull("mAccount is null.", account);
	      mlist.add(account);
   	}
   }
   	
	//execute after each test case executes
	protected void tearDown() throws Exception
   {
		super.tearDown();
	}
   	
   /**
    * Authenticates each account created in setUp.
    */
   	public void testAuthAccount() throws UserException, ServiceException {
		Account limacct;
		// The list is filled by setUp, so running this test without setUp would fail on a null
		// list.
		for (Iterator it = mlist.iterator(); it.hasNext();)
		{
			limacct = (Account) it.next();
			sLog.info("AuthService.authAccount(" + limacct + ")");
			Account acct1 = mAuthService.authAccount(
					limacct.getScreenName(), limacct.getPassword(), "127.0.0.1");
			assertNotNull("auth failed. account is null.", acct1);
		}
	}
}
