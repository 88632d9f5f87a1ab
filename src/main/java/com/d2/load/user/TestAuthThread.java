/*
 * Runs a named TestAuth case under load on its own thread. For task d2, it builds an
 * ActiveTestSuite holding g_thrs copies of the case, which run concurrently. It then repeats that
 * suite g_iterations times and logs the run count and the result summary. Any other task is only
 * logged as unsupported.
 */
package com.d2.load.user;

import junit.extensions.ActiveTestSuite;
import junit.extensions.RepeatedTest;
import junit.framework.Test;
import junit.framework.TestResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestAuthThread extends Thread 
{
  private String g_testCase;
  private int    g_iterations;
  private int		g_thrs;
  private String g_task;
  
  private static Log sLog = LogFactory.getLog(TestAuthThread.class);
  
  public TestAuthThread(String testCase, int thrs, int iters, String task) 
  {
    if(testCase == null)
      throw new IllegalArgumentException("Cannot run null testcase");
    
    g_testCase = testCase;
    g_iterations=iters;
    g_thrs=thrs;
    g_task = task;
  }
  
  public void run() 
  {
    	 Test 				loadTestCases=null;

		 if (g_task != null && g_task.equals("d2")) 
		 {
			// Each iteration runs one test case in each of g_thrs threads at once.
			ActiveTestSuite threads = new ActiveTestSuite();
			for (int i = 0; i < g_thrs; i++)
				threads.addTest(new TestAuth(g_testCase));
			loadTestCases = threads;
		} 
		else 
		{
			sLog.error("Value of task '"+g_task+"' is not supported");		 	
		}

		// For example, 50 threads and 500 iterations give 50 × 500 = 25,000 test runs in the
		// result.
		RepeatedTest rpt = new RepeatedTest(loadTestCases,g_iterations);
		
		TestResult tr = new TestResult();
		
		// With an unsupported task the suite is null, so nothing runs and the logged run count is
		// 0.
		if (loadTestCases != null)
		{
			rpt.run(tr);
		}
		
		sLog.info("Ending load test for "+g_testCase +" with "+tr.runCount()+" test runs ");
		sLog.info(tr.toString());
		
    // Wakes any threads waiting on this thread object's monitor once the load test has ended.
    synchronized (this) 
    {
      notifyAll();
    }

  }
}
