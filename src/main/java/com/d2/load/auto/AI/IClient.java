package com.d2.load.auto.AI;

import com.d2.serv.game.Kernel.Tools.VarList;

public interface IClient {
	
	//获取配置文件中的值
	String GetConfigValue(String key);
	
	//自定义消息
	boolean Custom(int customid, VarList varlist); 
	
	/**
	 * Id of this client's own object.
	 */
	OBJID GetSelf();
	
	//获取位置
	float PosX(OBJID id);
	/**
	 * Positions are 0 for ids that are not known.
	 */
	float PosZ(OBJID id);
	
	//获取NPC总数
	int GetNpcCount();
	//通过下标 获取 OBJID
	OBJID GetNpc(int index);
	//发送查询消息
	void SelectNpc(OBJID id);
	//获取属性 Int
	int QueryInt(OBJID id,String pro);
	//获取属性 String
	String QueryString(OBJID id,String pro);
}
