/*
 * Adds the "file" attribute node to a JPA entity graph or subgraph only when withContent is set,
 * so one serializable flag decides whether a photo's content is loaded.
 */
package de.brirotra.common;

import java.io.Serializable;

import javax.persistence.EntityGraph;
import javax.persistence.Subgraph;

public class PhotoSettings implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// whether the photo's content shall be included (i.e. the picture)
	public boolean withContent;
	
	public void enhanceGraph(final EntityGraph<?> graph) {
		if(withContent) {
			graph.addAttributeNodes("file");
		}
	}

	public void enhanceGraph(final Subgraph<?> graph) {
		if(withContent) {
			graph.addAttributeNodes("file");
		}
	}

	@Override
	public String toString() {
		return "PhotoSettings [withContent=" + withContent + "]";
	}

}
