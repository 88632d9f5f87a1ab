/*
 * Bot behaviour cycling through seven steps: steps 0 to 4 send a message with the bot's own name
 * and a fixed text through Custom id 145, step 5 sends id 142 and step 6 id 144, both without
 * payload.
 */
package com.d2.load.auto.AiLogic;

import com.d2.load.auto.AI.IAI;
import com.d2.load.auto.AI.IClient;
import com.d2.load.auto.AI.OBJID;
import com.d2.serv.game.Kernel.Tools.VarList;

public class AISendMail implements IAI
{
	int flag = 0;
	public boolean Init(IClient client)
	{
		return true;
	}
	
	public void Run(IClient client)
	{
		// The sixth call has flag 5, so it sends id 142.
		int step = flag++%7;
		if(step!=5 && step!=6)
		{
			VarList var = new VarList();
			OBJID self = client.GetSelf();
			var.AddString( client.QueryString(self, "Name") );
			var.AddString( "我是机器人，我给自己发邮件！" );
			client.Custom( 145, var);
		}
		
		if(step ==5 )
		{
			client.Custom( 142, null);
		}
		if(step ==6 )
		{
			client.Custom( 144, null);
		}
		
	}
	
}
