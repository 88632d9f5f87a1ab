/*
 * Bot behaviour that moves the bot between scenes. Each Run reads the bot's nation and position.
 * While the position stays the same, every third such call toggles between the nation's first
 * scene (via id 50) and its second (via id 53). When the bot has moved, the first such call sends
 * 50; later ones pick a destination from the nation's scenes or the shared outside list, or return
 * with 50, and every third counted run also sends id 54.
 */
package com.d2.load.auto.AiLogic;

import com.d2.load.auto.AI.IAI;
import com.d2.load.auto.AI.IClient;
import com.d2.load.auto.AI.OBJID;
import com.d2.serv.game.Kernel.Tools.VarList;
import com.d2.serv.game.Public.LogicTool;

public class AISwitchScene implements IAI
{
    int runCount = 0;
    float oldx = 0;
    float oldz = 0;
    int oldsceneid = -1;
    int m_flag = -1;
    /**
     * Scene ids per nation; Run indexes this table by the Nation property, so it must be 0 to 4,
     * and index 0 serves as the nation's starting scene.
     */
    static int[] nation0 =
    { 111, 2101, 2102, 2103 };
    static int[] nation1 =
    { 121, 2201, 2202, 2203 };
    static int[] nation2 =
    { 151, 2501, 2502, 2503 };
    static int[] nation3 =
    { 141, 2401, 2402, 2403 };
    static int[] nation4 =
    { 131, 2301, 2302, 2303 };

    static int[][] m_NationScene =
    { nation0, nation1, nation2, nation3, nation4 };

    /**
     * Must equal otherscene's length, since Run draws indices from 0 to OtherSceneCount - 1.
     */
    static int OtherSceneCount = 11;
    static int[] otherscene =
    { 161, 171, 2601, 2602, 2603, 2604, 2605, 2701, 2702, 2703, 2704 };
    //连续未移动的次数
    int samecount = 0;

    AISwitchScene()
    {
    }

    public boolean Init(IClient client)
    {
        return true;
    }

    public void Run(IClient client)
    {
        OBJID self = client.GetSelf();
        int nation = client.QueryInt(self, "Nation");

        float x = client.PosX(self);
        float z = client.PosZ(self);

        int[] nationscene = m_NationScene[nation];

        //角色坐标未变化时，每三次在本国初始场景与第二个场景之间切换
        if ((Math.abs(x - oldx) < 0.01f && Math.abs(z - oldz) < 0.01f) && runCount != 1)
        {
            // A change under 0.01 on both axes counts as not moved; runCount 1 is excluded so the
            // call right after the first return still goes on to pick a destination.
            samecount++;
            // Acts on the 3rd, 6th, 9th unmoved call in a row.
            if (samecount%3 == 0)
            {
                // From the first scene it goes to the second with id 53; from anywhere else it
                // sends 50 and marks the bot as home with m_flag 0.
                if (oldsceneid == nationscene[0])
                {
                    oldsceneid = nationscene[1];
                    VarList var = new VarList();
                    var.AddInt(oldsceneid);
                    client.Custom(53, var);
                }
                else
                {
                    oldsceneid = nationscene[0];
                    m_flag = 0;
                    client.Custom(50, null);
                }

            }
            return;
        }

        // Any movement resets the streak and makes the new position the reference.
        samecount = 0;

        oldx = x;
        oldz = z;

        // Post-increment, so this is true only on the first moving call, which sends 50 and sets
        // the home state.
        if (runCount++ == 0)
        {
            //回城
            client.Custom(50, null);
            oldsceneid = nationscene[0];
            m_flag = 0;
            return;
        }

        int gosceneid = -1;

        // m_flag 0 means the bot was last placed in its nation's scenes; 1 means it was sent to an
        // outside scene.
        if (m_flag == 0)
        {
            //在本国的概率为80%
            //机器人从初始城去相邻场景
            int randint = LogicTool.RandInt(0, 100);
            // Values of 80 and up pick an outside scene and set m_flag 1; lower values pick one of
            // the nation's four scenes, possibly the starting one.
            if (randint >= 80)
            {
                //在以外的概率为20%
                m_flag = 1;
                randint = LogicTool.RandInt(0, OtherSceneCount - 1);
                gosceneid = otherscene[randint];
            }
            else
            {
                //本国的场景id
                randint = LogicTool.RandInt(0, 3);
                gosceneid = nationscene[randint];
            }
        }
        else
        {
            //以前去过其它场景，此次回初始场
            int randint = LogicTool.RandInt(0, 100);
            // Values above 70 send 50 and return early, which also skips the id 54 message.
            if (randint > 70)
            {
                m_flag = 0;
                client.Custom(50, null);    //或回城
                return;
            }
            //其它场景
            randint = LogicTool.RandInt(0, OtherSceneCount - 1);
            gosceneid = otherscene[randint];

        }

        VarList var = new VarList();
        var.AddInt(gosceneid);
        // Recorded so the unmoved toggle above knows where the bot was sent.
        oldsceneid = gosceneid;
        client.Custom(53, var);

        // runCount was already incremented, so this fires when it reaches 3, 6, 9 and so on.
        if (runCount % 3 == 0)
        {
            VarList var1 = new VarList();
            client.Custom(54, var1);
        }

    }

}
