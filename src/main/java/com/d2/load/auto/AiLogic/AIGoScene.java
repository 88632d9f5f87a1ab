/*
 * Bot behaviour that, on its first Run only, reads GoSceneId from the client config and sends it
 * as an int through client.Custom with id 53; later runs do nothing.
 */
package com.d2.load.auto.AiLogic;

import com.d2.load.auto.AI.IAI;
import com.d2.load.auto.AI.IClient;
import com.d2.serv.game.Kernel.Tools.VarList;

public class AIGoScene implements IAI
{
    int flag = 0;
    public boolean Init(IClient client)
    {
        return true;
    }

    public void Run(IClient client)
    {

        if (flag == 0)
        {
            // flag is raised before the lookup, so a missing key is not retried on later calls.
            flag++;
            String gosceneid = client.GetConfigValue("GoSceneId");
            if (gosceneid == null)
            {
                return;
            }
            // A non-numeric value throws NumberFormatException.
            int sid = Integer.valueOf(gosceneid);
            VarList var = new VarList();
            var.AddInt(sid);
            client.Custom(53, var);
        }
    }

}
