package com.d2.load.auto.AI;

public class OBJID {
	int m_Obj1;
	int m_Obj2;
	int m_Obj3;
	
	@Override
	public boolean equals(Object obj) {
		// Throws ClassCastException for other types; null, as in an empty child slot, is not equal.
		if(obj == null)
			return false;
		OBJID other = (OBJID)obj;
		if(other.m_Obj1 == this.m_Obj1 &&
		   other.m_Obj2 == this.m_Obj2 &&
		   other.m_Obj3 == this.m_Obj3  )
			return true;
		
		return false;		
	}
	
	@Override
	public int hashCode() {
		// Combines the three parts so that equal ids hash alike, as the HashMap in ObjectMaster
		// needs.
		int result = m_Obj1;
	    result = 31 * result + m_Obj2;
	    result = 31 * result + m_Obj3;
	    
	    return result;
	}
}
