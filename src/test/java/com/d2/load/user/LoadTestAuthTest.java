/*
 * Runs LoadTestAuth as a JUnit 3 suite with a temporary properties file of 3 iterations, 2 threads
 * and a task name, and checks what is logged under TestAuthThread's class name. Task d2 ends with
 * 6 test runs, 3 in each of 2 threads; any other task is reported as not supported and has 0 runs.
 */
package com.d2.load.user;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.junit.Test;

public class LoadTestAuthTest
{
	static Logger s_Logger = Logger.getLogger(TestAuthThread.class.getName());

	/**
	 * Runs LoadTestAuth as the text runner does and gives what TestAuthThread logged.
	 */
	String runLoadTest(String task) throws Exception
	{
		File props = File.createTempFile("authtest", ".properties");
		props.deleteOnExit();
		Files.write(props.toPath(), Arrays.asList("number_of_iterations=3", "number_of_threads=2", "task_name=" + task));
		System.setProperty("test.properties", props.getPath());

		// A copy-on-write list, because records may be published from the suite's threads while
		// they run.
		List<String> log = new CopyOnWriteArrayList<String>();
		Handler handler = new Handler()
		{
			public void publish(LogRecord record)
			{
				log.add(record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		s_Logger.addHandler(handler);
		try
		{
			TestResult result = new TestResult();
			new TestSuite(LoadTestAuth.class).run(result);
			assertTrue(result.wasSuccessful());
		}
		finally
		{
			// The logger is static and shared, so removing the handler keeps one test's messages
			// out of the next test's log.
			s_Logger.removeHandler(handler);
		}
		return String.join("\n", log);
	}

	@Test
	public void d2TaskAuthenticatesOncePerIterationInEachThread() throws Exception
	{
		String log = runLoadTest("d2");
		assertTrue(log, log.contains("Ending load test for testAuthAccount with 6 test runs"));
	}

	@Test
	public void otherTaskIsNotSupportedAndRunsNothing() throws Exception
	{
		String log = runLoadTest("other");
		assertTrue(log, log.contains("Value of task 'other' is not supported"));
		assertTrue(log, log.contains("with 0 test runs"));
	}
}
