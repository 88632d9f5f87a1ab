/*
 * JUnit load test that loads its settings in setUp and then, in testAuthLoad, hands the
 * testAuthAccount case of TestAuth to a TestAuthThread. The settings are read from the properties
 * file named by the test.properties system property: number_of_iterations (default 500),
 * number_of_threads (default 50) and task_name (default d2).
 */
package com.d2.load.user;

import com.d2.core.client.service.ServiceInit;
import com.d2.util.PropsFile;

import junit.framework.TestCase;

public class LoadTestAuth extends TestCase 
{
   private int 		mIterations=500;
	private int 		mThreads=50;
	private PropsFile mtestProps = null;
	private String 		mTask = "d2";
		   
	public LoadTestAuth(String testCase) 
	{
	    super(testCase);
	}
	
	protected void setUp() throws Exception
	{
		super.setUp();
		 // Init the service
		 ServiceInit.instance().initOnceOnly();
		 mtestProps = new PropsFile(System.getProperty("test.properties"));
		 if (mtestProps != null)
		 {
		 	mIterations = mtestProps.getInt("number_of_iterations",500);
		 	mThreads = mtestProps.getInt("number_of_threads",50);
		 	mTask = mtestProps.get("task_name","d2");
		 } 
		 else 
		 {
		 	// Initialize to defaults
		 	mIterations = 500;
		 	mThreads = 50;
		 	mTask = "d2";
		 }
	}
	
	protected void tearDown() throws Exception
	{
	 	super.tearDown();
	}
	
	public void testAuthLoad() throws Exception
	{
	    // The thread count and iteration count are passed in the reverse order of their
	    // declarations here, matching the constructor's (testCase, thrs, iters, task) signature.
	    TestAuthThread t1 = new TestAuthThread("testAuthAccount", mThreads, mIterations, mTask);
	    t1.start();
	    // join blocks until the worker's run method finishes, so the test does not return while
	    // the load is still running.
	    t1.join();
	}	
	
	   
	public static void main(String args[] ) 
	{
	}
}
