/*
 * Runs the library end to end against a StandIn server serving SampleAppKey.json. It checks that
 * tracked events reach the server's results list, that the callbacks fire, that metadata changes
 * only with a new sequence number, that stored data survives a restart, and that a failing upload
 * stops after the set number of failures. Uploads and updates happen in the background, so tests
 * poll with await, which checks every 50 ms and fails after 90 seconds. Other tests drive
 * lower-level pieces directly: the HTTP request, the data store, persistence reads, the dispatch
 * queue, and the exit-time teardown in a child JVM.
 */
package com.apptimize;

import static org.junit.jupiter.api.Assertions.*;

import com.apptimize.events.OnApptimizeInitializedListener;
import com.apptimize.events.OnMetadataUpdatedListener;
import com.apptimize.events.OnParticipatedInExperimentListener;
import com.apptimize.events.OnParticipationListener;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tracking, results uploads, metadata updates, shutdown and what is kept on disk. Each test posts
 * for a user of its own, as the uploads of one user are sent one after another.
 */
class TrackingTest
{
	StandIn standIn;

	@BeforeEach
	void start(@TempDir Path folder) throws Exception
	{
		this.standIn = new StandIn(folder).serve("SampleAppKey.json");
	}

	@AfterEach
	void stop() throws InterruptedException
	{
		this.standIn.close();
	}

	static void await(BooleanSupplier condition, String what) throws InterruptedException
	{
		long deadline = System.currentTimeMillis() + 90000;
		while ( !condition.getAsBoolean() )
		{
			// Fails the test with the given description once the deadline has passed; otherwise it
			// sleeps 50 ms and checks again.
			assertTrue(System.currentTimeMillis() < deadline, "timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	List<String> uploadsWith(String text)
	{
		// Holds the results list's monitor while filtering, so the copy does not race with bodies
		// being added to it.
		synchronized ( this.standIn.server.results )
		{
			// Callers pass a quoted name such as "purchase" with its quotes, so only bodies that
			// contain that exact JSON string value match.
			return this.standIn.server.results.stream().filter(body -> body.contains(text)).toList();
		}
	}

	@Test
	void trackedEventsReachTheServerOnFlush() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		// Set before the events are tracked; the upload is then expected to carry it as
		// $app_version.
		Apptimize.setAppVersion("3.1.0");
		assertEquals("Hello from the stand-in", Apptimize.getString("greeting", "default", "buyer"));
		Apptimize.track("purchase", "buyer");
		Apptimize.trackValue("revenue", 9.5, "buyer");
		Apptimize.flushTracking();
		await(() -> !uploadsWith("\"purchase\"").isEmpty(), "the upload");
		List<String> uploads = uploadsWith("\"purchase\"");
		// Both events of buyer must arrive in a single upload body.
		assertEquals(1, uploads.size());
		String upload = uploads.get(0);
		assertTrue(upload.contains("\"n\":\"revenue\""), upload);
		assertTrue(upload.contains("{\"value\":9.5}"), upload);
		assertTrue(upload.contains("\"$app_version\":\"3.1.0\""), upload);
		assertTrue(upload.contains("\"ty\":\"v\",\"v\":1001"), upload);
		assertTrue(upload.contains("\"u\":\"buyer\""), upload);
	}

	@Test
	void readingAVariableFiresTheParticipationCallbacks() throws Exception
	{
		List<String> participated = new ArrayList<>();
		Apptimize.setOnParticipatedInExperimentCallback(new OnParticipatedInExperimentListener()
		{
			@Override
			public void onParticipatedInExperiment(VariantInfo variantInfo, boolean isFirstTime)
			{
				participated.add(variantInfo.getExperimentName() + "/" + variantInfo.getVariantName() + "/" + isFirstTime);
			}
		});
		Apptimize.setOnParticipationCallback(new OnParticipationListener()
		{
			@Override
			public void onParticipation(String experimentLabel, String variantLabel)
			{
				participated.add(experimentLabel + "/" + variantLabel);
			}
		});
		this.standIn.setup("SampleAppKey");
		// Setup alone fires no participation callback; the variable read below does.
		assertEquals(List.of(), participated);
		Apptimize.getInt("maxItems", 0, "participant");
		// Both listeners record into the same list, so two entries are awaited; the experiment
		// callback reports isFirstTime as false for this read.
		await(() -> participated.size() >= 2, "the callbacks");
		assertTrue(participated.contains("Sample variables/Served values/false"), participated.toString());
		assertTrue(participated.contains("Sample variables/Served values"), participated.toString());
	}

	@Test
	void metadataUpdateIsPickedUpAndAnUnchangedFileChangesNothing() throws Exception
	{
		List<String> updates = new ArrayList<>();
		Apptimize.setOnMetadataUpdatedCallback(new OnMetadataUpdatedListener()
		{
			@Override
			public void onMetadataUpdated()
			{
				updates.add("updated");
			}
		});
		this.standIn.setup("SampleAppKey");
		// The served file starts at sequence number 1.
		assertEquals(1, Apptimize.getMetadataSequenceNumber());
		int updatesAtSetup = updates.size();

		// Refetching the unchanged file keeps the sequence number and fires no update callback.
		Apptimize.updateApptimizeMetadataOnce();
		assertEquals(1, Apptimize.getMetadataSequenceNumber());
		assertEquals(updatesAtSetup, updates.size());

		Path file = this.standIn.data.resolve("SampleAppKey.json");
		// Rewrites the served file in place with a higher sequence number and a new greeting, so
		// the next fetch finds a change.
		Files.writeString(file, Files.readString(file).replace("\"sequenceNumber\": 1", "\"sequenceNumber\": 2")
				.replace("Hello from the stand-in", "Hello again"));
		Apptimize.updateApptimizeMetadataOnce();
		// The new metadata is applied in the background, so the test waits for the number to reach
		// 2 before checking the callback and the new greeting.
		await(() -> Apptimize.getMetadataSequenceNumber() == 2, "the new metadata");
		assertEquals(updatesAtSetup + 1, updates.size());
		assertEquals("Hello again", Apptimize.getString("greeting", "default", "user-1"));
	}

	@Test
	void restartKeepsTheAnonymousIdTheMetadataAndUnsentResults() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		String anonymousId = Apptimize._getApptimizeAnonUserId();
		// The first read sends what there is; the event tracked after it waits for the next post.
		Apptimize.getString("greeting", "default", "returning");
		Apptimize.track("before-restart", "returning");
		// With the library down and the server stopped, the tracked event cannot be sent and has
		// to be kept on disk.
		Apptimize.shutdown();
		this.standIn.server.stop();

		// Setup runs while the server is down; it succeeds only from stored metadata, because
		// StandIn.setup throws if the initialized callback does not fire within 20 seconds.
		this.standIn.setup("SampleAppKey");
		assertEquals(anonymousId, Apptimize._getApptimizeAnonUserId());
		assertEquals("Hello from the stand-in", Apptimize.getString("greeting", "default", "returning"));

		// The server restarts on the same port that the served metadata's URLs were rewritten to.
		this.standIn.start(this.standIn.port);
		Apptimize.flushTracking();
		await(() -> !uploadsWith("\"before-restart\"").isEmpty(), "the results kept from before the restart");
	}

	@Test
	void setupWithTheServerDownWaitsForTheMetadata() throws Exception
	{
		// The server is stopped before setup, so the metadata cannot be fetched; Apptimize.setup
		// is called directly because StandIn.setup would throw after 20 seconds without the
		// callback.
		this.standIn.server.stop();
		List<String> initialized = new ArrayList<>();
		Apptimize.setOnApptimizeInitializedCallback(new OnApptimizeInitializedListener()
		{
			@Override
			public void onApptimizeInitialized()
			{
				initialized.add("initialized");
			}
		});
		Apptimize.setup("SampleAppKey", this.standIn.options());
		assertEquals(List.of(), initialized);
		assertEquals("default", Apptimize.getString("greeting", "default", "waiting"));

		this.standIn.start(this.standIn.port);
		// Asks for metadata again now that the server is up; the initialized callback is awaited
		// after this fetch.
		Apptimize.updateApptimizeMetadataOnce();
		await(() -> !initialized.isEmpty(), "the initialized callback");
		assertEquals("Hello from the stand-in", Apptimize.getString("greeting", "default", "waiting"));
	}

	@Test
	void failingUploadIsDroppedAfterTheMaximumFailures() throws Exception
	{
		Map<String, Object> options = this.standIn.options();
		// With at most one failure allowed, the test expects exactly two attempts at the upload:
		// the first post and one retry.
		options.put("maximum_result_failures", 1);
		this.standIn.setup("SampleAppKey", options);
		// Results posts fail with status 500 only from here on, after setup has finished.
		this.standIn.server.resultsStatus = 500;
		Apptimize.track("rejected", "rejected-user");
		Apptimize.flushTracking();
		long first = System.currentTimeMillis();
		await(() -> uploadsWith("\"rejected\"").size() >= 2, "the retry");
		long gap = System.currentTimeMillis() - first;
		// Waits twice the time from the flush to the second attempt, capped at 60 seconds, plus 2
		// seconds; for example, a 5000 ms gap gives a 12000 ms wait. No third attempt in that time
		// shows the upload was dropped.
		Thread.sleep(Math.min(2 * gap, 60000) + 2000);
		assertEquals(2, uploadsWith("\"rejected\"").size());
	}

	/**
	 * Builds a one-argument callback that appends its argument to the given list and returns null.
	 */
	static haxe.lang.Function recorder(List<Object> into)
	{
		return new haxe.lang.Function(1, 0)
		{
			@Override
			public Object __hx_invoke1_o(double number, Object value)
			{
				into.add(value);
				return null;
			}
		};
	}

	@Test
	void metadataAnsweredWithAnErrorStatusFailsWithThatStatus()
	{
		List<Object> succeeded = new ArrayList<>();
		List<Object> failed = new ArrayList<>();
		// Only SampleAppKey.json is served, so this key has no file; the failure callback must get
		// the response with code 404, and the success callback nothing.
		com.apptimize.http.ABTHttpRequest.get("https://127.0.0.1:" + this.standIn.port + "/api/metadata/v4/UnknownKey", null,
				recorder(succeeded), recorder(failed));
		assertEquals(List.of(), succeeded);
		assertEquals(404, ((com.apptimize.http.ABTHttpResponse) failed.get(0)).responseCode);
	}

	@Test
	void variantRunForAnAppKeyWithoutMetadataIsNotCounted()
	{
		// Parameters for an app key with no metadata loaded; incrementing a run count for it must
		// return without throwing.
		com.apptimize.filter.ABTFilterEnvParams params = new com.apptimize.filter.ABTFilterEnvParams("user-1", "anonymous", null,
				"NoMetadataKey", com.apptimize.support.properties.ABTApplicationProperties.sharedInstance(),
				com.apptimize.support.properties.ABTInternalProperties.sharedInstance());
		com.apptimize.models.ABTVariant variant = new com.apptimize.models.ABTVariant(new haxe.format.JsonParser("{\"variantId\": 7, \"alterations\": []}").doParse());
		assertDoesNotThrow(() -> ABTDataStore.sharedInstance().incrementVariantRunCount(params, variant));
	}

	@Test
	void failedStorageReadsReleaseTheStorageLock() throws Exception
	{
		// Swaps in a bare persistent interface whose reads fail, then checks that both reads
		// answer null.
		com.apptimize.support.persistence.ABTPersistence._persistentInterface = new com.apptimize.support.persistence.ABTPersistentInterface();
		assertNull(com.apptimize.support.persistence.ABTPersistence.loadString("key", null));
		assertNull(com.apptimize.support.persistence.ABTPersistence.loadObject("key", null));
		// A read from another thread can finish within the five-second join only if the failed
		// reads released the storage lock.
		Thread other = new Thread(() -> com.apptimize.support.persistence.ABTPersistence.loadString("key", null));
		other.setDaemon(true);
		other.start();
		other.join(5000);
		assertFalse(other.isAlive());
	}

	@Test
	void tasksDispatchedWhileTheQueueStartsAllRun() throws Exception
	{
		// Twenty rounds, because dispatch and start interleave differently each time.
		for ( int round = 0; round < 20; round++ )
		{
			com.apptimize.util.ABTDispatch queue = new com.apptimize.util.ABTDispatch("race");
			java.util.concurrent.atomic.AtomicInteger ran = new java.util.concurrent.atomic.AtomicInteger();
			haxe.lang.Function task = new haxe.lang.Function(0, 0)
			{
				@Override
				public Object __hx_invoke0_o()
				{
					ran.incrementAndGet();
					return null;
				}
			};
			// Dispatches 2000 tasks from another thread while start runs on this one, so tasks
			// arrive before, during and after the queue starts.
			Thread dispatcher = new Thread(() -> {
				for ( int i = 0; i < 2000; i++ )
				{
					queue.dispatch(task, null);
				}
			});
			dispatcher.start();
			queue.start(null);
			dispatcher.join();
			// Polls up to 100 times at 50 ms each, about five seconds, for all 2000 tasks to run.
			for ( int wait = 0; ran.get() < 2000 && wait < 100; wait++ )
			{
				Thread.sleep(50);
			}
			assertEquals(2000, ran.get(), "round " + round);
		}
	}

	/** An application that sets up and exits without calling shutdown. */
	public static class ExitWithoutShutdown
	{
		/**
		 * Run in a child JVM by shutdownHookTearsDownAtExit with a folder path as its only
		 * argument; info logging puts the shutdown message in the output.
		 */
		public static void main(String[] args) throws Exception
		{
			StandIn standIn = new StandIn(Path.of(args[0])).serve("SampleAppKey.json");
			Map<String, Object> options = standIn.options();
			options.put("log_level", "LOG_LEVEL_INFO");
			standIn.setup("SampleAppKey", options);
			// Stops the server but never calls shutdown, so any teardown happens only at JVM exit.
			standIn.server.stop();
		}
	}

	@Test
	void shutdownHookTearsDownAtExit(@TempDir Path folder) throws Exception
	{
		// Starts the same java binary and class path as this test, with stderr merged into stdout
		// so every message is read together.
		Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), ExitWithoutShutdown.class.getName(), folder.toString())
				.redirectErrorStream(true).start();
		// Reads the output to its end before waiting, so a full pipe cannot stall the child.
		String output = new String(child.getInputStream().readAllBytes());
		assertEquals(0, child.waitFor(), output);
		// The shutdown message shows teardown ran at exit, and the absence of "Exception" in the
		// output shows no exception was printed along the way.
		assertTrue(output.contains("Apptimize has shutdown"), output);
		assertFalse(output.contains("Exception"), output);
	}
}
