/*
 * Sets the library up against a StandIn server serving TargetingAppKey.json and pilot-groups.json.
 * It checks that user attributes, the app version, the app name, pilot groups and seeded hashing
 * decide which value a variable read returns. Each test gets a fresh temporary folder and server
 * in start, and stop closes the library, clearing the app version and name so one test's settings
 * do not carry over.
 */
package com.apptimize;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Filters, app version, pilot groups and seed allocation pick the variant. */
class TargetingTest
{
	StandIn standIn;

	@BeforeEach
	void start(@TempDir Path folder) throws Exception
	{
		// serve copies each file into this server's data folder with its URLs rewritten to this
		// server's port, and both are served before setup fetches metadata.
		this.standIn = new StandIn(folder).serve("TargetingAppKey.json").serve("pilot-groups.json");
		this.standIn.setup("TargetingAppKey");
	}

	@AfterEach
	void stop() throws InterruptedException
	{
		this.standIn.close();
	}

	@Test
	void userAttributeFilterChoosesTheVariant()
	{
		assertEquals("pro offer", Apptimize.getString("offer", "none", "user-1", Map.of("plan", "pro")));
		assertEquals("none", Apptimize.getString("offer", "none", "user-1", Map.of("plan", "free")));
		// Without an attributes map the plan attribute is unset, so this read gets the same
		// default as the free plan.
		assertEquals("none", Apptimize.getString("offer", "none", "user-1"));
	}

	@Test
	void appVersionFilterComparesVersions()
	{
		// Versions compare part by part as numbers: 1.9.5 falls below the filter, while 10.1.0
		// passes even though it would sort lower than 2.0 as text.
		Apptimize.setAppVersion("1.9.5");
		assertEquals("old", Apptimize.getString("checkout", "old", "user-1"));
		Apptimize.setAppVersion("2.0");
		assertEquals("new", Apptimize.getString("checkout", "old", "user-1"));
		Apptimize.setAppVersion("10.1.0");
		assertEquals("new", Apptimize.getString("checkout", "old", "user-1"));
		// A part that is not a number makes the version fail the filter, so the default is served.
		Apptimize.setAppVersion("2.x.0");
		assertEquals("old", Apptimize.getString("checkout", "old", "user-1"));
	}

	@Test
	void propertylessFilterTestsThatThePropertyIsSet()
	{
		// No app name is set yet, so the filter that only tests whether the property is set fails.
		assertEquals("plain", Apptimize.getString("banner", "plain", "user-1"));
		Apptimize.setAppName("Shop");
		assertEquals("named", Apptimize.getString("banner", "plain", "user-1"));
	}

	@Test
	void intersectionFilterMatchesThePilotGroupsFromTheServer()
	{
		// Both answers depend on the groups the server sends in pilot-groups.json: user-1 gets the
		// beta value but not the staff one.
		assertEquals("pilot", Apptimize.getString("beta", "none", "user-1"));
		assertEquals("none", Apptimize.getString("staff", "none", "user-1"));
	}

	@Test
	void seedSplitGivesBothVariantsAndTheSameOneToEachUser()
	{
		Map<String, String> colors = new HashMap<>();
		// One hundred users, with red required for 31 to 69 of them, checks that the split is
		// roughly even without needing an exact count.
		for ( int i = 0; i < 100; i++ )
		{
			colors.put("user-" + i, Apptimize.getString("color", "none", "user-" + i));
		}
		Set<String> seen = new HashSet<>(colors.values());
		assertEquals(Set.of("red", "blue"), seen);
		long red = colors.values().stream().filter("red"::equals).count();
		assertTrue(red > 30 && red < 70, "red for " + red + " of 100");
		// A second read for each user must match the first, so a user keeps the same variant on
		// every read.
		colors.forEach((user, color) -> assertEquals(color, Apptimize.getString("color", "none", user)));
	}

	@Test
	void seedWithoutAValueAddsNothingToTheSeed()
	{
		// A seed entry with no value must leave the seed for user-1 unchanged from a group with
		// the guid seed alone.
		com.apptimize.models.ABTSeedGroup guidOnly = new com.apptimize.models.ABTSeedGroup(
				new haxe.format.JsonParser("{\"seeds\": [{\"type\": \"guid\"}]}").doParse());
		com.apptimize.models.ABTSeedGroup withValueless = new com.apptimize.models.ABTSeedGroup(
				new haxe.format.JsonParser("{\"seeds\": [{\"type\": \"guid\"}, {\"type\": \"string\"}]}").doParse());
		assertEquals(guidOnly.seed("user-1"), withValueless.seed("user-1"));
	}
}
