// Stand-in for the maker's sign-in failure.
package com.d2.client.user;

public class UserException extends Exception
{
	public UserException(String message)
	{
		super(message);
	}
}
