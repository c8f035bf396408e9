/*
 * Holds a currency code and six multilingual labels for a totals block in the portal, and reads
 * and writes them as XML. The factory methods are the only way to create an instance.
 * build(languages) gives it a new id and fills each label from the default text in its field
 * metadata. The three-argument build layers an htmlId and a currency on top of that. clone gives
 * each copy its own label objects, while validate hands the whole object to ValidationHelper.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class TotalAmountComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Looks up the declaring class at run time, so the FieldMetadata constants below are tied to
	 * this class without naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// *********************************************************************************************
	// *** field metadata
	// *********************************************************************************************

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");

	/**
	 * The default values of these label constants are the source texts that build(languages) turns
	 * into LanguageStrings, one per label field.
	 */
	public static final FieldMetadata TOTAL_AMOUNT_HEADER_LABEL = new FieldMetadata(CLASS, "totalAmountHeaderLabel");
	public static final FieldMetadata GROSS_AMOUNT_LABEL = new FieldMetadata(CLASS, "grossAmountLabel");
	public static final FieldMetadata NET_AMOUNT_LABEL = new FieldMetadata(CLASS, "netAmountLabel");
	public static final FieldMetadata TAX_AMOUNT_LABEL = new FieldMetadata(CLASS, "taxAmountLabel");
	public static final FieldMetadata PAID_AMOUNT_LABEL = new FieldMetadata(CLASS, "paidAmountLabel");
	public static final FieldMetadata OPEN_AMOUNT_LABEL = new FieldMetadata(CLASS, "openAmountLabel");

	// *********************************************************************************************
	// *** fields
	// *********************************************************************************************

	@NotNull
	@XmlElement
	protected String currency;

	/**
	 * The adapter converts each LanguageString to and from its XML form, and each of the six label
	 * fields uses it the same way.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString totalAmountHeaderLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString grossAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString netAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString taxAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paidAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString openAmountLabel;


	// *********************************************************************************************
	// *** constructors
	// *********************************************************************************************

	private TotalAmountComponent() {

	}


	public static TotalAmountComponent build(Collection<String> languages) {

		// "en" is passed to the builder as its default language next to the requested languages.
		String DEFAULT_LANG = "en";

		TotalAmountComponent component = new TotalAmountComponent();

		// Each call draws a new random UUID, so two components built from the same languages still
		// get distinct ids.
		component.id = UUID.randomUUID().toString();

		//Set all strings that must be displayed in the specified languages
		LanguageStringBuilder b = new LanguageStringBuilder(DEFAULT_LANG, languages);

		// One builder serves all six labels, so each label gets the same language set and default
		// language.
		component.setTotalAmountHeaderLabel( b.build( TOTAL_AMOUNT_HEADER_LABEL.getDefault() ) );
		component.setGrossAmountLabel( b.build( GROSS_AMOUNT_LABEL.getDefault() ) );
		component.setNetAmountLabel( b.build( NET_AMOUNT_LABEL.getDefault() ) );
		component.setTaxAmountLabel( b.build( TAX_AMOUNT_LABEL.getDefault() ) );
		component.setPaidAmountLabel( b.build( PAID_AMOUNT_LABEL.getDefault() ) );
		component.setOpenAmountLabel( b.build( OPEN_AMOUNT_LABEL.getDefault() ) );

		return component;
	}


	public static TotalAmountComponent build(Collection<String> languages, String htmlId, String currency) {

		// Delegates first so the id and all labels are set before htmlId and currency are applied
		// on top.
		TotalAmountComponent component = build(languages);

		component.htmlId = htmlId;

		// Currency is stored as given. It is the only field marked @NotNull, and this method does
		// not check that constraint itself.
		component.currency = currency;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The display name comes from PortalI18N and does not depend on any of the instance's
		// labels.
		return PortalI18N.TotalAmountComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The object is passed as a whole, so annotations such as @NotNull on currency are what
		// the helper has to work with.
		ValidationHelper.validate(this);
	}


	@Override
	public TotalAmountComponent clone() {
		// The six labels are replaced with copies so that changing a clone's labels leaves the
		// original untouched; currency is an immutable String and stays shared.
		TotalAmountComponent clone = (TotalAmountComponent) super.clone();

		clone.totalAmountHeaderLabel = LanguageString.cloneIfNotNull(totalAmountHeaderLabel );
		clone.grossAmountLabel = LanguageString.cloneIfNotNull(grossAmountLabel );
		clone.netAmountLabel = LanguageString.cloneIfNotNull(netAmountLabel );
		clone.taxAmountLabel = LanguageString.cloneIfNotNull(taxAmountLabel );
		clone.paidAmountLabel = LanguageString.cloneIfNotNull(paidAmountLabel );
		clone.openAmountLabel = LanguageString.cloneIfNotNull(openAmountLabel );

		return clone;
	}


	/**
	 * The output includes htmlId and the six labels; currency and id are left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName());
		builder.append(" [");
		builder.append("htmlId=");
		builder.append(getHtmlId());
		builder.append(", totalAmountHeaderLabel=");
		builder.append(getTotalAmountHeaderLabel());
		builder.append(", grossAmountLabel=");
		builder.append(getGrossAmountLabel());
		builder.append(", netAmountLabel=");
		builder.append(getNetAmountLabel());
		builder.append(", taxAmountLabel=");
		builder.append(getTaxAmountLabel());
		builder.append(", paidAmountLabel=");
		builder.append(getPaidAmountLabel());
		builder.append(", openAmountLabel=");
		builder.append(getOpenAmountLabel());
		builder.append("]");
		return builder.toString();
	}


	// *********************************************************************************************
	// *** getters and setters
	// *********************************************************************************************

	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public LanguageString getTotalAmountHeaderLabel() {
		return totalAmountHeaderLabel;
	}


	/**
	 * Like every setter here, it stores the caller's object itself, so later changes to that
	 * LanguageString show up in this component.
	 */
	public void setTotalAmountHeaderLabel(LanguageString totalAmountHeaderLabel) {
		this.totalAmountHeaderLabel = totalAmountHeaderLabel;
	}


	public LanguageString getGrossAmountLabel() {
		return grossAmountLabel;
	}


	public void setGrossAmountLabel(LanguageString grossAmountLabel) {
		this.grossAmountLabel = grossAmountLabel;
	}


	public LanguageString getNetAmountLabel() {
		return netAmountLabel;
	}


	public void setNetAmountLabel(LanguageString netAmountLabel) {
		this.netAmountLabel = netAmountLabel;
	}


	public LanguageString getTaxAmountLabel() {
		return taxAmountLabel;
	}


	public void setTaxAmountLabel(LanguageString taxAmountLabel) {
		this.taxAmountLabel = taxAmountLabel;
	}


	public LanguageString getPaidAmountLabel() {
		return paidAmountLabel;
	}


	public void setPaidAmountLabel(LanguageString paidAmountLabel) {
		this.paidAmountLabel = paidAmountLabel;
	}


	public LanguageString getOpenAmountLabel() {
		return openAmountLabel;
	}


	public void setOpenAmountLabel(LanguageString openAmountLabel) {
		this.openAmountLabel = openAmountLabel;
	}

}
