package de.brirotra.portal;

import java.io.Serializable;

import javax.persistence.EntityGraph;
import javax.persistence.Subgraph;

/**
 * Object holding flags how to load a PageLayout lazily.
 */
public class PageLayoutSettings implements Serializable {

	/**
	 * Two flags, withFiles and withFileSummaries, control which file data is added to an entity
	 * graph or touched for lazy loading.
	 */
	private static final long serialVersionUID = 1L;


	// Flags below are used for eager loading of lazy-loadable objects

	public boolean withFiles;

	/**
	 * True, if summaries of attached files should be loaded.<br>
	 * The flag is ignored, when <code>withFiles</code> is true, because a set with more infos will then be loaded.
	 */
	public boolean withFileSummaries;


	/**
	 * Makes the flags consistent, because withFiles implies withFileSummaries. Returns this so the
	 * call can be chained.
	 */
	public PageLayoutSettings validate() {
		// dependencies
		if (withFiles) {
			withFileSummaries = true;
		}

		return this;
	}


	public void enhanceGraph(EntityGraph<?> graph) {
		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}
		// fileSet already holds more than the summaries, so fileSummarySet is added only without
		// withFiles. The graph gets at most one of the two.
		if (withFileSummaries && ! withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}
	}


	public void enhanceGraph(Subgraph<?> graph) {
		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}
		if (withFileSummaries && ! withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}
	}


	public void loadLazily(PageLayout pageLayout) {
		// Reading the name and calling size() make the lazy proxies load while the persistence
		// context is still open.
		pageLayout.getName();

		if (withFiles) {
			pageLayout.getFiles().size();
		}
		else if (withFileSummaries) {
			pageLayout.getFileSummaries().size();
		}
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		if (!(obj instanceof PageLayoutSettings))
			return false;
		PageLayoutSettings other = (PageLayoutSettings) obj;
		if (withFileSummaries != other.withFileSummaries)
			return false;
		if (withFiles != other.withFiles)
			return false;
		return true;
	}

}
