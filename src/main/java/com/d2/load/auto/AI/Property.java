/*
 * Pairs a property name with its untyped value for PropertyMaster.
 */
package com.d2.load.auto.AI;

public class Property {
	String m_Name;
	Object  m_Value;
}
