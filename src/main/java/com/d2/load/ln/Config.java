/*
 * Load-test settings read once at construction from the properties file named by LoadTestMain.pro,
 * each with a fallback passed to PropsFile. Getters expose them, and get passes any other key
 * straight to the file. LoadTestMain.pro must be set before a Config is built.
 */
package com.d2.load.ln;

import com.d2.util.PropsFile;

public class Config
{

    private String serverAddress;//服务器地址
    private int serverPort;//服务器端口
    private String userPrefix;//测试用户名
    /**
     * Set by LoadTestMain when the run time is reached.
     */
    private boolean shouldStop;//负载测试终止标志
    private int threads = 50;//线程数
    private long runtimes;//运行时间
    private int accountbegin = 0;

    /**
     * Kept after loading so get can look up keys not copied into fields.
     */
    PropsFile props;

    public Config()
    {
        p_init();
    }

    private void p_init()
    {
        //读配置文件
        props = new PropsFile(LoadTestMain.pro);
        serverAddress = props.get("PROXY.LOADTEST.SERVERADDRESS", "10.10.1.45");
        serverPort = props.getInt("PROXY.LOADTEST.SERVERPORT", 11000);

        // Overrides the field's initial 50. JavaDmClient uses this as the number of simulated
        // clients and groups them 64 per worker thread.
        threads = props.getInt("PROXY.LOADTEST.THREADNUMBERS", 5000);
        // LoadTestMain compares this value with the elapsed time in seconds, so the default is one
        // hour.
        runtimes = props.getLong("PROXY.LOADTEST.RUNTIMES", 3600);
        // Offset for account names: JavaDmClient names client i "loadtest" plus (accountbegin +
        // i), so begin 100 gives loadtest100 for client 0.
        accountbegin = props.getInt("PROXY.LOADTEST.ACCOUNTBEGIN", 0);

        //指定用户前辍
        userPrefix = "User";
    }

    public int getAccountBegin()
    {
        return accountbegin;
    }

    public String getServerAddress()
    {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress)
    {
        this.serverAddress = serverAddress;
    }

    public int getServerPort()
    {
        return serverPort;
    }

    public void setServerPort(int serverPort)
    {
        this.serverPort = serverPort;
    }

    public String getUserPrefix()
    {
        return userPrefix;
    }

    public void setUserPrefix(String userPrefix)
    {
        this.userPrefix = userPrefix;
    }

    public boolean isShouldStop()
    {
        return shouldStop;
    }

    public void setShouldStop(boolean shouldStop)
    {
        this.shouldStop = shouldStop;
    }

    public int getThreads()
    {
        return threads;
    }

    public void setThreads(int threads)
    {
        this.threads = threads;
    }

    public long getRuntimes()
    {
        return runtimes;

    }

    public void setRuntimes(long runtimes)
    {
        this.runtimes = runtimes;
    }

    /**
     * Returns the value for any key in the loaded file.
     */
    public String get(String key)
    {
        return props.get(key);
    }

}
