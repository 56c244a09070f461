/*
 * Drives the library the way an application would: it registers an initialized callback, sets up
 * with a metadata URL and a storage folder, and waits up to ten seconds for initialization. It
 * then reads each kind of variable, runs a code block, checks a feature flag and lists variants,
 * all for one user. Finally it tracks an event, flushes and shuts down. The callback is set before
 * setup so it is in place when initialization happens.
 */
import com.apptimize.Apptimize;
import com.apptimize.VariantInfo;
import com.apptimize.events.OnApptimizeInitializedListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Uses the library as an application does, against the stand-in server on 127.0.0.1:8443. */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		// Counted down once by the callback; await below returns true only if that happens within
		// ten seconds, and false otherwise, and the program goes on either way.
		CountDownLatch initialized = new CountDownLatch(1);
		Apptimize.setOnApptimizeInitializedCallback(new OnApptimizeInitializedListener()
		{
			@Override
			public void onApptimizeInitialized()
			{
				initialized.countDown();
			}
		});
		Map<String, Object> options = new HashMap<>();
		// Metadata is fetched from this HTTPS base URL on the local port 8443.
		options.put("meta_data_url", "https://127.0.0.1:8443/api/metadata/v4/");
		// A relative folder under the working directory where the library stores its data; it ends
		// in a slash, as the tests' storage path also does.
		options.put("local_disk_storage_path", "target/example-data/");
		Apptimize.setup("SampleAppKey", options);
		System.out.println("initialized: " + initialized.await(10, TimeUnit.SECONDS));

		String user = "user-1";
		System.out.println("greeting = " + Apptimize.getString("greeting", "default", user));
		System.out.println("darkMode = " + Apptimize.getBool("darkMode", false, user));
		System.out.println("maxItems = " + Apptimize.getInt("maxItems", 0, user));
		System.out.println("discount = " + Apptimize.getDouble("discount", 0.0, user));
		// The array and dictionary reads pass null as the default, so a variable that is not
		// served prints as null.
		System.out.println("tabs = " + Apptimize.getStringArray("tabs", null, user));
		System.out.println("flags = " + Apptimize.getBoolArray("flags", null, user));
		System.out.println("sizes = " + Apptimize.getIntArray("sizes", null, user));
		System.out.println("prices = " + Apptimize.getDoubleArray("prices", null, user));
		System.out.println("labels = " + Apptimize.getStringDictionary("labels", null, user));
		System.out.println("toggles = " + Apptimize.getBoolDictionary("toggles", null, user));
		System.out.println("limits = " + Apptimize.getIntDictionary("limits", null, user));
		System.out.println("rates = " + Apptimize.getDoubleDictionary("rates", null, user));
		// Runs the CheckoutBlocks method named for this user's variant of the checkout block;
		// VariablesTest shows baseline being run when no variant applies.
		Apptimize.runCodeBlock("checkout", new CheckoutBlocks(), user);
		System.out.println("newSearch enabled = " + Apptimize.isFeatureFlagEnabled("newSearch", user));
		for (VariantInfo info : Apptimize.getVariantInfo(user))
		{
			System.out.println("variant: " + info.getExperimentName() + " / " + info.getVariantName());
		}

		Apptimize.track("purchase", user);
		// Tracking is sent in the background, so the sleep gives the flushed upload two seconds
		// before shutdown.
		Apptimize.flushTracking();
		Thread.sleep(2000);
		Apptimize.shutdown();
	}

	/**
	 * Its method names match the variant names the checkout block chooses between, with baseline
	 * as the fallback.
	 */
	public static class CheckoutBlocks
	{
		public void baseline()
		{
			System.out.println("code block: baseline");
		}

		public void variantB()
		{
			System.out.println("code block: variantB");
		}
	}
}
