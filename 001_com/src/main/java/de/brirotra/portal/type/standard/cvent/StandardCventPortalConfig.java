/*
 * A Cvent portal config with no settings of its own. It ignores the injected portal, always
 * reports itself complete, and returns false for every with-flag, so no feature is offered. Its
 * enabled page set is fixed to all ten constants of StandardCventPortalPageConfig, whatever the
 * object holds.
 */
package de.brirotra.portal.type.standard.cvent;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class StandardCventPortalConfig implements PortalConfig {
	private static final long serialVersionUID = 1L;
	
	//*********************************************************************************************************************
	//*** Methods *********************************************************************************************************
	//*********************************************************************************************************************	
	

	/**
	 * Inject the portal to access the iD in implementations.
	 */
	@Override
	public void setPortal(Portal portal) {
	}


	/**
	 * @return true if config is correct, therefore it may be saved.
	 */
	@Override
	public boolean isComplete() {
		// Always true because the class declares no fields to check, so saving is never blocked by
		// this config.
		return true;
	}


	/**
	 * @return A {@link Collection} of {@link String}, containing the unique {@link PortalPageConfig#getKey() key} of the 
	 * {@link PortalPageConfig} of every {@link Portal PortalPage}, that is enabled.
	 */
	@Override
	public Collection<String> getEnabledPageKeys() {
		// The capacity is sized to the enum's constant count, which is ten. Each page is added
		// explicitly, so a new enum constant is not enabled unless a line is added here.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardCventPortalPageConfig.values().length);
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_1.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_2.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_3.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_4.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_5.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_6.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_7.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_8.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_9.getKey());
		enabledPageKeys.add(StandardCventPortalPageConfig.PAGE_10.getKey());		
		return enabledPageKeys;
	}
	

	@Override
	public StandardCventPortalConfig clone() {
		try {
			// Object.clone throws CloneNotSupportedException only when the class does not
			// implement Cloneable. The exception is rethrown unchecked so that this override can
			// drop the checked exception.
			StandardCventPortalConfig clone = (StandardCventPortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * Returning false here and in the five flags below marks the type as having no config,
	 * password, participant types, companions, emails or photos.
	 */
	@Override
	public boolean isWithConfig() {
		return false;
	}
	@Override
	public boolean isWithPassword()			{ return false; }
	@Override
	public boolean isWithParticipantTypes()	{ return false; }
	@Override
	public boolean isWithCompanions()		{ return false; }
	@Override
	public boolean isWithEmails()			{ return false; }
	@Override
	public boolean isWithPhotos()			{ return false; }

}
