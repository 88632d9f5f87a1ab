/*
 * Entry point: main stores the properties path from the first argument and starts this thread. The
 * thread initialises all clients, then polls once a millisecond until the configured run time in
 * seconds has passed, and then ends the process with System.exit(1).
 */
package com.d2.load.ln;

import com.d2.core.client.service.ServiceInit;

public class LoadTestMain extends Thread
{

    private Config config;

    private boolean shouldStop = false;

    /**
     * Taken at construction, so time spent on config and service setup counts toward the run time.
     */
    private long starttimes = System.currentTimeMillis();

    public static String pro = null;

    JavaDmClient m_JavaClient;

    public LoadTestMain()
    {
        m_JavaClient = new JavaDmClient();
        config = new Config();
        ServiceInit.instance().initOnceOnly();
    }

    public void run()
    {
        m_JavaClient.Init(config);
        while (!shouldStop)
        {
            long curtimes = System.currentTimeMillis();
            if ((curtimes - starttimes) / 1000 >= config.getRuntimes())
            {
                config.setShouldStop(true);
                shouldStop = true;
                System.exit(1);
            }

            try
            {
                Thread.sleep(1);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

    }

    public static void main(String[] args)
    {
        // Must be set before the constructor builds Config, which reads pro.
        pro = args[0];

        new LoadTestMain().start();
    }

}
