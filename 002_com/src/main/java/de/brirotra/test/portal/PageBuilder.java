/*
 * Builds a Page attached to the given portal and page layout. It has English texts numbered by
 * index, a key from TestHelper.getUniqueString, and three access flags taken from a combination
 * selected by index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.BitHelper;

import de.brirotra.portal.Page;
import de.brirotra.test.TestHelper;

public class PageBuilder {

	private static final int BOOLEAN_COUNT = 3;

	/**
	 * Holds the combinations that build cycles through. BOOLEAN_COUNT must match the three
	 * booleans[b++] reads.
	 */
	private static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);


	public static Page build(int index, Long portalId, Long pageLayoutId) {
		// The index must be non-negative. The remainder wraps larger indexes back onto the same
		// combinations.
		boolean[] booleans = booleanCombinations[index % booleanCombinations.length];

		Page page = new Page();

		page.setPortalId(portalId);
		page.setPageLayoutId(pageLayoutId);
		page.setKey("Key - " + TestHelper.getUniqueString());
		page.setName(new LanguageString("en", "Name " + index));
		page.setUrlPath("test/path" + index);

		int b = 0;
		page.setStaticAccess(booleans[b++]);
		page.setFixedStructure(booleans[b++]);
		page.setCompanionContext(booleans[b++]);

		page.setWindowTitle(new LanguageString("en", "Window Title " + index));
		page.setStepTitle(new LanguageString("en", "Step Title " + index));
		page.setArticleHeader(new LanguageString("en", "ArticleHeader " + index));
		page.setArticleDescription(new LanguageString("en", "ArticleDescription " + index));
		page.setAside(new LanguageString("en", "Aside " + index));

		return page;
	}

}
