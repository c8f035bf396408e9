/*
 * Tests whether an entity graph or subgraph has a top-level attribute node with a given name. Both
 * overloads run the same linear scan over getAttributeNodes.
 */
package de.brirotra.core;

import java.util.List;

import javax.persistence.AttributeNode;
import javax.persistence.EntityGraph;
import javax.persistence.Subgraph;

public class GraphHelper {


	public static boolean contains(EntityGraph<?> graph, String attributeName) {
		boolean contains = false;

		List<AttributeNode<?>> attributeNodes = graph.getAttributeNodes();
		for (AttributeNode<?> attributeNode : attributeNodes) {
			// The name match is exact and case-sensitive. Nested subgraphs are not searched, and a
			// null attributeName yields false.
			if (attributeNode.getAttributeName().equals(attributeName)) {
				contains = true;
				break;
			}
		}

		return contains;
	}


	public static boolean contains(Subgraph<?> graph, String attributeName) {
		boolean contains = false;

		List<AttributeNode<?>> attributeNodes = graph.getAttributeNodes();
		for (AttributeNode<?> attributeNode : attributeNodes) {
			if (attributeNode.getAttributeName().equals(attributeName)) {
				contains = true;
				break;
			}
		}

		return contains;
	}


}
