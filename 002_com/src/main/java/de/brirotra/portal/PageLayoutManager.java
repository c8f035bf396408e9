/*
 * Declares the service operations for page layouts: create, read by key or by a key collection
 * (optionally with PageLayoutSettings), read all of a portal's layouts, update and delete. It also
 * declares upload and removal of a favicon image and of header and footer images. Every method can
 * report failure through ErrorMessageException.
 */
package de.brirotra.portal;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.FileSummary;

import java.util.Collection;
import java.util.List;

public interface PageLayoutManager {

	PageLayout create(PageLayout pageLayout) throws ErrorMessageException;

	PageLayout read(Long pk) throws ErrorMessageException;
	
	PageLayout read(Long pk, PageLayoutSettings settings) throws ErrorMessageException;

	List<PageLayout> read(Collection<Long> pks) throws ErrorMessageException;
	
	List<PageLayout> read(Collection<Long> pks, PageLayoutSettings settings) throws ErrorMessageException;
	
	/**
	 * Unlike read, the portal lookup has no overload without settings, so callers must always pass
	 * a PageLayoutSettings argument.
	 */
	List<PageLayout> readByPortal(Long portalPK, PageLayoutSettings settings) throws ErrorMessageException;

	PageLayout update(PageLayout pageLayout) throws ErrorMessageException;

	void delete(Long pk) throws ErrorMessageException;
	
	
	
	/**
	 * Uploads take the raw image bytes plus a metadata string and return a FileSummary; the delete
	 * counterparts return a Long instead.
	 */
	FileSummary uploadFaviconImage(Long pageLayoutPK, byte[] imageData, String metaDataJsonWrapper) throws ErrorMessageException;
	
	Long deleteFaviconImage(Long pageLayoutPK) throws ErrorMessageException;
	


	/**
	 * Header and footer images are addressed by layout key and language code, while the favicon
	 * takes no language code.
	 */
	FileSummary uploadHeaderImage(Long pageLayoutPK, byte[] imageData, String metaDataJsonWrapper, String languageCode) throws ErrorMessageException;
	
	Long deleteHeaderImage(Long pageLayoutPK, String languageCode) throws ErrorMessageException;
	


	FileSummary uploadFooterImage(Long pageLayoutPK, byte[] imageData, String metaDataJsonWrapper, String languageCode) throws ErrorMessageException;
	
	Long deleteFooterImage(Long pageLayoutPK, String languageCode) throws ErrorMessageException;

}
