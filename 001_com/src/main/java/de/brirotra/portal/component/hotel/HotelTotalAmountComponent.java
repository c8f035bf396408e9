/*
 * Holds the currency and ten localized captions of a hotel amount summary, bound to XML through
 * JAXB. build creates an instance with a random id and fills eight captions from their
 * FieldMetadata defaults through one LanguageStringBuilder, leaving add1PriceLabel and
 * add2PriceLabel null. The three-argument build then sets htmlId and currency, which is the only
 * field marked @NotNull. validate passes the whole object to ValidationHelper, clone copies every
 * caption, and toString prints htmlId and all ten captions.
 */
package de.brirotra.portal.component.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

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
public class HotelTotalAmountComponent extends Component {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * lookupClass() yields this class itself. It must stay above CURRENCY and the other
	 * FieldMetadata constants, since static fields initialize in textual order and they would
	 * otherwise receive null.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * No builder fills this field, so only the three-argument build, setCurrency or XML input give
	 * it a value.
	 */
	@XmlElement
	@NotNull
	protected String currency;
	
	/**
	 * Metadata for currency. Unlike the caption constants, build reads no default from it.
	 */
	public final static FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	
	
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
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString lodgingLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString breakfastLabel;
	
	/**
	 * build never sets this field or add2PriceLabel. On a freshly built component both stay null
	 * unless set through their setters or read from XML.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString add1PriceLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString add2PriceLabel;
	

	/**
	 * Each constant names one caption field, and build reads getDefault() from the first eight as
	 * starting texts. The two add-price constants are declared but not read in this class.
	 */
	public final static FieldMetadata TOTAL_AMOUNT_HEADER_LABEL = new FieldMetadata(CLASS, "totalAmountHeaderLabel");
	public final static FieldMetadata GROSS_AMOUNT_LABEL = new FieldMetadata(CLASS, "grossAmountLabel");
	public final static FieldMetadata NET_AMOUNT_LABEL = new FieldMetadata(CLASS, "netAmountLabel");
	public final static FieldMetadata TAX_AMOUNT_LABEL = new FieldMetadata(CLASS, "taxAmountLabel");
	public final static FieldMetadata PAID_AMOUNT_LABEL = new FieldMetadata(CLASS, "paidAmountLabel");
	public final static FieldMetadata OPEN_AMOUNT_LABEL = new FieldMetadata(CLASS, "openAmountLabel");
	public final static FieldMetadata LODGING_LABEL = new FieldMetadata(CLASS, "lodgingLabel");
	public final static FieldMetadata BREAKFAST_LABEL = new FieldMetadata(CLASS, "breakfastLabel");
	public final static FieldMetadata ADD_1_PRICE_LABEL = new FieldMetadata(CLASS, "add1PriceLabel");
	public final static FieldMetadata ADD_2_PRICE_LABEL = new FieldMetadata(CLASS, "add2PriceLabel");
	
	
	/**
	 * JAXB needs a no-argument constructor to create instances when reading XML and can use it
	 * even though it is private.
	 */
	@SuppressWarnings("unused")
	private HotelTotalAmountComponent() {
	}
	
	
	/**
	 * Example: build(Set.of("en")) yields a component with a new UUID string as id and eight
	 * captions from builder.build. Currency, add1PriceLabel and add2PriceLabel stay null, so a
	 * component made only through this overload lacks its one required value.
	 */
	public static HotelTotalAmountComponent build(Collection<String> languages) {
		// Passed to the builder as its default language, next to the requested languages.
		final String DEFAULT_LANG = "en";
		
		HotelTotalAmountComponent component = new HotelTotalAmountComponent();
		component.id = UUID.randomUUID().toString();
		
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);

		component.setTotalAmountHeaderLabel(builder.build(TOTAL_AMOUNT_HEADER_LABEL.getDefault()));
		component.setGrossAmountLabel(builder.build(GROSS_AMOUNT_LABEL.getDefault()));
		component.setNetAmountLabel(builder.build(NET_AMOUNT_LABEL.getDefault()));
		component.setTaxAmountLabel(builder.build(TAX_AMOUNT_LABEL.getDefault()));
		component.setPaidAmountLabel(builder.build(PAID_AMOUNT_LABEL.getDefault()));
		component.setOpenAmountLabel(builder.build(OPEN_AMOUNT_LABEL.getDefault()));
		component.setLodgingLabel(builder.build(LODGING_LABEL.getDefault()));
		component.setBreakfastLabel(builder.build(BREAKFAST_LABEL.getDefault()));
		// add-prices deactivated
		
		return component;
	}
	
	
	public static HotelTotalAmountComponent build(Collection<String> languages, String htmlId, String currency) {
		HotelTotalAmountComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}
	
	
	@Override
	public String getDisplayLabel() {
		// The name shown for this component type comes from the portal's message bundle, not from
		// any caption.
		return PortalI18N.HotelTotalAmountComponent.getString();
	}
	
	
	@Override
	public void validate() throws InvalidValuesException {
		// ValidationHelper receives the whole object. In this class, the @NotNull on currency is
		// the only declared constraint.
		ValidationHelper.validate(this);
	}
	
	
	@Override
	public HotelTotalAmountComponent clone() {
		// After the superclass copy, each caption is replaced with cloneIfNotNull of the original,
		// including the two add-price captions that build leaves null. currency is not touched
		// here; as an immutable String it needs no separate copy.
		HotelTotalAmountComponent clone = (HotelTotalAmountComponent) super.clone();
		
		clone.totalAmountHeaderLabel = LanguageString.cloneIfNotNull(totalAmountHeaderLabel);
		clone.grossAmountLabel = LanguageString.cloneIfNotNull(grossAmountLabel);
		clone.netAmountLabel = LanguageString.cloneIfNotNull(netAmountLabel);
		clone.taxAmountLabel = LanguageString.cloneIfNotNull(taxAmountLabel);
		clone.paidAmountLabel = LanguageString.cloneIfNotNull(paidAmountLabel);
		clone.openAmountLabel = LanguageString.cloneIfNotNull(openAmountLabel);
		clone.lodgingLabel = LanguageString.cloneIfNotNull(lodgingLabel);
		clone.breakfastLabel = LanguageString.cloneIfNotNull(breakfastLabel);
		clone.add1PriceLabel = LanguageString.cloneIfNotNull(add1PriceLabel);
		clone.add2PriceLabel = LanguageString.cloneIfNotNull(add2PriceLabel);
		
		return clone;
	}
	
	
	@Override
	public String toString() {
		// On a freshly built component the output ends with "add1PriceLabel=null,
		// add2PriceLabel=null]", since StringBuilder.append writes a null reference as the text
		// null. Captions appear as their own toString gives them, and currency is not printed.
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
		builder.append(", lodgingLabel=");
		builder.append(getLodgingLabel());
		builder.append(", breakfastLabel=");
		builder.append(getBreakfastLabel());
		builder.append(", add1PriceLabel=");
		builder.append(getAdd1PriceLabel());
		builder.append(", add2PriceLabel=");
		builder.append(getAdd2PriceLabel());
		builder.append("]");
		return builder.toString();
	}


	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public LanguageString getTotalAmountHeaderLabel() {
		return totalAmountHeaderLabel;
	}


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


	public LanguageString getLodgingLabel() {
		return lodgingLabel;
	}


	public void setLodgingLabel(LanguageString lodgingLabel) {
		this.lodgingLabel = lodgingLabel;
	}


	public LanguageString getBreakfastLabel() {
		return breakfastLabel;
	}


	public void setBreakfastLabel(LanguageString breakfastLabel) {
		this.breakfastLabel = breakfastLabel;
	}


	public LanguageString getAdd1PriceLabel() {
		return add1PriceLabel;
	}


	public void setAdd1PriceLabel(LanguageString add1PriceLabel) {
		this.add1PriceLabel = add1PriceLabel;
	}


	public LanguageString getAdd2PriceLabel() {
		return add2PriceLabel;
	}


	public void setAdd2PriceLabel(LanguageString add2PriceLabel) {
		this.add2PriceLabel = add2PriceLabel;
	}
	
}
