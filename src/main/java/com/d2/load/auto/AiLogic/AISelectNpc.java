/*
 * Bot behaviour that, on each Run, picks a random index among the NPCs the client reports and
 * selects that NPC, doing nothing when the count is zero or less.
 */
package com.d2.load.auto.AiLogic;

import com.d2.load.auto.AI.IAI;
import com.d2.load.auto.AI.IClient;
import com.d2.load.auto.AI.OBJID;
import com.d2.serv.game.Public.LogicTool;

public class AISelectNpc implements IAI
{
	
	public boolean Init(IClient client)
	{
		
		return true;
	}
	
	public void Run(IClient client)
	{
		
		int npccount = client.GetNpcCount();
		if (npccount <= 0)
		{
			return;
		}
		
		int npcindex = LogicTool.RandInt(0, npccount-1);
		OBJID id = client.GetNpc(npcindex);
		client.SelectNpc(id);
	}

}
