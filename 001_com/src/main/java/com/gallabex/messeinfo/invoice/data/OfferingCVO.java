package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.CurrencyAmount;

import java.util.Collection;
import java.util.Set;

/**
 * Die allerabstrakteste Basisklasse von gebuchten bzw. nicht-gebuchten
 * Leistungen.
 * 
 */
public abstract class OfferingCVO<T extends OfferingVO> extends AbstractCVO<Long, T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Liefert den Kurztext einer Posten-Beschreibung, oder null.
	 */
	public abstract I18NPattern getShortLabel();

	/**
	 * Liefert den Langtext einer Posten-Beschreibung, oder null.
	 */
	public abstract I18NPattern getLongLabel();

	/**
	 * The cast is unchecked. It holds as long as the stored VO is the T given to setOfferingVO.
	 */
	@SuppressWarnings("unchecked")
	public T getOfferingVO() {
		return getVO();
	}

	public void setOfferingVO(T value) {
		setVO(value);
	}

	/**
	 * This and every delegating getter below dereference the offering VO without a null check, so
	 * a VO must be set first.
	 */
	public String getCurrency() {
		return getOfferingVO().getCurrency();
	}

	public Set<String> getTagSet() {
		return getOfferingVO().getTagSet();
	}

	public boolean containsTag(String tag) {
		return getOfferingVO().containsTag(tag);
	}

	public boolean containsAnyTag(Collection<String> tags) {
		return getOfferingVO().containsAnyTag(tags);
	}

	/**
	 * Returns the same description as getPoDesc. The two names are interchangeable.
	 */
	public I18NString getOffDesc() {
		return getOfferingVO().getDescription();
	}

	/**
	 * Gives the description for one language code, the same value as getPoDesc(language).
	 */
	public String getOffDesc(String language) {
		return getOfferingVO().getDescription(language);
	}

	public I18NString getPoDesc() {
		return getOfferingVO().getDescription();
	}

	public String getPoDesc(String language) {
		return getOfferingVO().getDescription(language);
	}

	/**
	 * Online info of the underlying offering, taken as a whole or per language below.
	 */
	public I18NString getPoOnlineInfo() {
		return getOfferingVO().getOnlineInfo();
	}

	public String getPoOnlineInfo(String language) {
		return getOfferingVO().getOnlineInfo(language);
	}

	/**
	 * Liefert den Brutto-Preis der Line-Id
	 */
	public CurrencyAmount getCurrencyAmountBrutto() {
		// The gross price of the underlying offering, formed in OfferingVO, not here.
		return getOfferingVO().getCurrencyAmountGross();
	}

	/**
	 * Liefert den Netto-Preis der Line-Id
	 */
	public CurrencyAmount getCurrencyAmountNetto() {
		return getOfferingVO().getCurrencyAmountNet();
	}

	public CurrencyAmount getCurrencyAmountTax() {
		return getOfferingVO().getCurrencyAmountTax();
	}

	/**
	 * @return true, wenn diese Leistung im Online-System direkt gebucht werden
	 *         darf, false wenn diese Leistung zusätzlich einer Genehmigung
	 *         bedarf.
	 */
	public boolean isOnlineAvailable() {
		// Decided solely by the underlying offering VO.
		return getOfferingVO().isOnlineAvailable();
	}
}
