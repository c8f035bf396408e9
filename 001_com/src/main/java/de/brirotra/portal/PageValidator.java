/*
 * Checks one Page for HTML id problems and returns them as a list of InvalidValue messages.
 * validate runs fixed steps. It collects every id of sections, their components and page links
 * into shared sets, and reports each id seen more than once. It then reports each id named in a
 * component's render attribute that matches no collected id, and drops the sets. Both checks read
 * the sets, so they must run after the collection step.
 */
package de.brirotra.portal;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.util.StringHelper;

import de.brirotra.exception.InvalidValue;
import de.brirotra.portal.component.Component;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class PageValidator {

	private List<InvalidValue> invalidValues;
	private Set<String> allHtmlIds;
	private Set<String> nonUniqueHtmlIds;

	private Page page;

	public PageValidator(Page page) {
		this.page = Objects.requireNonNull(page);
	}

	/**
	 * Starts a new list on each call, so findings of an earlier run are not carried over.
	 */
	public List<InvalidValue> validate() {
		invalidValues = new ArrayList<>();

		initHtmlIds();
		validateHtmlIds();
		validateRender();
		freeHtmlIds();

		return invalidValues;
	}


	// -------------------------------------------------------------------------
	// Validation of HTML IDs
	// -------------------------------------------------------------------------

	private void initHtmlIds() {
		// HashSet.add returns false for an id already seen. The LinkedHashSet then keeps each
		// duplicate once, in the order sections, their components and page links are walked.
		// Example: a section, a component and a link all with id a put a into nonUniqueHtmlIds
		// once.
		allHtmlIds = new HashSet<>();
		nonUniqueHtmlIds = new LinkedHashSet<>();

		// check if all HTML IDs are unique
		for (Section section : page.getSectionList()) {
			String htmlId = section.getHtmlId();
			if ( ! allHtmlIds.add(htmlId) ) {
				nonUniqueHtmlIds.add(htmlId);
			}

			for (Component component : section.getComponentList()) {
				htmlId = component.getHtmlId();
				if ( ! allHtmlIds.add(htmlId) ) {
					nonUniqueHtmlIds.add(htmlId);
				}
			}
		}
		for (PageLink pageLink : page.getPageLinkList()) {
			String htmlId = pageLink.getHtmlId();
			if ( ! allHtmlIds.add(htmlId) ) {
				nonUniqueHtmlIds.add(htmlId);
			}
		}
	}


	private void freeHtmlIds() {
		allHtmlIds = null;
		nonUniqueHtmlIds = null;
	}


	/**
	 * Check whether all HTML IDs are unique. If not, add an invalidValues object
	 */
	private void validateHtmlIds() {
		// One message per distinct duplicate id, however many times that id occurs.
		for (String htmlId : nonUniqueHtmlIds) {
			I18NString message = buildNonUniqueHtmlIdErrorMessage(htmlId);
			invalidValues.add( InvalidValue.createCustom(message) );
		}
	}


	/**
	 * Counts only sections and components, not page links. An id duplicated only among page links
	 * therefore gets just the intro line, since every count branch below needs a nonzero count.
	 */
	private I18NString buildNonUniqueHtmlIdErrorMessage(String htmlId) {
		I18NPattern message = new I18NPattern();

		// find sections with current htmlId
		int sectionCount = 0;
		for (Section section : page.getSectionList()) {
			if ( section.getHtmlId().equals(htmlId) ) {
				sectionCount++;
			}
		}

		// find components with current htmlId
		List<I18NPattern> componentLocations = new ArrayList<>();
		for (Section section : page.getSectionList()) {
			for (Component component : section.getComponentList()) {
				if ( component.getHtmlId().equals(htmlId) ) {

					I18NPattern componentLocation = new I18NPattern(PortalI18N.PageHtmlIdNotUniqueComponentLocation);
					componentLocation.putReplacement("<component>", component.getDisplayLabel() );
					componentLocation.putReplacement("<section>", section.getDisplayLabel() );

					componentLocations.add(componentLocation);
				}
			}
		}
		int componentCount = componentLocations.size();

		// build message
		message.append(PortalI18N.PageHtmlIdNotUniqueSectionsIntro).append("\n");
		// The intro text holds the htmlId placeholder, which is filled here.
		message.putReplacement("<htmlId>", htmlId);

		// Chooses the detail text by where the id occurs. Example: id x on two sections and one
		// component gives sectionCount 2 and componentCount 1, so the third branch runs and is
		// followed by one location line naming that component and its section.
		if (sectionCount > 0 && componentCount == 0) {
			// only section(s) found
			message.append(PortalI18N.PageHtmlIdNotUniqueSectionsOnly);
			message.putReplacement("<sectionCount>", sectionCount);
		}
		else if (sectionCount == 0 && componentCount > 0) {
			// only component(s) found
			message.append(PortalI18N.PageHtmlIdNotUniqueComponentsOnly);
			message.putReplacement("<componentCount>", componentCount);

			for (I18NPattern componentLocation : componentLocations) {
				message.append("\n").append(componentLocation);
			}
		}
		else if (sectionCount > 0 && componentCount > 0) {
			// section(s) and components(s) found
			message.append(PortalI18N.PageHtmlIdNotUniqueSectionsAndComponents);
			message.putReplacement("<sectionCount>", sectionCount);
			message.putReplacement("<componentCount>", componentCount);

			for (I18NPattern componentLocation : componentLocations) {
				message.append("\n").append(componentLocation);
			}
		}

		return message;
	}


	// -------------------------------------------------------------------------
	// Validation of Render attribute
	// -------------------------------------------------------------------------

	/**
	 * Check whether all Render attribute(s) refer to existing htmlId(s).
	 * If not, add an invalidValues object
	 */
	private void validateRender() {
		for (Section section : page.getSectionList()) {
			for (Component component : section.getComponentList()) {
				// get the components Render entry
				String render = component.getRender();
				if( StringHelper.isNotEmpty(render) ){
					// Ids in render are separated by single spaces; doubled spaces yield empty
					// tokens, which the check below skips.
					String[] referencedHtmlIds = render.split(" ");

					// check if all referenced htmlIds exist
					for (String referencedHtmlId : referencedHtmlIds) {
						if (StringHelper.isNotEmpty(referencedHtmlId)) {
							// allHtmlIds includes page links and the component's own id. Each
							// missing reference adds its own message, so a missing id named twice
							// is reported twice.
							if( ! allHtmlIds.contains(referencedHtmlId) ){
								I18NPattern message = new I18NPattern();
								message.append(PortalI18N.PageHtmlIdInRenderDoesNotExist);
								message.putReplacement("<component>", component.getDisplayLabel());
								message.putReplacement("<htmlId>", referencedHtmlId);

								invalidValues.add( InvalidValue.createCustom(message) );
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Null before the first validate call; afterwards the list from the latest run.
	 */
	public List<InvalidValue> getInvalidValues() {
		return invalidValues;
	}

}
