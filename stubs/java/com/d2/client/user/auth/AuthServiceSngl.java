// Stand-in for the maker's holder of the sign-in service that ServiceInit sets up.
package com.d2.client.user.auth;

public class AuthServiceSngl
{
	static volatile AuthService s_Service;

	public static AuthService get()
	{
		return s_Service;
	}

	public static void set(AuthService service)
	{
		s_Service = service;
	}
}
