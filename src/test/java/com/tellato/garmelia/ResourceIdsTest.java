/*
 * Checks every resource id pinned in public.xml twice: against the field of the committed R class,
 * found by reflection, and against what the built resources return for the same name. A rebuild
 * therefore cannot renumber a pinned resource unnoticed.
 */
package com.tellato.garmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.garmelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The built resources keep the committed R.java's numbers for every pinned name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void pinnedNamesResolveToCommittedIds() throws Exception {
		String publicXml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
		// Entries must list type, name and id in that order; for id="0x7f020001" the radix-16
		// parse below gives 2130837505.
		Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(publicXml);
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int count = 0;
		while (m.find()) {
			int committed = Class.forName(R.class.getName() + "$" + m.group(1)).getField(m.group(2)).getInt(null);
			assertEquals(m.group(2), Integer.parseInt(m.group(3), 16), committed);
			assertEquals(m.group(2), committed, res.getIdentifier(m.group(2), m.group(1), "com.garmelia"));
			count++;
		}
		// Guards against the pattern matching nothing, which would let the loop pass without a
		// single check.
		assertTrue(count > 100);
	}
}
