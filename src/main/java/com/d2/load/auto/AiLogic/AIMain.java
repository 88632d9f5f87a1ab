/*
 * Registers five bot behaviours through the inherited AddAI, passing each a number, a new instance
 * and its class name as a label.
 */
package com.d2.load.auto.AiLogic;

import com.d2.load.auto.AI.AICreate;

public class AIMain extends AICreate
{
	
	public AIMain() 
	{
		
	}
	
	public void AI_Main()
	{
		
		AddAI(9000, new AISwitchScene(), "AISwitchScene");
		AddAI(18000, new AISelectNpc(), "AISelectNpc");
		AddAI(10000, new AIChat(), "AIChat");
		AddAI(1000, new AIGoScene(), "AIGoScene");
		AddAI(15000, new AISendMail(), "AISendMail");
	}
	
	
}
