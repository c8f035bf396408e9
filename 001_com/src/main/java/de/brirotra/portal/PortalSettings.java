/*
 * Describes how much of a portal to fetch, using flags for participant types and email templates
 * plus optional nested page layout and page settings. validate() raises each id flag whose full
 * flag is set, then validates the nested settings. enhanceGraph adds matching subgraphs to a JPA
 * entity graph or subgraph before a query runs. loadLazily touches the same associations on a
 * portal that is already loaded. equals and hashCode compare all six fields.
 */
package de.brirotra.portal;

import de.brirotra.core.GraphHelper;

import java.io.Serializable;

import javax.persistence.EntityGraph;
import javax.persistence.Subgraph;

public class PortalSettings implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The id flags fetch only the association entries. The full flags also fetch the participant
	 * type or email template that each entry references.
	 */
	public boolean withParticipantTypeIds;
	public boolean withParticipantTypes;

	public boolean withEmailTemplateIds;
	public boolean withEmailTemplates;
	
	/**
	 * When this is null, page layouts are neither added to a graph nor loaded. A null pageSettings
	 * does the same for pages.
	 */
	public PageLayoutSettings pageLayoutSettings;
	
	public PageSettings pageSettings;
	

	/**
	 * Changes this instance in place and returns it for chaining. Example: withParticipantTypes
	 * true and withParticipantTypeIds false leave both true afterwards. A false full flag never
	 * clears an id flag.
	 */
	public PortalSettings validate() {

		if (withParticipantTypes) {
			withParticipantTypeIds = true;
		}
		if (withEmailTemplates) {
			withEmailTemplateIds = true;
		}
		if (pageLayoutSettings != null) {
			pageLayoutSettings.validate();
		}
		if (pageSettings != null) {
			pageSettings.validate();
		}
		return this;
	}
	
	
	/**
	 * Defines the data to be held in the first level cache
	 */
	public static final PortalSettings CACHE_PORTAL_SETTINGS = new PortalSettings();
	
	
	static {
		// After the validate call at the end of this block, all four flags are true, and both
		// layouts and pages include file summaries.
		CACHE_PORTAL_SETTINGS.withParticipantTypes = true;
		CACHE_PORTAL_SETTINGS.withEmailTemplates = true;
		CACHE_PORTAL_SETTINGS.pageLayoutSettings = new PageLayoutSettings();
		CACHE_PORTAL_SETTINGS.pageLayoutSettings.withFileSummaries = true;

		CACHE_PORTAL_SETTINGS.pageSettings = new PageSettings();
		CACHE_PORTAL_SETTINGS.pageSettings.withFileSummaries = true;
		
		CACHE_PORTAL_SETTINGS.validate();
	}

	
	public void enhanceGraph(EntityGraph<?> graph) {
		if (
			 this.withParticipantTypeIds 
			 || 
			 this.withParticipantTypes
		   ) 
		{
			// All three participant-type associations are added together. Without
			// withParticipantTypes, only their entries are fetched, not the participantType that
			// each entry references.
			Subgraph<Object> portalParticipantTypesSubgraph = graph.addSubgraph("portalParticipantTypes");
			Subgraph<Object> portalCompanionParticipantTypesSubgraph = graph.addSubgraph("portalCompanionParticipantTypes");
			Subgraph<Object> portalAllowCompanionForParticipantTypesSubgraph = graph.addSubgraph("portalAllowCompanionForParticipantTypes");

			if (this.withParticipantTypes) {
				portalParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalCompanionParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalAllowCompanionForParticipantTypesSubgraph.addAttributeNodes("participantType");
			}
		}
		
		if (
			 this.withEmailTemplateIds
			 || 
			 this.withEmailTemplates
		   ) 
		{
			Subgraph<Object> portalEmailTemplatesSubgraph = graph.addSubgraph("portalEmailTemplates");
			
			if (this.withEmailTemplates) {
				portalEmailTemplatesSubgraph.addAttributeNodes("emailTemplate");
			}
		}
		
		// Skipped when GraphHelper finds a "pageLayouts" node already in the graph, so no second
		// subgraph is added for it. The same check guards "pages" below.
		if (
			 this.pageLayoutSettings != null 
			 && 
			 ! GraphHelper.contains(graph, "pageLayouts")
		   ) 		
		{
			Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayouts");

			pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
		}

		if (
			this.pageSettings != null 
			&& 
			! GraphHelper.contains(graph, "pages")
		)
		{
			Subgraph<Object> pageSubgraph = graph.addSubgraph("pages");
			
			pageSettings.enhanceGraph(pageSubgraph);
		}
	}

	
	/**
	 * Loads a portal's associations in the same shape that enhanceGraph would fetch, by calling
	 * size() on each lazy collection so that its contents are read.
	 */
	public void loadLazily(Portal portal) {
		// Reads a basic property so the portal itself is initialized before its collections are
		// touched.
		portal.getName();
		
		// The if/else means the id collections are loaded separately only when the full
		// participant types are not requested. Email templates are handled the same way below.
		if ( this.withParticipantTypes ) {
			portal.getAccessibleParticipantTypes().size();
			portal.getParticipantTypes().size();
			portal.getCompanionParticipantTypes().size();
			portal.getAllowCompanionForParticipantTypes().size();
		}
		else if ( this.withParticipantTypeIds ) {
			portal.getAccessibleParticipantTypeIds().size();
			portal.getParticipantTypeIds().size();
			portal.getCompanionParticipantTypeIds().size();
			portal.getAllowCompanionForParticipantTypeIds().size();
		}

		if ( this.withEmailTemplates ) {
			portal.getEmailTemplates().size();
		}
		else if ( this.withEmailTemplateIds ) {
			portal.getEmailTemplateIds().size();
		}

		// Each layout is handed to the nested settings, so its content loads one element at a
		// time. Pages follow below in the same way.
		if (pageLayoutSettings != null) {
			for (PageLayout pageLayout: portal.getPageLayouts()) {
				pageLayoutSettings.loadLazily(pageLayout);
			}
		}

		if (pageSettings != null) {
			for (Page page: portal.getPages()) {
				pageSettings.loadLazily(page);
			}
		}
	}
	
	/**
	 * Takes the same steps as the EntityGraph variant, but for a portal reached as a subgraph of
	 * another graph.
	 */
	public void enhanceGraph(Subgraph<?> graph) {
		if (
			 this.withParticipantTypeIds 
			 || 
			 this.withParticipantTypes
		   ) 
		{
			Subgraph<Object> portalParticipantTypesSubgraph = graph.addSubgraph("portalParticipantTypes");
			Subgraph<Object> portalCompanionParticipantTypesSubgraph = graph.addSubgraph("portalCompanionParticipantTypes");
			Subgraph<Object> portalAllowCompanionForParticipantTypesSubgraph = graph.addSubgraph("portalAllowCompanionForParticipantTypes");

			if (this.withParticipantTypes) {
				portalParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalCompanionParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalAllowCompanionForParticipantTypesSubgraph.addAttributeNodes("participantType");
			}
		}

		// Both flags are tested, as in the EntityGraph variant, so withEmailTemplates has an effect
		// even when validate() has not set the id flag.
		if (
			 this.withEmailTemplateIds
			 || 
			 this.withEmailTemplates
		   ) 
		{
			Subgraph<Object> portalEmailTemplatesSubgraph = graph.addSubgraph("portalEmailTemplates");

			if (this.withEmailTemplates) {
				portalEmailTemplatesSubgraph.addAttributeNodes("emailTemplate");
			}
		}

		if (
			 this.pageLayoutSettings != null 
			 && 
			 ! GraphHelper.contains(graph, "pageLayouts")
		   ) 		
		{
			Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayouts");

			pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
		}
		
		if (
			this.pageSettings != null 
			&& 
			! GraphHelper.contains(graph, "pages")
		)
		{
			Subgraph<Object> pageSubgraph = graph.addSubgraph("pages");
			
			pageSettings.enhanceGraph(pageSubgraph);
		}
	}


	//*** java.lang.Object ***

	@Override
	public int hashCode() {
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pageLayoutSettings == null) ? 0 : pageLayoutSettings.hashCode());
		result = prime * result + ((pageSettings == null) ? 0 : pageSettings.hashCode());
		result = prime * result + (withEmailTemplateIds ? 1231 : 1237);
		result = prime * result + (withEmailTemplates ? 1231 : 1237);
		result = prime * result + (withParticipantTypeIds ? 1231 : 1237);
		result = prime * result + (withParticipantTypes ? 1231 : 1237);
		return result;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this uses instanceof rather than getClass, a subclass instance can equal a
		// PortalSettings with the same field values.
		if (!(obj instanceof PortalSettings))
			return false;
		PortalSettings other = (PortalSettings) obj;
		if (pageLayoutSettings == null) {
			if (other.pageLayoutSettings != null)
				return false;
		} else if (!pageLayoutSettings.equals(other.pageLayoutSettings))
			return false;
		if (pageSettings == null) {
			if (other.pageSettings != null)
				return false;
		} else if (!pageSettings.equals(other.pageSettings))
			return false;
		if (withEmailTemplateIds != other.withEmailTemplateIds)
			return false;
		if (withEmailTemplates != other.withEmailTemplates)
			return false;
		if (withParticipantTypeIds != other.withParticipantTypeIds)
			return false;
		if (withParticipantTypes != other.withParticipantTypes)
			return false;
		return true;
	}
	
	
}
