/*
 * Describes which lazily loaded parts of a Page to fetch: either the full file set or only the
 * file summaries. A nested PageLayoutSettings makes the same choice for the page's layout. Callers
 * run validate first, so that withFiles implies withFileSummaries. They then either add the
 * matching attribute nodes to a JPA entity graph or subgraph, or call loadLazily on a loaded page
 * to touch the same associations.
 */
package de.brirotra.portal;

import de.brirotra.core.GraphHelper;

import java.io.Serializable;

import javax.persistence.EntityGraph;
import javax.persistence.Subgraph;

/**
 * Object holding flags how to load a Page lazily.
 */
public class PageSettings implements Serializable {

	private static final long serialVersionUID = 1L;


	// Flags below are used for eager loading of lazy-loadable objects

	public boolean withFiles;

	/**
	 * True, if summaries of attached files should be loaded.<br>
	 * The flag is ignored, when {@link #withFiles} is true.
	 */
	public boolean withFileSummaries;

	public PageLayoutSettings pageLayoutSettings;


	/**
	 * Returns this so that the call can be chained after construction.
	 */
	public PageSettings validate() {
		// dependencies
		if (withFiles) {
			withFileSummaries = true;
		}

		// validate fields
		if (pageLayoutSettings != null) {
			pageLayoutSettings.validate();
		}

		return this;
	}


	public void enhanceGraph(EntityGraph<?> graph) {
		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}
		// fileSummarySet is added only when fileSet is not, so at most one of the two file nodes
		// enters the graph.
		if (withFileSummaries && ! withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}

		if (pageLayoutSettings != null) {
			// When GraphHelper.contains reports a pageLayout node already present, no subgraph is
			// added and the layout settings are not applied.
			if ( ! GraphHelper.contains(graph, "pageLayout") ) {
				Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayout");
				pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
			}
		}
	}


	/**
	 * Same steps as the EntityGraph overload, for a page reached as a subgraph of another entity's
	 * graph.
	 */
	public void enhanceGraph(Subgraph<?> graph) {
		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}
		if (withFileSummaries && ! withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}

		if (pageLayoutSettings != null) {
			if ( ! GraphHelper.contains(graph, "pageLayout") ) {
				Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayout");
				pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
			}
		}
	}


	/**
	 * Touches the associations through their getters and size(), so that lazy collections load
	 * while the page is still managed.
	 */
	public void loadLazily(Page page) {
		page.getName();

		if (withFiles) {
			page.getFiles().size();
		}
		else if (withFileSummaries) {
			page.getFileSummaries().size();
		}

		if (pageLayoutSettings != null) {
			// Passes the layout as returned; PageLayoutSettings.loadLazily calls getName on it, so
			// a page needs a layout whenever pageLayoutSettings is set.
			pageLayoutSettings.loadLazily( page.getPageLayout() );
		}
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pageLayoutSettings == null) ? 0 : pageLayoutSettings.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (withFileSummaries ? 1231 : 1237);
		result = prime * result + (withFiles ? 1231 : 1237);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PageSettings))
			return false;
		PageSettings other = (PageSettings) obj;
		if (pageLayoutSettings == null) {
			if (other.pageLayoutSettings != null)
				return false;
		} else if (!pageLayoutSettings.equals(other.pageLayoutSettings))
			return false;
		if (withFileSummaries != other.withFileSummaries)
			return false;
		if (withFiles != other.withFiles)
			return false;
		return true;
	}

}
