/*
 * Checks what variable reads, code blocks, feature flags and variant info return for the served
 * SampleAppKey.json. Each test gets a fresh folder and StandIn server, and the library is closed
 * afterwards. Most tests set up and then read for both users in USERS, expecting the same values
 * for each. Others check the fallbacks: no setup, wrong types, an empty name and a null user.
 */
package com.apptimize;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Setup against the stand-in and the jobs that read the user's variant. */
class VariablesTest
{
	/**
	 * Two users, to show that the answers do not depend on which user reads.
	 */
	static final String[] USERS = {"user-1", "user-2"};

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

	@Test
	void setupFiresTheInitializedCallbackAndASecondSetupChangesNothing() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		assertTrue(Apptimize._isInitialized());
		int sequenceNumber = Apptimize.getMetadataSequenceNumber();
		String anonymousId = Apptimize._getApptimizeAnonUserId();

		// A second setup with the same key must keep the sequence number and the anonymous id of
		// the first setup.
		Apptimize.setup("SampleAppKey", this.standIn.options());
		assertTrue(Apptimize._isInitialized());
		assertEquals(sequenceNumber, Apptimize.getMetadataSequenceNumber());
		assertEquals(anonymousId, Apptimize._getApptimizeAnonUserId());
	}

	@Test
	void scalarVariablesServeTheVariantValues() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		for ( String user : USERS )
		{
			assertEquals("Hello from the stand-in", Apptimize.getString("greeting", "default", user));
			assertTrue(Apptimize.getBool("darkMode", false, user));
			assertEquals(42, Apptimize.getInt("maxItems", 0, user));
			assertEquals(2.0, Apptimize.getDouble("discount", 0.0, user));
		}
	}

	@Test
	void listVariablesServeElementsOfTheDeclaredType() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		for ( String user : USERS )
		{
			assertEquals(List.of("home", "search"), Apptimize.getStringArray("tabs", null, user));
			assertEquals(List.of(true, false), Apptimize.getBoolArray("flags", null, user));
			assertEquals(List.of(1, 2, 3), Apptimize.getIntArray("sizes", null, user));
			// Unboxing an element through get throws ClassCastException if it is not a Double, so
			// the sum checks each element's runtime type as well as the list's equality.
			List<Double> prices = Apptimize.getDoubleArray("prices", null, user);
			assertEquals(List.of(2.0, 3.5), prices);
			assertEquals(5.5, prices.get(0) + prices.get(1));
		}
	}

	@Test
	void dictionaryVariablesServeValuesOfTheDeclaredType() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		for ( String user : USERS )
		{
			assertEquals(Map.of("ok", "Fine"), Apptimize.getStringDictionary("labels", null, user));
			assertEquals(Map.of("beta", true), Apptimize.getBoolDictionary("toggles", null, user));
			assertEquals(Map.of("daily", 5), Apptimize.getIntDictionary("limits", null, user));
			Map<String, Double> rates = Apptimize.getDoubleDictionary("rates", null, user);
			assertEquals(Map.of("base", 2.0), rates);
			// As with prices, adding to the unboxed value checks that the map really holds a
			// Double.
			assertEquals(2.5, rates.get("base") + 0.5);
		}
	}

	/**
	 * Each method records its own name in ran, so a test sees which methods runCodeBlock called
	 * and in what order.
	 */
	public static class Blocks
	{
		final List<String> ran = new ArrayList<>();

		public void baseline()
		{
			this.ran.add("baseline");
		}

		public void variantB()
		{
			this.ran.add("variantB");
		}
	}

	@Test
	void codeBlockRunsTheVariantMethod() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		Blocks blocks = new Blocks();
		for ( String user : USERS )
		{
			Apptimize.runCodeBlock("checkout", blocks, user);
		}
		// An unknown block name runs baseline, giving the third entry below.
		Apptimize.runCodeBlock("no-such-block", blocks, "user-1");
		assertEquals(List.of("variantB", "variantB", "baseline"), blocks.ran);
	}

	@Test
	void codeBlockAndVariantInfoWithoutSetupFallBack()
	{
		// No setup in this test: the code block falls back to baseline, and variant info is an
		// empty list.
		Blocks blocks = new Blocks();
		Apptimize.runCodeBlock("checkout", blocks, "user-1");
		assertEquals(List.of("baseline"), blocks.ran);
		assertEquals(List.of(), Apptimize.getVariantInfo("user-1"));
	}

	@Test
	void featureFlagIsEnabledByTheVariant() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		for ( String user : USERS )
		{
			assertTrue(Apptimize.isFeatureFlagEnabled("newSearch", user));
			// A flag name that is not in the metadata answers false.
			assertFalse(Apptimize.isFeatureFlagEnabled("unknownFlag", user));
		}
	}

	@Test
	void variantInfoListsTheUsersVariants() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		for ( String user : USERS )
		{
			List<String> variants = new ArrayList<>();
			for ( VariantInfo info : Apptimize.getVariantInfo(user) )
			{
				variants.add(info.getExperimentName() + "/" + info.getVariantName() + "/" + info.getExperimentType() + "/" + info.getUserId());
			}
			// Entries come in the order getVariantInfo returns them, and each carries the id of
			// the user who read it.
			assertEquals(List.of("Sample variables/Served values/DynamicVariables/" + user,
					"Sample code block/Variant B/CodeBlock/" + user,
					"New search/On/FeatureFlag/" + user), variants);
		}
	}

	@Test
	void wrongTypeOrEmptyNameAnswersTheDefault() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		// Each read answers its default: greeting is read as an int, maxItems as a string, prices
		// as an int list, and the empty name matches no variable.
		assertEquals(7, Apptimize.getInt("greeting", 7, "user-1"));
		assertEquals("default", Apptimize.getString("maxItems", "default", "user-1"));
		assertEquals(List.of(9), Apptimize.getIntArray("prices", List.of(9), "user-1"));
		assertEquals("default", Apptimize.getString("", "default", "user-1"));
	}

	@Test
	void nullUserIsServedAsTheAnonymousUser() throws Exception
	{
		this.standIn.setup("SampleAppKey");
		// A null user gets the same values, flag, code block variant and three variant entries as
		// a named user.
		assertEquals("Hello from the stand-in", Apptimize.getString("greeting", "default", null));
		assertTrue(Apptimize.isFeatureFlagEnabled("newSearch", null));
		Blocks blocks = new Blocks();
		Apptimize.runCodeBlock("checkout", blocks, null);
		assertEquals(List.of("variantB"), blocks.ran);
		assertEquals(3, Apptimize.getVariantInfo(null).size());
		// Tracking for a null user is only required not to throw.
		Apptimize.track("opened", null);
		Apptimize.trackValue("spent", 1.5, null);
	}
}
