// Stand-in for the maker's client service exception.
package com.d2.core.client.service;

public class ServiceException extends Exception
{
}
